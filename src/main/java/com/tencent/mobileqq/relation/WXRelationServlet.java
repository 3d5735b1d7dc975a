/*
 * Sends a request with an empty body whose command string rides in the intent's "cmd" extra, and
 * routes the reply to WXRelationObserver. Each static starter builds an intent aimed at this
 * servlet and lets the runtime call onSend. onReceive then reads the same extra back to tell a
 * query (type 1) from a bind (type 2).
 */
package com.tencent.mobileqq.relation;

import android.content.Intent;
import android.os.Bundle;

import com.tencent.common.app.BaseApplicationImpl;
import com.tencent.qphone.base.remote.FromServiceMsg;

import mqq.app.AppRuntime;
import mqq.app.MSFServlet;
import mqq.app.NewIntent;
import mqq.app.Packet;

/** Asks for (WXRelation.query) and makes (WXRelation.bind) the link of this account to the messenger account it was registered with. */
public class WXRelationServlet
  extends MSFServlet
{
  public static void queryWxRelation(AppRuntime app)
  {
    NewIntent intent = new NewIntent(BaseApplicationImpl.getContext(), WXRelationServlet.class);
    intent.putExtra("cmd", "WXRelation.query");
    app.startServlet(intent);
  }

  public static void bindWxRelation(AppRuntime app)
  {
    NewIntent intent = new NewIntent(BaseApplicationImpl.getContext(), WXRelationServlet.class);
    intent.putExtra("cmd", "WXRelation.bind");
    app.startServlet(intent);
  }

  @Override
  public void onSend(Intent intent, Packet packet)
  {
    packet.setSSOCommand(intent.getStringExtra("cmd"));
    // The body is empty; the SSO command alone says what is asked.
    packet.putSendData(new byte[0]);
  }

  @Override
  public void onReceive(Intent intent, FromServiceMsg msg)
  {
    Bundle data = new Bundle();
    // The nick defaults to an empty string when the reply carries none, so a bind reply carries
    // one too.
    data.putString("nick", msg.extraData.getString("nick", ""));
    // Any command other than the query, including a missing one, is reported as type 2.
    notifyObserver(intent, "WXRelation.query".equals(intent.getStringExtra("cmd")) ? 1 : 2, msg.isSuccess(), data, WXRelationObserver.class);
  }
}
