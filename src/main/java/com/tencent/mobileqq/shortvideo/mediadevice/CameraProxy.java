/*
 * Wraps one android.hardware.Camera for the flow camera. prepare opens the camera that the shared
 * FlowCameraConstant.cameraId asks for and publishes it to CameraControl. startPreview remembers
 * its texture and callback, so switchCamera can release the camera, flip the id and restart on the
 * same targets. release clears the shared reference again. Failures are never thrown to callers;
 * fail routes them to the optional exception handler, and calls other than prepare and
 * startPreview do nothing while no camera is open.
 */
package com.tencent.mobileqq.shortvideo.mediadevice;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.os.Handler;

import com.tencent.mobileqq.activity.richmedia.FlowCameraConstant;
import com.tencent.mobileqq.activity.richmedia.state.RMVideoClipSpec;

import java.util.ArrayList;
import java.util.List;

/**
 * The flow camera's camera, on android.hardware.Camera: opens the camera FlowCameraConstant.cameraId
 * names (1 front, 2 back), previews into a texture, takes pictures, switches, focuses on a tapped
 * area and drives the flash (a torch while recording, a flash for photos). A failure goes to the
 * exception handler.
 */
public class CameraProxy
{
  private final Context context;
  private final Handler handler;
  /**
   * Optional; while none is set, failures are dropped without a trace.
   */
  private CameraExceptionHandler exceptionHandler;
  private Camera camera;
  /**
   * Kept from the last startPreview so switchCamera can restart on the same texture and callback.
   */
  private SurfaceTexture previewTexture;
  private Camera.PreviewCallback previewCallback;
  /** What the recording wants of the camera (its clip spec), set by the flow camera. */
  public RMVideoClipSpec videoConfig;

  public CameraProxy(Context context, Handler handler)
  {
    this.context = context;
    this.handler = handler;
  }

  public void setExceptionHandler(CameraExceptionHandler exceptionHandler)
  {
    this.exceptionHandler = exceptionHandler;
  }

  private void fail(String step, Throwable error)
  {
    if (this.exceptionHandler != null) {
      this.exceptionHandler.onException(step, error);
    }
  }

  /**
   * Maps the flow camera's id to a hardware index: 1 asks for the front facing and any other value
   * for the back, and the first matching index wins. With no match it falls back to index 0, so a
   * device with only a back camera opens that one when 1 is asked. -1 means there is no camera at
   * all.
   */
  private static int findCamera(int cameraId)
  {
    int facing = cameraId == 1 ? Camera.CameraInfo.CAMERA_FACING_FRONT : Camera.CameraInfo.CAMERA_FACING_BACK;
    Camera.CameraInfo info = new Camera.CameraInfo();
    for (int i = 0; i < Camera.getNumberOfCameras(); i++)
    {
      Camera.getCameraInfo(i, info);
      if (info.facing == facing) {
        return i;
      }
    }
    return Camera.getNumberOfCameras() > 0 ? 0 : -1;
  }

  /** Opens the chosen camera; true when it opened. */
  public boolean prepare()
  {
    // Already open; calling Camera.open again on a camera this process holds throws.
    if (this.camera != null) {
      return true;
    }
    int index = findCamera(FlowCameraConstant.cameraId);
    try
    {
      if (index < 0) {
        // Thrown inside the try so that a device with no camera takes the same fail path as a
        // failed open.
        throw new RuntimeException("no camera");
      }
      this.camera = Camera.open(index);
      // Published at once so zoom requests from the bar reach this camera.
      CameraControl.getInstance().setCamera(this.camera);
    }
    catch (RuntimeException e)
    {
      fail("open", e);
      return false;
    }
    // Records the id that was asked for, even when findCamera fell back to a camera facing the
    // other way.
    FlowCameraConstant.currentCamera = FlowCameraConstant.cameraId;
    FlowCameraConstant.currentCameraFacing = FlowCameraConstant.cameraId;
    return true;
  }

  public Camera.Parameters getParameters()
  {
    // Null while the camera is closed, so callers must check.
    return this.camera == null ? null : this.camera.getParameters();
  }

  /** Previews into texture; frames go to the preview callback. */
  public void startPreview(SurfaceTexture texture, Camera.PreviewCallback callback)
  {
    // Stored before the open attempt, so a later switchCamera reuses them even if this open fails.
    this.previewTexture = texture;
    this.previewCallback = callback;
    if ((this.camera == null) && (!prepare())) {
      return;
    }
    try
    {
      // A null texture still starts the preview, so frames reach the callback before the view's
      // texture exists.
      if (texture != null) {
        this.camera.setPreviewTexture(texture);
      }
      this.camera.setPreviewCallback(callback);
      this.camera.startPreview();
    }
    catch (Exception e)
    {
      fail("preview", e);
    }
  }

