/*
 * onSend copies the intent's command and bytes into the packet. onReceive copies the intent's
 * extras, adds the answer's bytes and result code, and passes them to the observer.
 */
package com.tencent.biz;

import android.content.Intent;
import android.os.Bundle;

import com.tencent.qphone.base.remote.FromServiceMsg;

import mqq.app.MSFServlet;
import mqq.app.Packet;

/**
 * Sends the intent's "data" bytes under its SSO "cmd"; the observer gets the intent's extras with the
 * answer's bytes in "data" (type 0, success as the server said).
 */
public class ProtoServlet
  extends MSFServlet
{
  @Override
  public void onSend(Intent intent, Packet packet)
  {
    packet.setSSOCommand(intent.getStringExtra("cmd"));
    packet.putSendData(intent.getByteArrayExtra("data"));
  }

  @Override
  public void onReceive(Intent intent, FromServiceMsg msg)
  {
    // Works on a copy so the intent's own extras stay unchanged; missing extras start an empty
    // bundle.
    Bundle bundle = intent.getExtras() == null ? new Bundle() : new Bundle(intent.getExtras());
    // On failure "data" is null and "code" carries the MSF result.
    bundle.putByteArray("data", msg.isSuccess() ? msg.getWupBuffer() : null);
    bundle.putInt("code", msg.getResultCode());
    notifyObserver(intent, 0, msg.isSuccess(), bundle, null);
  }
}
