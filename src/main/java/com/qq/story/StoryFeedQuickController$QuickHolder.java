/*
 * Caches a quick bar row's icon, title and badge views for reuse.
 */
package com.qq.story;

import android.widget.ImageView;
import android.widget.TextView;

public class StoryFeedQuickController$QuickHolder
{
    public TextView badgeText;
    public ImageView icon;
    public TextView titleText;
}
