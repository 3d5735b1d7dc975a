/*
 * Has no behavior of its own. The filter view calls through it both to report events, such as the
 * first frame and the record result with its path and flag, and to read the host's orientation and
 * capture state.
 */
package com.tencent.mobileqq.activity.richmedia.view;

/**
 * The screen behind the filter GL view: told of the first filtered frame, the recording state and
 * the effect shown, asked for the orientation and capture state, and given work to run off the
 * GL thread.
 */
public interface CameraFilterGLView$CameraGlFilterListener
{
  void onFirstFrameReady();

  void runInBackground();

  int getOrientation();

  void updateViewVisibility(boolean visible);

  void updateRecordingUi(boolean isRecording, boolean useLight);

  int getCaptureState();

  void showDoneHint(boolean active, boolean enterRecord);

  void updateCountdown(boolean countdown);

  void showEffectInfo(String text, String thumb);

  void onRecordResult(boolean success, String path, int flag);
}
