/*
 * Caches one row's checkbox, face and title views plus the item it shows, so RecentAdapter can
 * store it as the row's tag for reuse and for click handling.
 */
package com.tencent.mobileqq.activity.mutilSelect;

import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

public class RecentAdapter$ViewHolder
{
    public CheckBox checkBox;
    public ImageView faceView;
    public TextView titleView;
    public MutilSelectManager$SelectedItem item;
    final RecentAdapter adapter;

    public RecentAdapter$ViewHolder(RecentAdapter paramRecentAdapter)
    {
        this.adapter = paramRecentAdapter;
    }
}
