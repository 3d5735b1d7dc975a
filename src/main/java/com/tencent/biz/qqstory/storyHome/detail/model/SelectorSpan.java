/*
 * A ClickableSpan that repaints itself from a pressed flag. onClick sets the flag and invalidates
 * the view, so updateDrawState redraws the text in pressedColor. setPressed lets the owner put it
 * back to normalColor.
 */
package com.tencent.biz.qqstory.storyHome.detail.model;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

/**
 * A tappable nick: its colour while pressed differs from its normal colour; a tap tells the
 * callback the nick's user.
 */
public class SelectorSpan
  extends ClickableSpan
{
  private final SpannableStringUtils$ClickNickCallback callback;
  private final String unionId;
  private int normalColor;
  private int pressedColor;
  private boolean pressed;

  public SelectorSpan(SpannableStringUtils$ClickNickCallback callback, String unionId, int normalColor, int pressedColor)
  {
    this.callback = callback;
    this.unionId = unionId;
    this.normalColor = normalColor;
    this.pressedColor = pressedColor;
  }

  public void setColors(int normalColor, int pressedColor)
  {
    this.normalColor = normalColor;
    this.pressedColor = pressedColor;
  }

  public void setPressed(boolean pressed)
  {
    this.pressed = pressed;
  }

  @Override
  public void onClick(View view)
  {
    // The flag is set before invalidate so that the redraw which follows reads the pressed colour.
    // Nothing here clears it again; setPressed(false) does.
    this.pressed = true;
    view.invalidate();
    // A null callback still shows the pressed colour; only the notice is skipped.
    if (this.callback != null) {
      this.callback.onClickNick(this.unionId);
    }
  }

  @Override
  public void updateDrawState(TextPaint paint)
  {
    paint.setColor(this.pressed ? this.pressedColor : this.normalColor);
    // Turns off the underline that ClickableSpan would otherwise draw.
    paint.setUnderlineText(false);
  }
}
