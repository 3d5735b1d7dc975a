/*
 * Base for request handlers. service builds a Packet for the runtime's account, lets the subclass
 * fill it, and sends it only when a command was set. A result goes either to the intent's own
 * observer or to the runtime's observers, never both.
 */
package mqq.app;

import android.content.Intent;
import android.os.Bundle;

import com.tencent.mobileqq.msf.sdk.MsfMsgReceiver;
import com.tencent.mobileqq.msf.sdk.MsfServiceSdk;
import com.tencent.qphone.base.remote.FromServiceMsg;
import com.tencent.qphone.base.remote.ToServiceMsg;

import mqq.observer.BusinessObserver;

/**
 * A servlet started by AppRuntime.startServlet(NewIntent): onSend fills a Packet, the request goes
 * to the MSF side, and onReceive gets the answer with the same intent, on the main looper.
 */
public abstract class MSFServlet
{
  private AppRuntime mAppRuntime;

  /**
   * Must run before service, because service reads the runtime's account; startServlet calls it
   * right after creating the servlet.
   */
  void init(AppRuntime runtime)
  {
    this.mAppRuntime = runtime;
  }

  public AppRuntime getAppRuntime()
  {
    return this.mAppRuntime;
  }

  public void service(Intent intent)
  {
    Packet packet = new Packet(this.mAppRuntime.getAccount());
    onSend(intent, packet);
    ToServiceMsg msg = packet.toMsg();
    // A servlet that sets no SSO command in onSend sends nothing and never gets onReceive.
    if (msg != null) {
      sendToMSF(intent, msg);
    }
  }

  public abstract void onSend(Intent intent, Packet packet);

  public abstract void onReceive(Intent intent, FromServiceMsg msg);

  public void sendToMSF(final Intent intent, ToServiceMsg msg)
  {
    MsfServiceSdk.get().sendMsg(msg, new MsfMsgReceiver()
    {
      public void onReceive(ToServiceMsg req, FromServiceMsg res)
      {
        MSFServlet.this.onReceive(intent, res);
      }
    });
  }

  /** The intent's own observer gets the result when it has one; otherwise the runtime's observers of cls. */
  public void notifyObserver(Intent intent, int type, boolean isSuccess, Bundle data, Class cls)
  {
    BusinessObserver observer = null;
    if ((intent instanceof NewIntent)) {
      observer = ((NewIntent)intent).getObserver();
    }
    if (observer != null) {
      // An intent's observer is called directly on the current thread, while the runtime path
      // posts to the UI thread.
      observer.onReceive(type, isSuccess, data);
    } else {
      this.mAppRuntime.notifyObservers(cls, type, isSuccess, data);
    }
  }
}
