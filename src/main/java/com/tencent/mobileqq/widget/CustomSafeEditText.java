/*
 * Adds a second text watcher to the clearable field that copies the whole text into libsafeedit's
 * pass buffer after every edit, so the buffer follows the field. A tap on the clear button sets
 * the text to empty, which fires this watcher too.
 */
package com.tencent.mobileqq.widget;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;

import com.tencent.mobileqq.mqsafeedit.libsafeedit;

/** A clearable field for secrets (passwords, codes): what it holds is also kept in the safe edit buffer, which clearing wipes. */
public class CustomSafeEditText
  extends ConfigClearableEditText
{
  public CustomSafeEditText(Context context)
  {
    this(context, null);
  }

  public CustomSafeEditText(Context context, AttributeSet attrs)
  {
    super(context, attrs);
    // Added after the parent's watcher, so each edit first updates the clear button and then the
    // buffer.
    addTextChangedListener(new TextWatcher()
    {
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

      public void onTextChanged(CharSequence s, int start, int before, int count) {}

      public void afterTextChanged(Editable s)
      {
        libsafeedit.setPassBuffer(s);
      }
    });
  }
}
