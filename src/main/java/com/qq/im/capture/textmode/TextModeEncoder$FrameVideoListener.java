/*
 * Callback that receives the outcome of one text mode frame encode.
 */
package com.qq.im.capture.textmode;

public abstract interface TextModeEncoder$FrameVideoListener
{
  public abstract void onFinished(TextModeVideoResult paramTextModeVideoResult);
}
