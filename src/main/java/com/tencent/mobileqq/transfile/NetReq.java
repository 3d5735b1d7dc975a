/*
 * Holds the fields an engine reads for a request. userData is volatile, so a value set on one
 * thread is seen on the engine's thread.
 */
package com.tencent.mobileqq.transfile;

/** A request handed to an INetEngine: where the body is written and who hears progress and the result. */
public class NetReq
{
  public INetEngine$INetEngineListener listener;
  public String outPath;
  /** 0 GET, 1 POST. */
  public int httpMethod;
  /** Failures in a row a request may have before it is given up. */
  public int continueErrorLimit = 3;
  private volatile Object userData;

  public Object getUserData()
  {
    return this.userData;
  }

  public void setUserData(Object userData)
  {
    this.userData = userData;
  }
}
