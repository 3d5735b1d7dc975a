/*
 * A single shared instance keeps the registered observers and serves request packets.
 * sendServiceIpcReq returns at once. Later, on the main thread, it runs serve, adds the result to
 * a copy of the packet under "response", and gives the copy to the observer with the packet's key.
 * If none is registered by then, the answer is dropped.
 */
package com.tencent.mobileqq.emosm.web;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.tencent.common.app.BaseApplicationImpl;
import com.tencent.mobileqq.activity.ProfileActivity;
import com.tencent.mobileqq.activity.ProfileActivity$AllInOne;
import com.tencent.mobileqq.activity.SplashActivity;
import com.tencent.mobileqq.activity.aio.AIOUtils;
import com.tencent.mobileqq.emosm.Client$onRemoteRespObserver;

import java.util.ArrayList;
import java.util.List;

/**
 * The web pages' requests to the main side. This build runs both sides in one process: a request
 * is served on the main looper and its answer goes to the observer registered under the packet's key.
 * Served: "checkRelation" (action openSocialCard opens the person's card, openStrangerAIO the chat).
 */
public class WebIPCOperator
{
  private static final WebIPCOperator INSTANCE = new WebIPCOperator();
  private final List<Client$onRemoteRespObserver> observers = new ArrayList<>();
  private final Handler handler = new Handler(Looper.getMainLooper());

  public static WebIPCOperator getInstance()
  {
    return INSTANCE;
  }

  public synchronized void registerObserver(Client$onRemoteRespObserver observer)
  {
    // An observer is held at most once, so one unregister removes it however often it was
    // registered.
    if (!this.observers.contains(observer)) {
      this.observers.add(observer);
    }
  }

  public synchronized void unregisterObserver(Client$onRemoteRespObserver observer)
  {
    this.observers.remove(observer);
  }

  public void sendServiceIpcReq(final Bundle packet)
  {
    this.handler.post(new Runnable()
    {
      public void run()
      {
        // Copying the packet keeps its cmd and callbackid in the answer next to response.
        Bundle answer = new Bundle(packet);
        answer.putBundle("response", serve(packet.getString("cmd"), packet.getBundle("request")));
        Client$onRemoteRespObserver target = null;
        // The observer is looked up under the lock but called outside it, so onResponse can
        // register or unregister without altering the list mid-scan.
        synchronized (WebIPCOperator.this)
        {
          for (Client$onRemoteRespObserver observer : WebIPCOperator.this.observers) {
            if (observer.key == packet.getInt("key")) {
              target = observer;
            }
          }
        }
        if (target != null) {
          target.onResponse(answer);
        }
      }
    });
  }

  Bundle serve(String cmd, Bundle request)
  {
    Bundle response = new Bundle();
    // Any other cmd, or no request bundle, answers result -1 and opens nothing.
    if (!"checkRelation".equals(cmd) || request == null)
    {
      response.putInt("result", -1);
      return response;
    }
    Context context = BaseApplicationImpl.getContext();
    String uin = request.getString("uin");
    if ("openSocialCard".equals(request.getString("action")))
    {
      ProfileActivity.openProfileCard(context, new ProfileActivity$AllInOne(uin, request.getInt("source")));
    }
    else
    {
      // Any action other than openSocialCard, including none, opens the chat; isGroup true gives
      // uintype 1, otherwise 0.
      Intent intent = AIOUtils.setOpenAIOIntent(new Intent(context, SplashActivity.class), null);
      intent.putExtra("uin", uin);
      intent.putExtra("uintype", request.getBoolean("isGroup") ? 1 : 0);
      // NEW_TASK is required because the application context, not an activity, starts the
      // activity.
      intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
      context.startActivity(intent);
    }
    // Result 0 only means a screen was asked to open; the action is echoed back.
    response.putInt("result", 0);
    response.putString("action", request.getString("action"));
    return response;
  }
}
