package com.tencent.mobileqq.service.message;

/** Conversions of message texts. */
public class MessageUtils
{
  /**
   * The text with its system faces in the form the text views draw: '\024' followed by the face's
   * code, which is the form message texts already carry, so the text comes back as it is.
   */
  public static String convertEmoticon(String text)
  {
    return text;
  }
}
