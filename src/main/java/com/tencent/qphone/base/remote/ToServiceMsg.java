/*
 * Describes one request to the MSF side: service name, account, SSO command, body bytes, a timeout
 * of 30 s by default, an MsfCommand and attributes. Each new instance takes the next number of a
 * process-wide counter as its sequence, and FromServiceMsg copies it to tie an answer to its
 * request.
 */
package com.tencent.qphone.base.remote;

import android.os.Bundle;

import com.tencent.mobileqq.msf.sdk.MsfCommand;

import java.util.HashMap;

/** A request to the MSF side: the SSO command, the account it is sent for and the body (wup buffer). */
public class ToServiceMsg
{
  private static int sSeq = 0;
  public Bundle extraData = new Bundle();
  private HashMap<String, Object> attributes = new HashMap<String, Object>();
  private String serviceName;
  private String serviceCmd;
  private String uin;
  private byte[] wupBuffer = new byte[0];
  private int appSeq;
  private long timeout = 30000L;
  private MsfCommand msfCommand = MsfCommand.unknown;

  public ToServiceMsg(String serviceName, String uin, String serviceCmd)
  {
    this.serviceName = serviceName;
    this.uin = uin;
    this.serviceCmd = serviceCmd;
    // Incremented under the class lock, so concurrent constructors get distinct numbers: the first
    // message gets 1 and the next gets 2.
    synchronized (ToServiceMsg.class)
    {
      this.appSeq = ++sSeq;
    }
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

  public byte[] getWupBuffer()
  {
    return this.wupBuffer;
  }

  public void putWupBuffer(byte[] buffer)
  {
    // A null body becomes an empty array, so getWupBuffer returns an array and toString can always
    // read its length.
    this.wupBuffer = buffer == null ? new byte[0] : buffer;
  }

  public void setTimeout(long timeout)
  {
    this.timeout = timeout;
  }

  public void setMsfCommand(MsfCommand command)
  {
    this.msfCommand = command;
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
    return "ToServiceMsg{cmd=" + this.serviceCmd + ", uin=" + this.uin + ", seq=" + this.appSeq + ", len=" + this.wupBuffer.length + "}";
  }
}
