/*
 * Packs a request into one Bundle under cmd, callbackid, key and request, the keys WebIPCOperator
 * reads back.
 */
package com.tencent.mobileqq.emosm;

import android.os.Bundle;

/** Builds the packets of the web IPC. */
public class DataFactory
{
  public static Bundle makeIPCRequestPacket(String cmd, String callbackId, int key, Bundle request)
  {
    Bundle packet = new Bundle();
    packet.putString("cmd", cmd);
    packet.putString("callbackid", callbackId);
    packet.putInt("key", key);
    packet.putBundle("request", request);
    return packet;
  }
}
