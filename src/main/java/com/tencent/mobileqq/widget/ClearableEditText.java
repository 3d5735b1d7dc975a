/*
 * Edit text whose clear button is its right compound drawable, a square colour drawable 16 dp on a
 * side. The touch listener and text watcher, both given this view, handle taps and text changes.
 * The static accessors let them read the private flags.
 */
package com.tencent.mobileqq.widget;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.EditText;

import unnamed.ClearableEditTextTouchListener;
import unnamed.ClearableEditTextWatcher;

/** An edit text with a clear button at its right end, shown while it has focus and text. */
public class ClearableEditText
  extends EditText
{
  public Drawable clearIcon;
  public ClearableEditText$OnTextClearedListener clearListener;
  private boolean clearEnabled = true;
  private boolean clearForced;

  public ClearableEditText(Context context)
  {
    // Chains to the two-argument constructor so both paths set up the icon and the listeners.
    this(context, null);
  }

  public ClearableEditText(Context context, AttributeSet attrs)
  {
    super(context, attrs);
    this.clearIcon = new ColorDrawable(0xffa7a7a7);
    int size = (int)(16 * context.getResources().getDisplayMetrics().density);
    // Bounds must be set by hand: setCompoundDrawables uses a drawable's bounds as they are, and a
    // ColorDrawable has no intrinsic size.
    this.clearIcon.setBounds(0, 0, size, size);
    setOnTouchListener(new ClearableEditTextTouchListener(this));
    addTextChangedListener(new ClearableEditTextWatcher(this));
  }

  public static boolean isClearEnabled(ClearableEditText text)
  {
    return text.clearEnabled;
  }

  public static boolean isClearForced(ClearableEditText text)
  {
    return text.clearForced;
  }

  public void setClearButtonVisible(boolean visible)
  {
    Drawable[] d = getCompoundDrawables();
    // Keeps the left, top and bottom drawables and swaps only the right one.
    setCompoundDrawables(d[0], d[1], visible ? this.clearIcon : null, d[3]);
  }

  public void setTextClearedListener(ClearableEditText$OnTextClearedListener listener)
  {
    this.clearListener = listener;
  }
}
