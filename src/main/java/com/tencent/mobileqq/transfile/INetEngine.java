/*
 * Two calls on the same NetReq object: sendReq starts it and cancelReq stops it.
 */
package com.tencent.mobileqq.transfile;

public interface INetEngine
{
  void sendReq(NetReq req);

  void cancelReq(NetReq req);
}
