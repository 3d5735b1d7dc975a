/*
 * Process-wide camera settings kept in mutable static fields, read and written by the camera
 * screens. Nothing here resets them, so a value lasts until the process ends or a screen writes a
 * new one.
 */
package com.tencent.mobileqq.activity.richmedia;

/**
 * The flow camera's shared values: the flow and web-scene types its callers pass, and the camera
 * now in use (1 front, 2 back), kept across the camera screens of the process.
 */
public class FlowCameraConstant
{
  /** The story flow type (other flow types are plain short-video flows). */
  public static final int FLOW_TYPE_STORY = 1;
  /** Web scene types (the WebSceneType extra of a publish from a web page). */
  public static final int WEB_SCENE_DEFAULT = 0;
  public static final int WEB_SCENE_STORY = 1;

  /** The camera the user last chose, 1 front or 2 back. */
  public static int cameraId = 1;
  public static int cameraType = 1;
  public static int cameraFacing = 1;
  /** The camera open now, 1 front or 2 back. */
  public static int currentCamera = 1;
  public static int currentCameraFacing = 1;
  public static int currentCameraType = 1;
  /** Preview height over width. */
  public static float previewRatio = 0.75F;
}
