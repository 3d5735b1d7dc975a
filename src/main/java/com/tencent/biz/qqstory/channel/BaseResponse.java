/*
 * Base of decoded story answers. Subclasses fill errorCode and errorMsg, which the channel copies
 * into an ErrorMessage.
 */
package com.tencent.biz.qqstory.channel;

/** A decoded story answer with the server's error code (0 is success) and text. */
public class BaseResponse
{
  public int errorCode;
  public String errorMsg;

  public boolean isSuccess()
  {
    return this.errorCode == 0;
  }

  public String toString()
  {
    return getClass().getSimpleName() + "{errorCode=" + this.errorCode + ", errorMsg=" + this.errorMsg + "}";
  }
}
