/*
 * A new response starts as RESULT_FAIL with zero codes and lengths, so one that is never filled in
 * reads as failed. req keeps the request it answers.
 */
package com.tencent.mobileqq.transfile;

/** The outcome of a NetReq. */
public class NetResp
{
  public static final int RESULT_OK = 0;
  public static final int RESULT_FAIL = 1;
  public static final int RESULT_CANCEL = 3;
  /** Error code when the request could not be made (no HTTP status). */
  public static final int ERR_IO = -1;

  public NetReq req;
  public int result = RESULT_FAIL;
  /** The HTTP status of a failed answer, or ERR_IO. */
  public int errCode;
  public String errDesc;
  public int httpCode;
  public long totalLen;
  /** Bytes of the body already on disk (in the temporary file until the download ends). */
  public long writtenBlockLength;

  public NetResp(NetReq req)
  {
    this.req = req;
  }
}
