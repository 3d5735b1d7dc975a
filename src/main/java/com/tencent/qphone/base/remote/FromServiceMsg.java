/*
 * Holds one answer from the MSF side: its command, account and request sequence, a result code
 * with its failure text, the body bytes and free-form attributes. setMsgSuccess and
 * setBusinessFail are the only writers of the result. Neither the body nor the error text is ever
 * null, since null inputs become an empty array or an empty string.
 */
package com.tencent.qphone.base.remote;

import android.os.Bundle;

import java.util.HashMap;

/** An answer (or an online push) from the MSF side; resultCode 1000 means success. */
public class FromServiceMsg
{
  public static final int RESULT_SUCCESS = 1000;
  public Bundle extraData = new Bundle();
  private HashMap<String, Object> attributes = new HashMap<String, Object>();
  private String serviceCmd;
  private String uin;
  private int appSeq;
  /**
   * Starts at 0, so isSuccess is false until setMsgSuccess runs.
   */
  private int resultCode;
  private String errorMsg = "";
  private byte[] wupBuffer = new byte[0];

  public FromServiceMsg(String uin, String serviceCmd)
  {
    this.uin = uin;
    this.serviceCmd = serviceCmd;
  }

  /** An answer to {@code req}, carrying its command, account and sequence. */
  public FromServiceMsg(ToServiceMsg req)
  {
    this(req.getUin(), req.getServiceCmd());
    // Copied from the request so the answer can be matched to it.
    this.appSeq = req.getAppSeq();
  }

  public String getServiceCmd()
  {
    return this.serviceCmd;
  }

  public String getUin()
  {
    return this.uin;
  }

  public int getAppSeq()
  {
    return this.appSeq;
  }

  public boolean isSuccess()
  {
    return this.resultCode == RESULT_SUCCESS;
  }

  public int getResultCode()
  {
    return this.resultCode;
  }

  public String getBusinessFailMsg()
  {
    return this.errorMsg;
  }

  public void setMsgSuccess()
  {
    this.resultCode = RESULT_SUCCESS;
    this.errorMsg = "";
  }

  public void setBusinessFail(int code, String msg)
  {
    this.resultCode = code;
    // isSuccess compares only the code, so passing 1000 here still reads as success.
    this.errorMsg = msg == null ? "" : msg;
  }

  public byte[] getWupBuffer()
  {
    return this.wupBuffer;
  }

  public void putWupBuffer(byte[] buffer)
  {
    this.wupBuffer = buffer == null ? new byte[0] : buffer;
  }

  public Object addAttribute(String key, Object value)
  {
    return this.attributes.put(key, value);
  }

  public Object getAttribute(String key)
  {
    return this.attributes.get(key);
  }

  public String toString()
  {
    return "FromServiceMsg{cmd=" + this.serviceCmd + ", uin=" + this.uin + ", code=" + this.resultCode + ", len=" + this.wupBuffer.length + "}";
  }
}
