/*
 * Each instance takes a distinct key, starting at 1, from one shared atomic counter.
 * WebIPCOperator matches a packet's "key" against it.
 */
package com.tencent.mobileqq.emosm;

import android.os.Bundle;

import java.util.concurrent.atomic.AtomicInteger;

/** Gets the answers to the requests sent under its key. */
public abstract class Client$onRemoteRespObserver
{
  private static final AtomicInteger KEYS = new AtomicInteger();
  public final int key = KEYS.incrementAndGet();

  /** The answer: "cmd", "callbackid" and the "response" bundle. */
  public abstract void onResponse(Bundle bundle);
}
