/*
 * Lists the calls a capture controller makes on its view: camera lifecycle, layout, switches
 * between control states, record progress and tips. It carries no state or default behavior, and
 * needResetCamera and getRecordStatus are the only calls that return a value to the controller.
 */
package com.tencent.mobileqq.activity.richmedia.state;

/**
 * The capture view that RMVideoStateMgr drives: camera set-up and release, preview, the record,
 * idle and preview states of its controls, record progress and tips.
 */
public interface RMViewSTInterface
{
  boolean needResetCamera();

  void startPreview();

  void onCameraStart(boolean success);

  void removeTextureView();

  void releaseCamera();

  void setupCameraView();

  void onLayoutChanged();

  void setControlsVisible(int visible, boolean startAnim);

  void onSlideProgress(float currentProgress);

  void resetTimerUI();

  void initRecordStateUI();

  void initIdleStateUI();

  void initPreviewStateUI();

  void onCameraStop();

  void onCameraResume();

  void onFirstFrame();

  void adjustPreviewSize(int orientation, int rotation);

  void onProgressChanged(int index);

  void onRecordStateChanged(boolean isPause);

  int getRecordStatus();

  void onRecordProgress(int progress, boolean finish);

  void enterViewVideoMode();

  void exitViewVideoMode();

  void recordVideoFinish();

  void notifyCameraEntrance();

  void showTip(int type, String text, boolean forceShow);

  void onPreviewProgress(int progress);
}
