/*
 * Adds a clear button to a text field by placing it in the end slot of the compound drawables. A
 * text watcher decides again after every edit whether the button shows, and the touch handler
 * treats an ACTION_UP over the button's strip as a tap on it. The button counts as shown only when
 * the end drawable is this very clearButton object, so the show/hide code and the tap test must
 * keep using the same instance.
 */
package com.tencent.mobileqq.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.EditText;

/**
 * A text field with a clear button at its end, shown while it holds text (unless turned off);
 * a tap on the button empties the field and tells the listener.
 */
public class ConfigClearableEditText
  extends EditText
{
  private final Drawable clearButton;
  /**
   * Lets the button show at all; true by default, and even then it shows only while the field is
   * non-empty.
   */
  private boolean clearButtonVisible = true;
  private ConfigClearableEditText$OnTextClearedListener textClearedListener;

  public ConfigClearableEditText(Context context)
  {
    this(context, null);
  }

  public ConfigClearableEditText(Context context, AttributeSet attrs)
  {
    super(context, attrs);
    GradientDrawable button = new GradientDrawable();
    button.setShape(GradientDrawable.OVAL);
    button.setColor(Color.LTGRAY);
    int size = (int)(18 * context.getResources().getDisplayMetrics().density);
    // setCompoundDrawables draws a drawable with the bounds it already has, so the size must be
    // set here; 18dp at density 2 gives 36 pixels.
    button.setBounds(0, 0, size, size);
    this.clearButton = button;
    addTextChangedListener(new TextWatcher()
    {
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

      public void onTextChanged(CharSequence s, int start, int before, int count) {}

      public void afterTextChanged(Editable s)
      {
        updateClearButton();
      }
    });
  }

  public void setClearButtonVisible(boolean visible)
  {
    this.clearButtonVisible = visible;
    updateClearButton();
  }

  public void setTextClearedListener(ConfigClearableEditText$OnTextClearedListener listener)
  {
    this.textClearedListener = listener;
  }

  private void updateClearButton()
  {
    // Keeps the start, top and bottom drawables as they are and replaces only the end slot (index
    // 2), so drawables set elsewhere survive.
    Drawable[] d = getCompoundDrawables();
    boolean show = (this.clearButtonVisible) && (length() > 0);
    setCompoundDrawables(d[0], d[1], show ? this.clearButton : null, d[3]);
  }

  @Override
  public boolean onTouchEvent(MotionEvent event)
  {
    // Only the up counts, so down and move events still reach EditText. The tap zone is everything
    // right of width minus right padding minus button width; for example, width 300, padding 12
    // and button 36 give x above 252.
    if ((event.getAction() == MotionEvent.ACTION_UP) && (getCompoundDrawables()[2] == this.clearButton)
        && (event.getX() > getWidth() - getPaddingRight() - this.clearButton.getBounds().width()))
    {
      // Emptying the text fires the watcher, which hides the button before the listener is told;
      // returning true keeps the up event from EditText.
      setText("");
      if (this.textClearedListener != null) {
        this.textClearedListener.onTextCleared();
      }
      return true;
    }
    return super.onTouchEvent(event);
  }
}
