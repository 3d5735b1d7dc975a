/*
 * Lets the app ask the server about a set of ids. requestDovIds puts the ids and the observer into
 * an intent and starts the servlet. service builds an MSF packet for the current account with the
 * query command and sends it with the ids attached. onReceive turns the answer into an
 * id-to-boolean map and notifies the DovIdObserver as type 2.
 */
package com.tencent.mobileqq.relation;

import android.content.Intent;
import android.os.Bundle;

import com.tencent.mobileqq.app.QQAppInterface;
import com.tencent.qphone.base.remote.FromServiceMsg;
import com.tencent.qphone.base.remote.ToServiceMsg;

import java.util.HashMap;

import mqq.app.MSFServlet;
import mqq.app.NewIntent;
import mqq.app.Packet;

/**
 * Asks the server whether app ids are still free (DovIdSvc.queryIds). The answer maps each id to
 * true when no account holds it and reaches the intent's DovIdObserver as type 2.
 */
public class DovIdServlet
  extends MSFServlet
{
  public static final String CMD_QUERY = "DovIdSvc.queryIds";

  public static void requestDovIds(QQAppInterface app, String[] dovIds, DovIdObserver observer)
  {
    NewIntent intent = new NewIntent(app.getApplication(), DovIdServlet.class);
    // The ids ride in the intent under "dovids", and service copies them into the outgoing
    // message.
    intent.putExtra("dovids", dovIds);
    intent.setObserver(observer);
    app.startServlet(intent);
  }

  public void service(Intent intent)
  {
    Packet packet = new Packet(getAppRuntime().getAccount());
    onSend(intent, packet);
    ToServiceMsg msg = packet.toMsg();
    // onReceive reads the ids back from the reply's extraData under this same key.
    msg.extraData.putStringArray("dovids", intent.getStringArrayExtra("dovids"));
    sendToMSF(intent, msg);
  }

  public void onSend(Intent intent, Packet packet)
  {
    packet.setSSOCommand(CMD_QUERY);
  }

  public void onReceive(Intent intent, FromServiceMsg msg)
  {
    boolean ok = msg.isSuccess();
    Bundle data = new Bundle();
    HashMap<String, Boolean> result = new HashMap<String, Boolean>();
    // On failure the map stays empty, but it is still delivered, with ok false.
    if (ok)
    {
      String[] ids = msg.extraData.getStringArray("dovids");
      boolean[] free = msg.extraData.getBooleanArray("free");
      for (int i = 0; i < ids.length; i++) {
        // Ids and flags are paired by index: with ids [a, b] and free [true, false], a maps to
        // true and b to false.
        result.put(ids[i], Boolean.valueOf(free[i]));
      }
    }
    data.putSerializable("dovid_query_result", result);
    notifyObserver(intent, 2, ok, data, DovIdObserver.class);
  }
}
