/*
 * A lazily created singleton builds a ToServiceMsg for the current account, encodes the request
 * into it, stamps sendTime and hands it to MSF; the receiver then decodes the answer and reports
 * it. send and sendCommand do the same as sendRequest. The request's listener hears first, then
 * the callback, and both get the same error and response.
 */
package com.tencent.biz.qqstory.channel;

import com.tencent.biz.qqstory.base.ErrorMessage;
import com.tencent.common.app.BaseApplicationImpl;
import com.tencent.mobileqq.msf.sdk.MsfMsgReceiver;
import com.tencent.mobileqq.msf.sdk.MsfServiceSdk;
import com.tencent.qphone.base.remote.FromServiceMsg;
import com.tencent.qphone.base.remote.ToServiceMsg;

/**
 * The story channel: sends a NetworkRequest as an SSO request of its command and gives the
 * decoded answer to the callback (and to the request's listener) on the main looper. A failed
 * transport gives the MSF result code; otherwise the error is the answer's own.
 */
public class CmdTaskManger
{
  private static CmdTaskManger sInstance;

  public static synchronized CmdTaskManger getInstance()
  {
    if (sInstance == null) {
      sInstance = new CmdTaskManger();
    }
    return sInstance;
  }

  public void sendRequest(final NetworkRequest request, final CmdTaskManger$CommandCallback callback)
  {
    // Without an application the account is "0".
    String uin = BaseApplicationImpl.getApplication() == null ? "0" : BaseApplicationImpl.getApplication().getRuntime().getAccount();
    ToServiceMsg msg = new ToServiceMsg("mobileqq.service", uin, request.getCommand());
    msg.putWupBuffer(request.encodeRequest());
    // Set after encoding, just before the send, so it marks the send rather than the build.
    request.sendTime = System.currentTimeMillis();
    MsfServiceSdk.get().sendMsg(msg, new MsfMsgReceiver()
    {
      public void onReceive(ToServiceMsg req, FromServiceMsg res)
      {
        BaseResponse response = null;
        ErrorMessage error;
        if (!res.isSuccess())
        {
          // On transport failure no decode is tried and response stays null.
          error = new ErrorMessage(res.getResultCode(), res.getBusinessFailMsg());
        }
        else
        {
          try
          {
            // A malformed answer that throws a RuntimeException here is reported as code -1 with
            // the exception's text. A null response does the same, because response.errorCode then
            // throws a NullPointerException.
            response = request.decodeResponse(res.getWupBuffer());
            error = new ErrorMessage(response.errorCode, response.errorMsg);
          }
          catch (RuntimeException e)
          {
            response = null;
            error = new ErrorMessage(-1, String.valueOf(e));
          }
        }
        // The listener gets the code and text taken out of the error, with the same response the
        // callback gets.
        IProtocolListener listener = request.getListener();
        if (listener != null) {
          listener.onResult(error.errorCode, error.errorMsg, response);
        }
        if (callback != null) {
          callback.onCmdRespond(request, response, error);
        }
      }
    });
  }

  public void send(NetworkRequest request, CmdTaskManger$CommandCallback callback)
  {
    sendRequest(request, callback);
  }

  public void sendCommand(NetworkRequest request, CmdTaskManger$CommandCallback callback)
  {
    sendRequest(request, callback);
  }
}
