/*
 * Stands in for the AV SDK's authentication bridge (com.qq.im.video.tmg, the closed real-time AV
 * SDK of the same-frame video chat): the SDK's sign-in and control-parameter requests travel over
 * the app's SSO channel (OidbSvc.0xc04_6 and _7); their answers come back here, to the listener
 * waiting under the request id.
 */
package com.qq.im.video.tmg;

import java.util.HashMap;
import java.util.Map;

public class OneFrameAuthenticationManager
{
  /** Told the answer of one request. */
  public interface ResultListener
  {
    /** data is null when the request failed; code is the server's result (0 ok). */
    void onResult(int requestId, byte[] data, int code, String message);
  }

  private static OneFrameAuthenticationManager sInstance;
  private final Map<Integer, ResultListener> pending = new HashMap<Integer, ResultListener>();
  private int nextId;
  private int ctrlParamVersion = -1;

  public static synchronized OneFrameAuthenticationManager getInstance()
  {
    if (sInstance == null) {
      sInstance = new OneFrameAuthenticationManager();
    }
    return sInstance;
  }

  /** A new request id whose answer goes to listener. */
  public synchronized int newRequest(ResultListener listener)
  {
    int id = ++this.nextId;
    this.pending.put(id, listener);
    return id;
  }

  public void onAuthenticationResult(byte[] data, int requestId, int retcode, String errMsg)
  {
    ResultListener listener;
    synchronized (this)
    {
      listener = this.pending.remove(requestId);
    }
    if (listener != null) {
      listener.onResult(requestId, data, retcode, errMsg);
    }
  }

  public void onCtrlParamResult(byte[] data, int requestId, boolean isSuccess, int updateVersion)
  {
    ResultListener listener;
    synchronized (this)
    {
      if (isSuccess) {
        this.ctrlParamVersion = updateVersion;
      }
      listener = this.pending.remove(requestId);
    }
    if (listener != null) {
      listener.onResult(requestId, data, isSuccess ? 0 : -1, isSuccess ? "" : "ctrl param failed");
    }
  }

  /** The version of the last control parameters received, -1 before any. */
  public synchronized int getCtrlParamVersion()
  {
    return this.ctrlParamVersion;
  }
}
