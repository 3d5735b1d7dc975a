/* Stands in for the AV SDK (com.qq.im.video.tmg, closed real-time audio/video SDK): its events. */
package com.qq.im.video.tmg;

public interface OneFrameAVController$IAVControllerCallback
{
  void onStartContextComplete(int result, String err);

  void onEnterRoomComplete(int result, String err);

  void onOpenCameraComplete(boolean success);

  /** status bits: 0x01 audio open, 0x20 video open. */
  void onUserStatusChanged(String uin, int status);
}
