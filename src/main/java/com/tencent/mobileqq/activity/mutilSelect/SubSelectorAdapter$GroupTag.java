/*
 * View holder for a group row; groupIndex records which group the row shows so a click can expand
 * or collapse it.
 */
package com.tencent.mobileqq.activity.mutilSelect;

import android.widget.CheckBox;

import com.tencent.mobileqq.activity.contact.SimpleTextView;
import com.tencent.widget.SingleLineTextView;

public class SubSelectorAdapter$GroupTag {
    public SingleLineTextView titleView;
    public CheckBox checkBox;
    public SimpleTextView countView;
    public StringBuilder description;
    public int groupIndex;
}
