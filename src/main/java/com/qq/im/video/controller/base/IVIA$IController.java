/*
 * Declares what callers outside the chat use: the peer's uin, the current VIAStatus, and a room
 * check that starts no video.
 */
package com.qq.im.video.controller.base;

/** The same-frame video chat of one chat, as the manager and the invite banner see it. */
public interface IVIA$IController
{
  /** The uin of the friend of the chat. */
  String getPeerUin();

  VIAStatus getStatus();

  /** Checks the chat's room without starting the video (a push told of the peer). */
  void onConnectVIA();
}
