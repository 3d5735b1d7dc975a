/*
 * A subclass builds a ToServiceMsg, either plain or with an OIDB body through makeOidbPkg, and
 * passes it to send. The MSF SDK then calls this handler's receiver with the request and the
 * answer. The receiver forwards them to the subclass's onReceive, with the answer's wup buffer as
 * data. Subclasses decode that buffer, often through parseOidbPkg, and report through notifyUI.
 * Many public methods are alternate names that delegate to one implementation, so overriding
 * filterCmd, makeOidbPkg, parseOidbPkg, send or notifyUI changes all of its aliases.
 */
package com.tencent.mobileqq.app;

import com.tencent.mobileqq.msf.sdk.MsfMsgReceiver;
import com.tencent.mobileqq.msf.sdk.MsfServiceSdk;
import com.tencent.mobileqq.pb.ByteStringMicro;
import com.tencent.mobileqq.pb.MessageMicro;
import com.tencent.qphone.base.remote.FromServiceMsg;
import com.tencent.qphone.base.remote.ToServiceMsg;

import java.util.Set;

import tencent.im.oidb.oidb_sso$OIDBSSOPkg;

/**
 * Base of the business handlers: sends ToServiceMsgs to the MSF side, gets each answer in
 * onReceive on the main looper, and tells its observers (of observerClass()) through notifyUI.
 */
public abstract class BusinessHandler
{
  public QQAppInterface app;
  /** Commands a handler takes, filled lazily by the handlers. */
  protected Set<String> cmdFilterSet;
  protected Set<String> allowCmdSet;
  protected Set<String> cmdSet;
  /**
   * One receiver per handler, made once and shared by every request it sends. The answer's wup
   * buffer is passed on as the data argument.
   */
  private final MsfMsgReceiver receiver = new MsfMsgReceiver()
  {
    public void onReceive(ToServiceMsg req, FromServiceMsg res)
    {
      BusinessHandler.this.onReceive(req, res, res.getWupBuffer());
    }
  };

  public BusinessHandler(QQAppInterface app)
  {
    this.app = app;
  }

  /** The answer (or push) of a request; data is the answer's wup buffer. */
  public abstract void onReceive(ToServiceMsg req, FromServiceMsg res, Object data);

  /** The observers notifyUI reaches are the instances of this class. */
  protected Class observerClass()
  {
    return getObserverClass();
  }

  protected Class getObserverClass()
  {
    // Defaults to null, so a handler that does not override it passes null as the observer class
    // to app.notifyUI.
    return null;
  }

  /** True for a command this handler does not take. */
  protected boolean filterCmd(String cmd)
  {
    // The default accepts every command. shouldFilterCmd, isCmdUnsupported and isSupportedCmd are
    // all derived from this method.
    return false;
  }

  protected boolean shouldFilterCmd(String cmd)
  {
    return filterCmd(cmd);
  }

  protected boolean isCmdUnsupported(String cmd)
  {
    return filterCmd(cmd);
  }

  protected boolean isSupportedCmd(String cmd)
  {
    return !filterCmd(cmd);
  }

  public ToServiceMsg createToServiceMsg(String cmd)
  {
    // The request carries the account uin of app at the moment it is created.
    return new ToServiceMsg("mobileqq.service", this.app.getCurrentAccountUin(), cmd);
  }

  /** A request of an OIDB command: body wrapped in an OIDBSSOPkg with command and service type. */
  public ToServiceMsg makeOidbPkg(String cmd, int command, int serviceType, byte[] body)
  {
    oidb_sso$OIDBSSOPkg pkg = new oidb_sso$OIDBSSOPkg();
    // The command and service type go into the OIDB header. The caller's body is carried as bytes,
    // and the whole serialized package becomes the request's wup buffer.
    pkg.uint32_command.set(command);
    pkg.uint32_service_type.set(serviceType);
    pkg.bytes_bodybuffer.set(ByteStringMicro.copyFrom(body));
    ToServiceMsg msg = createToServiceMsg(cmd);
    msg.putWupBuffer(pkg.toByteArray());
    return msg;
  }

  public ToServiceMsg makeOIDBPkg(String cmd, int command, int serviceType, byte[] body)
  {
    return makeOidbPkg(cmd, command, serviceType, body);
  }

  public ToServiceMsg createToServiceMsg(String cmd, int command, int serviceType, byte[] body)
  {
    return makeOidbPkg(cmd, command, serviceType, body);
  }

  public ToServiceMsg createOidbRequest(String cmd, int command, int serviceType, byte[] body)
  {
    return makeOidbPkg(cmd, command, serviceType, body);
  }

  /**
   * Opens the OIDBSSOPkg of an answer and merges its body into rspBody; returns the OIDB result,
   * or -1 when the answer failed or could not be read.
   */
  public int parseOidbPkg(FromServiceMsg res, Object data, MessageMicro rspBody)
  {
    // A null answer, a failed answer, or data that is not a byte array all give -1 without any
    // parsing.
    if ((res == null) || (!res.isSuccess()) || (!(data instanceof byte[]))) {
      return -1;
    }
    try
    {
      oidb_sso$OIDBSSOPkg pkg = new oidb_sso$OIDBSSOPkg();
      pkg.mergeFrom((byte[])data);
      // A nonzero server result is returned as it is, and the body is still merged when present.
      // Callers decide what counts as success; CardHandler accepts only 0.
      int result = pkg.uint32_result.get();
      if ((rspBody != null) && (pkg.bytes_bodybuffer.has())) {
        rspBody.mergeFrom(pkg.bytes_bodybuffer.get().toByteArray());
      }
      return result;
    }
    catch (Exception e)
    {
      // A parse error in either the package or the body also gives -1, the same value as a failed
      // answer.
      return -1;
    }
  }

  public int decodeResponse(FromServiceMsg res, Object data, MessageMicro rspBody)
  {
    return parseOidbPkg(res, data, rspBody);
  }

  public int parseOidbResponse(FromServiceMsg res, Object data, MessageMicro rspBody)
  {
    return parseOidbPkg(res, data, rspBody);
  }

  /** Hands the request to the MSF side; the answer comes to onReceive on the main looper. */
  public void send(ToServiceMsg msg)
  {
    MsfServiceSdk.get().sendMsg(msg, this.receiver);
  }

  public void sendPbReq(ToServiceMsg msg)
  {
    send(msg);
  }

  public void sendPbRequest(ToServiceMsg msg)
  {
    send(msg);
  }

  public void sendMsg(ToServiceMsg msg)
  {
    send(msg);
  }

  /** Tells the app's observers of observerClass() on the UI thread. */
  public void notifyUI(int type, boolean isSuccess, Object data)
  {
    // observerClass is asked on every call, so the class in use is whatever the subclass returns
    // at that moment.
    this.app.notifyUI(observerClass(), type, isSuccess, data);
  }

  public void notifyObservers(int type, boolean isSuccess, Object data)
  {
    notifyUI(type, isSuccess, data);
  }

  public void onDestroy() {}
}
