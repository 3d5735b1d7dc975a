/*
 * Both ProtoUtils senders call onResult exactly once per answer, with -1 when an OIDB answer
 * cannot be parsed.
 */
package com.tencent.biz;

import android.os.Bundle;

/**
 * The result of a ProtoUtils request, on the main looper: code is the OIDB result (or 0 for a plain
 * request), or the MSF result code when the transport failed (data then null); extras is the
 * Bundle given with the request.
 */
public abstract class ProtoUtils$TroopProtocolObserver
{
  public abstract void onResult(int code, byte[] data, Bundle extras);
}
