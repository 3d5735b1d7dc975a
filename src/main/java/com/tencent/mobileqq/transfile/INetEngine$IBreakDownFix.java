/*
 * A single method that receives both the request and its last response.
 */
package com.tencent.mobileqq.transfile;

/** Mends a request before it is retried after a broken download (resp tells how far it got). */
public interface INetEngine$IBreakDownFix
{
  void fixReq(NetReq req, NetResp resp);
}
