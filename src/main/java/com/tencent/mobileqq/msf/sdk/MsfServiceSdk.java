/*
 * Runs every request and push on a handler bound to the main looper. sendMsg posts a task that
 * asks Server for the answer and hands it to the caller's receiver. onPush posts a task that hands
 * the push to whichever push receiver is set when the task runs. Both go through the same Handler,
 * so the tasks run one at a time in the order they were posted.
 */
package com.tencent.mobileqq.msf.sdk;

import android.os.Handler;
import android.os.Looper;

import com.tencent.qim.standin.Server;
import com.tencent.qphone.base.remote.FromServiceMsg;
import com.tencent.qphone.base.remote.ToServiceMsg;

/**
 * The one door to the MSF side. Every request path (BusinessHandler, MSFServlet, the story channel,
 * ProtoUtils, sign-in) hands its ToServiceMsg to {@link #sendMsg}; the answer comes back
 * asynchronously on the main looper to the caller's receiver. Online pushes from the MSF side
 * arrive through {@link #onPush} and go to the push receiver (the current runtime), also on the
 * main looper. The MSF side here is the server stand-in, {@link Server}.
 */
public final class MsfServiceSdk
{
  private static MsfServiceSdk sInstance;
  /**
   * Because of the main looper, run() bodies, including Server.handle, execute on the UI thread,
   * and slow handling there holds up the UI.
   */
  private final Handler mainHandler = new Handler(Looper.getMainLooper());
  private volatile MsfMsgReceiver pushReceiver;

  public static synchronized MsfServiceSdk get()
  {
    if (sInstance == null) {
      sInstance = new MsfServiceSdk();
    }
    return sInstance;
  }

  /** Sends req; receiver (may be null when no answer is wanted) gets the answer later on the main looper. */
  public void sendMsg(final ToServiceMsg req, final MsfMsgReceiver receiver)
  {
    // Even the handling is deferred, so sendMsg always returns before the receiver runs and never
    // calls it re-entrantly.
    this.mainHandler.post(new Runnable()
    {
      public void run()
      {
        FromServiceMsg res = Server.get().handle(req);
        if (receiver != null) {
          receiver.onReceive(req, res);
        }
      }
    });
  }

  /** The receiver of online pushes; the runtime of the signed-in account sets itself here. */
  public void setPushReceiver(MsfMsgReceiver receiver)
  {
    this.pushReceiver = receiver;
  }

  public MsfMsgReceiver getPushReceiver()
  {
    return this.pushReceiver;
  }

  /** An online push from the MSF side; delivered on the main looper with a request made from its command. */
  public void onPush(final FromServiceMsg push)
  {
    this.mainHandler.post(new Runnable()
    {
      public void run()
      {
        // The receiver is read when the task runs, not when it was posted. A receiver set in
        // between gets the push, and with none set the push is dropped.
        MsfMsgReceiver receiver = MsfServiceSdk.this.pushReceiver;
        if (receiver != null)
        {
          // A request is built for the push so that receivers keep a single signature. The is_push
          // extra lets them tell pushes from answers.
          ToServiceMsg req = new ToServiceMsg("mobileqq.service", push.getUin(), push.getServiceCmd());
          req.extraData.putBoolean("is_push", true);
          receiver.onReceive(req, push);
        }
      }
    });
  }
}
