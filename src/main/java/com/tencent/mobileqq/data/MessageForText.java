/*
 * parse copies the stored msg into sb unchanged; nothing here sets sb2.
 */
package com.tencent.mobileqq.data;

/** A text message: sb is the text as shown; sb2 a shown form that differs from it (none here). */
public class MessageForText
  extends ChatMessage
{
  public CharSequence sb;
  public CharSequence sb2;

  @Override
  public void parse()
  {
    this.sb = this.msg;
  }
}
