/*
 * Builds a horizontal row in code: a TextView that takes all spare width and a Switch at its
 * natural size after it. The row's checked state and listener are the switch's own, so callers
 * never touch the child views.
 */
package com.tencent.mobileqq.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

/** A settings row: its text (android:text) and a switch at the end. */
public class FormSwitchItem
  extends LinearLayout
{
  private final TextView textView;
  private final Switch switchView;

  public FormSwitchItem(Context context)
  {
    this(context, null);
  }

  public FormSwitchItem(Context context, AttributeSet attrs)
  {
    super(context, attrs);
    setOrientation(HORIZONTAL);
    setGravity(Gravity.CENTER_VERTICAL);
    this.textView = new TextView(context);
    if (attrs != null)
    {
      // android:text may be a resource reference or a literal: a non-zero resource id is resolved
      // through the context; otherwise the raw attribute string is used, which is null when the
      // attribute is absent.
      int res = attrs.getAttributeResourceValue("http://schemas.android.com/apk/res/android", "text", 0);
      this.textView.setText(res != 0 ? context.getText(res) : attrs.getAttributeValue("http://schemas.android.com/apk/res/android", "text"));
    }
    // Width 0 with weight 1 lets the text fill whatever space the switch leaves.
    addView(this.textView, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1.0F));
    this.switchView = new Switch(context);
    addView(this.switchView, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
  }

  public void setChecked(boolean checked)
  {
    this.switchView.setChecked(checked);
  }

  public boolean isChecked()
  {
    return this.switchView.isChecked();
  }

  public void setOnCheckedChangeListener(CompoundButton.OnCheckedChangeListener listener)
  {
    this.switchView.setOnCheckedChangeListener(listener);
  }
}
