/*
 * Caches the checkbox, avatar, nick, wording and picture-container views of one recommendation
 * row, so a recycled row skips repeated lookups.
 */
package com.qq.im.Friend;

import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class FriendRecommendAdapter$ViewHolder {

    public CheckBox checkBox;
    public ImageView avatar;
    public TextView nickView;
    public TextView wordingView;
    public LinearLayout picContainer;
}
