/*
 * Single-method callback, so a lambda can act as receiver; it gets request and answer together.
 */
package com.tencent.mobileqq.msf.sdk;

import com.tencent.qphone.base.remote.FromServiceMsg;
import com.tencent.qphone.base.remote.ToServiceMsg;

/** Receive path of a request (or, with req made from the push, of an online push). Called on the main looper. */
public interface MsfMsgReceiver
{
  void onReceive(ToServiceMsg req, FromServiceMsg res);
}
