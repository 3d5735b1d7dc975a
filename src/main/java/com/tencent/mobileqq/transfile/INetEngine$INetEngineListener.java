/*
 * onNetProgress reports bytes so far against a total; onNetResponse delivers the final NetResp.
 */
package com.tencent.mobileqq.transfile;

/** Hears a request's progress and result, on the engine's thread. */
public interface INetEngine$INetEngineListener
{
  void onNetResponse(NetResp resp);

  void onNetProgress(NetReq req, long prog, long total);
}