  public void resumePreview()
  {
    if (this.camera != null) {
      this.camera.startPreview();
    }
  }

  public void stopPreview()
  {
    if (this.camera != null)
    {
      // The callback is cleared before stopping, so no further frames reach the old callback.
      this.camera.setPreviewCallback(null);
      this.camera.stopPreview();
    }
  }

  public void release()
  {
    if (this.camera == null) {
      return;
    }
    // Stops the preview and detaches the callback before releasing, then clears CameraControl's
    // reference so zoom requests return false instead of touching a released camera.
    stopPreview();
    this.camera.release();
    this.camera = null;
    CameraControl.getInstance().setCamera(null);
  }

  public void switchCamera()
  {
    release();
    // Flips 1 to 2 and every other id to 1.
    FlowCameraConstant.cameraId = FlowCameraConstant.cameraId == 1 ? 2 : 1;
    // The preview restarts only if the new camera opened; on failure the exception handler has
    // already been told and the proxy stays closed.
    if (prepare()) {
      startPreview(this.previewTexture, this.previewCallback);
    }
  }

  public void takePicture(Camera.ShutterCallback shutter, Camera.PictureCallback raw, Camera.PictureCallback jpeg)
  {
    if (this.camera == null)
    {
      // With no camera the failure is reported instead of thrown, and none of the picture
      // callbacks will fire.
      fail("takePicture", new IllegalStateException("camera not open"));
      return;
    }
    try
    {
      this.camera.takePicture(shutter, raw, jpeg);
    }
    catch (RuntimeException e)
    {
      fail("takePicture", e);
    }
  }

  /**
   * Reads the parameters, changes them and writes them back. A camera without flash returns null
   * modes, and an unlisted mode leaves the camera as it is, so a front camera with no flash
   * ignores the torch.
   */
  private void setFlashMode(String mode)
  {
    if (this.camera == null) {
      return;
    }
    Camera.Parameters parameters = this.camera.getParameters();
    List<String> modes = parameters.getSupportedFlashModes();
    if ((modes == null) || (!modes.contains(mode))) {
      return;
    }
    parameters.setFlashMode(mode);
    this.camera.setParameters(parameters);
  }

  /** The torch, for recording in the dark. */
  public void setFlashLight(boolean on)
  {
    setFlashMode(on ? Camera.Parameters.FLASH_MODE_TORCH : Camera.Parameters.FLASH_MODE_OFF);
  }

  /** The flash of the next photo. */
  public void setFlashOn(boolean on)
  {
    setFlashMode(on ? Camera.Parameters.FLASH_MODE_ON : Camera.Parameters.FLASH_MODE_OFF);
  }

  /** Focuses and meters on the tapped areas (camera coordinates, -1000..1000). */
  public void requestFocus(Rect focusArea, Rect meteringArea, Camera.AutoFocusCallback callback)
  {
    if (this.camera == null) {
      return;
    }
    try
    {
      Camera.Parameters parameters = this.camera.getParameters();
      // Focus and metering each get one area with the highest weight, 1000, set only where the
      // camera accepts any areas.
      if (parameters.getMaxNumFocusAreas() > 0)
      {
        List<Camera.Area> areas = new ArrayList<Camera.Area>();
        areas.add(new Camera.Area(focusArea, 1000));
        parameters.setFocusAreas(areas);
      }
      if (parameters.getMaxNumMeteringAreas() > 0)
      {
        List<Camera.Area> areas = new ArrayList<Camera.Area>();
        areas.add(new Camera.Area(meteringArea, 1000));
        parameters.setMeteringAreas(areas);
      }
      this.camera.setParameters(parameters);
      // Any focus still running is cancelled first, so the new areas take effect in a fresh
      // autoFocus whose result goes to callback.
      this.camera.cancelAutoFocus();
      this.camera.autoFocus(callback);
    }
    catch (RuntimeException e)
    {
      fail("focus", e);
    }
  }

  /** The recording is over: the torch goes off. */
  public void finishRecord()
  {
    // FLASH_MODE_OFF also clears a photo flash that setFlashOn set.
    setFlashLight(false);
  }
}
