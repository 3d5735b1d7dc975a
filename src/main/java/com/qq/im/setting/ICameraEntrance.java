/*
 * Three callbacks with no arguments or results, so the entrance learns only that each event
 * happened.
 */
package com.qq.im.setting;

/** Whoever opened a camera: told when the camera could not start, when a capture is done, and asked to show its entrance. */
public interface ICameraEntrance
{
  void onInitFailed();

  void onCompleted();

  void notifyEntrance();
}
