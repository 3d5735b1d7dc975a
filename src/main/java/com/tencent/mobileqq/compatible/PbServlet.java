/*
 * Sends bytes from the intent under an SSO command that also comes from the intent, then passes
 * each reply's unwrapped payload to the runtime's business handler, along with the original intent
 * and message.
 */
package com.tencent.mobileqq.compatible;

import android.content.Intent;
import android.os.Bundle;

import com.tencent.mobileqq.app.QQAppInterface;
import com.tencent.mobileqq.app.TroopHandler;
import com.tencent.mobileqq.utils.WupUtil;
import com.tencent.qphone.base.remote.FromServiceMsg;

import mqq.app.MSFServlet;
import mqq.app.Packet;

public class PbServlet
  extends MSFServlet
{
  public void onSend(Intent intent, Packet packet)
  {
    byte[] data = intent.getByteArrayExtra("data");
    packet.setSSOCommand(intent.getStringExtra("cmd"));
    // Outgoing bytes pass through WupUtil.addLengthPrefix here, and replies are read back through
    // WupUtil.removeLengthPrefix in onReceive.
    packet.putSendData(WupUtil.addLengthPrefix(data));
  }
  
  public void onReceive(Intent intent, FromServiceMsg msg)
  {
    byte[] payload;
    // A failed reply still reaches the handler with a null payload, so onPbResponse is called on
    // both success and failure.
    if (msg.isSuccess()) {
      payload = WupUtil.removeLengthPrefix(msg.getWupBuffer());
    } else {
      payload = null;
    }
    new Bundle().putByteArray("data", payload);
    // Business handler id 20 is the troop handler
    TroopHandler handler = (TroopHandler)((QQAppInterface)getAppRuntime()).getBusinessHandler(20);
    // If no handler is registered, the reply is dropped.
    if (handler != null) {
      handler.onPbResponse(intent, msg, payload);
    }
  }
}
