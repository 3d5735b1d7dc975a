/*
 * Carries a story request's outcome as a code and a text. Success and failure are read from the
 * code alone, so a nonzero code with empty text still counts as failed.
 */
package com.tencent.biz.qqstory.base;

/** The error of a story request; errorCode 0 is success. An Error so that jobs can fail with it. */
public class ErrorMessage
  extends Error
{
  public int errorCode;
  public String errorMsg;

  public ErrorMessage()
  {
    // The default is success: code 0 with an empty message.
    this(0, "");
  }

  public ErrorMessage(int errorCode, String errorMsg)
  {
    super(errorMsg);
    this.errorCode = errorCode;
    this.errorMsg = errorMsg;
  }

  public boolean isSuccess()
  {
    return this.errorCode == 0;
  }

  public boolean isFail()
  {
    return this.errorCode != 0;
  }

  @Override
  public String getMessage()
  {
    // Returns the field. Reassigning errorMsg after construction changes this result, but the
    // Throwable's own detail keeps what the constructor gave.
    return this.errorMsg;
  }

  @Override
  public String toString()
  {
    return "ErrorMessage{errorCode=" + this.errorCode + ", errorMsg=" + this.errorMsg + "}";
  }
}
