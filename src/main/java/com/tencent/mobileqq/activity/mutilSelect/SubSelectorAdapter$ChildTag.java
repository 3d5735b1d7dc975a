/*
 * Holds the views of one child row and the selected item it shows, so a click can read the item
 * back from the row's tag.
 */
package com.tencent.mobileqq.activity.mutilSelect;

import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

public class SubSelectorAdapter$ChildTag {
    final SubSelectorAdapter adapter;

    public ImageView icon;
    public CheckBox checkBox;
    public TextView nameView;
    public MutilSelectManager$SelectedItem item;

    public SubSelectorAdapter$ChildTag(SubSelectorAdapter adapter) {
        this.adapter = adapter;
    }
}
