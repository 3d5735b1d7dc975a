/*
 * Wraps one danmaku item view together with its item type and adapter position. The position
 * starts at -1 until it is assigned.
 */
package com.tencent.mobileqq.widget;

import android.view.View;

public class BaseDanmuAdapter$Holder {
    public int position = -1;
    public int itemType;
    protected final View itemView;

    public BaseDanmuAdapter$Holder(View view) {
        itemView = view;
    }

    public final int getPosition() {
        return position;
    }
}
