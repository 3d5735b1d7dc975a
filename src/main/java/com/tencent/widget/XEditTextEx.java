/*
 * The platform EditText under the app's name, with its three standard constructors and no added
 * behaviour.
 */
package com.tencent.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * The app's text field.
 */
public class XEditTextEx
  extends EditText
{
  public XEditTextEx(Context context)
  {
    super(context);
  }

  public XEditTextEx(Context context, AttributeSet attrs)
  {
    super(context, attrs);
  }

  public XEditTextEx(Context context, AttributeSet attrs, int defStyle)
  {
    super(context, attrs, defStyle);
  }
}
