/*
 * Holds at most one open camera at a time: openCamera does nothing while one is held, and
 * releaseCamera clears both it and CameraControl's reference. Every open is undone by pause,
 * switch, detach or a failed open. Each preview frame is stored, and while recording it is counted
 * and checked against the length limit. A recording holds the camera unlocked for MediaRecorder. A
 * non-null recorder is the only recording flag, and every stop path clears it, releases the
 * recorder and relocks the camera.
 */
package com.tencent.mobileqq.richmedia.capture.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.hardware.Camera;
import android.media.MediaRecorder;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.FrameLayout;

import com.tencent.mobileqq.shortvideo.mediadevice.CameraControl;
import com.tencent.qphone.base.util.QLog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * The camera preview of the capture screens, on android.hardware.Camera: opened on resume and
 * released on pause, it takes JPEG photos and records mp4 videos (MediaRecorder) into the app's
 * capture folder and tells its CaptureListener. Camera 1 is the front one, 2 the back one.
 * Effects (filters, beauty) are kept as settings; no renderer draws them here.
 */
public class CameraCaptureView
  extends FrameLayout
  implements SurfaceHolder.Callback, Camera.PreviewCallback
{
  private static final String TAG = "CameraCaptureView";
  public static final int CAMERA_FRONT = 1;
  public static final int CAMERA_BACK = 2;

  protected CameraCaptureView$CaptureParam captureParam = new CameraCaptureView$CaptureParam();
  protected CameraCaptureView$CaptureListener captureListener;
  private final SurfaceView surfaceView;
  private Camera camera;
  /**
   * Only 1 maps to the front camera; any other value looks for the back one. The value survives
   * release, so the next open picks the same facing.
   */
  private int selectedCamera = CAMERA_BACK;
  /**
   * Kept while no camera is open, so a later open starts the preview only if enabled.
   */
  private boolean previewEnabled = true;
  private boolean blockCamera;
  private boolean firstFrameShown;
  /**
   * The newest preview buffer, used as the photo fallback; frameWidth and frameHeight are the
   * sizes the camera reported on open.
   */
  private byte[] lastFrame;
  private int frameWidth;
  private int frameHeight;
  private MediaRecorder recorder;
  private String videoPath;
  /**
   * Uptime in ms at recording start, from which progress and the result's duration are measured.
   */
  private long recordStartTime;
  private int recordFrameCount;
  /**
   * True from takePicture until the picture callback, which refuses a second shot meanwhile.
   */
  private boolean capturing;

  public CameraCaptureView(Context context)
  {
    this(context, null);
  }

  public CameraCaptureView(Context context, AttributeSet attrs)
  {
    super(context, attrs);
    // The surface fills the view, and its holder callback lets the preview be reattached when the
    // surface is created.
    this.surfaceView = new SurfaceView(context);
    this.surfaceView.getHolder().addCallback(this);
    addView(this.surfaceView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
  }

  /** The param's camera, when it names one, is the one the view opens. */
  public void setCaptureParam(CameraCaptureView$CaptureParam captureParam)
  {
    this.captureParam = captureParam;
    if (captureParam.cameraType != 0) {
      this.selectedCamera = captureParam.cameraType;
    }
  }

  public void setCaptureListener(CameraCaptureView$CaptureListener listener)
  {
    this.captureListener = listener;
  }

  /** While blocked (a story is being published) the camera is not opened on resume. */
  public void setBlockCameraFlag(boolean block)
  {
    this.blockCamera = block;
  }

  public void setPreviewEnable(boolean enabled)
  {
    this.previewEnabled = enabled;
    // With no camera open only the flag changes, and openCamera applies it later.
    if (this.camera == null) {
      return;
    }
    if (enabled) {
      this.camera.startPreview();
    } else {
      this.camera.stopPreview();
    }
  }

  public int getSelectedCamera()
  {
    return this.selectedCamera;
  }

  public void setSelectedCamera(int selectedCamera)
  {
    this.selectedCamera = selectedCamera;
  }

  public void onResume()
  {
    if (this.blockCamera) {
      // The block is used up by one resume; the next resume opens the camera.
      this.blockCamera = false;
      return;
    }
    openCamera();
  }

  public void onPause()
  {
    // A running recording is finished through stopRecord first, so its file is closed and reported
    // before the camera is released.
    if (this.recorder != null) {
      stopRecord();
    }
    releaseCamera();
    if (this.captureListener != null) {
      this.captureListener.onCameraStopped();
    }
  }

  /** The id of the camera facing the selected way, -1 when the device has none. */
  private int findCameraId(int cameraType)
  {
    int facing = cameraType == CAMERA_FRONT ? Camera.CameraInfo.CAMERA_FACING_FRONT : Camera.CameraInfo.CAMERA_FACING_BACK;
    Camera.CameraInfo info = new Camera.CameraInfo();
    int count = Camera.getNumberOfCameras();
    for (int i = 0; i < count; i++)
    {
      Camera.getCameraInfo(i, info);
      if (info.facing == facing) {
        return i;
      }
    }
    // With no camera facing that way, camera 0 is used; e.g. a device with only a back camera
    // opens it when front is asked.
    return count > 0 ? 0 : -1;
  }

  private void openCamera()
  {
    // The guard keeps repeated resumes from opening a second camera.
    if (this.camera != null) {
      return;
    }
    int id = findCameraId(this.selectedCamera);
    try
    {
      if (id < 0) {
        // Thrown so the no-camera case takes the same cleanup and error callback as a failed open.
        throw new RuntimeException("no camera");
      }
      this.camera = Camera.open(id);
      // Shared through CameraControl so other code reaches the same camera; releaseCamera clears
      // it.
      CameraControl.getInstance().setCamera(this.camera);
      Camera.Parameters parameters = this.camera.getParameters();
      if ((this.captureParam.previewWidth > 0) && (this.captureParam.previewHeight > 0)) {
        parameters.setPreviewSize(this.captureParam.previewWidth, this.captureParam.previewHeight);
      }
      if ((this.captureParam.photoWidth > 0) && (this.captureParam.photoHeight > 0)) {
        parameters.setPictureSize(this.captureParam.photoWidth, this.captureParam.photoHeight);
      }
      this.camera.setParameters(parameters);
      // The size is read back from the camera, so it is known even when the params asked for none.
      Camera.Size size = this.camera.getParameters().getPreviewSize();
      this.frameWidth = size.width;
      this.frameHeight = size.height;
      this.camera.setPreviewDisplay(this.surfaceView.getHolder());
      this.camera.setPreviewCallback(this);
      // Reset so onFirstFrameShown fires again for each newly opened camera.
      this.firstFrameShown = false;
      if (this.previewEnabled) {
        this.camera.startPreview();
      }
    }
    catch (Exception e)
    {
      QLog.e(TAG, 1, "open camera " + this.selectedCamera + " failed", e);
      // Release undoes a partly opened camera so the next open starts clean.
      releaseCamera();
      if (this.captureListener != null) {
        this.captureListener.onCameraError();
      }
      return;
    }
    // onCameraReady is sent only when every step above succeeded.
    if (this.captureListener != null) {
      this.captureListener.onCameraReady();
    }
  }

  private void releaseCamera()
  {
    if (this.camera == null) {
      return;
    }
    // The frame callback is removed before release so no frame arrives for a released camera.
    this.camera.setPreviewCallback(null);
    this.camera.stopPreview();
    this.camera.release();
    this.camera = null;
    CameraControl.getInstance().setCamera(null);
  }

  public void switchCamera()
  {
    // Switching is refused while recording, since the recorder holds the camera.
    if (this.recorder != null) {
      return;
    }
    releaseCamera();
    // Flips 1 to 2 and any other value to 1.
    this.selectedCamera = this.selectedCamera == CAMERA_FRONT ? CAMERA_BACK : CAMERA_FRONT;
    openCamera();
    // Sent after openCamera returns, whether or not it succeeded, so an onCameraError comes first.
    if (this.captureListener != null) {
      this.captureListener.onCameraSwitched(this.selectedCamera == CAMERA_FRONT);
    }
  }

  @Override
  public void onPreviewFrame(byte[] data, Camera camera)
  {
    // Kept as the photo fallback for a camera that returns no JPEG.
    this.lastFrame = data;
    if (this.recorder != null) {
      // Counts the frames seen while recording; the count becomes the result's frame count.
      this.recordFrameCount += 1;
      if (this.captureListener != null) {
        long duration = SystemClock.uptimeMillis() - this.recordStartTime;
        this.captureListener.onProgress(duration);
        // E.g. a maxDuration of 10000 stops on the first frame 10 s or more after start; 0 or less
        // never stops here.
        if ((this.captureParam.maxDuration > 0) && (duration >= this.captureParam.maxDuration)) {
          stopRecord();
        }
      }
    }
    if (!this.firstFrameShown)
    {
      this.firstFrameShown = true;
      if (this.captureListener != null) {
        this.captureListener.onFirstFrameShown();
      }
    }
  }

  /** Where captures are written: the app's capture folder. */
  protected File captureDir()
  {
    // Uses the external app files folder when there is one, else the internal one. The mkdirs
    // result is not checked, so an existing folder is fine.
    File dir = new File(getContext().getExternalFilesDir(null) != null ? getContext().getExternalFilesDir(null) : getContext().getFilesDir(), "capture");
    dir.mkdirs();
    return dir;
  }

  public void takePicture()
  {
    // A shot with no camera is refused with error 1, and a shot while one is pending with error 2.
    if ((this.camera == null) || (this.capturing)) {
      if (this.captureListener != null) {
        this.captureListener.onCaptureError(this.camera == null ? 1 : 2);
      }
      return;
    }
    this.capturing = true;
    if (this.captureListener != null) {
      this.captureListener.onCaptureStarted();
    }
    // Only the JPEG callback is given, and the result arrives later in PictureTaken.
    this.camera.takePicture(null, null, new PictureTaken());
  }

  private class PictureTaken
    implements Camera.PictureCallback
  {
    @Override
    public void onPictureTaken(byte[] data, Camera camera)
    {
      // Cleared before saving, so the next shot is allowed even if saving fails.
      CameraCaptureView.this.capturing = false;
      CameraCaptureView.this.onJpegTaken(data);
      // The preview stops after a picture, so it is restarted here when still wanted.
      if ((CameraCaptureView.this.camera != null) && (CameraCaptureView.this.previewEnabled)) {
        CameraCaptureView.this.camera.startPreview();
      }
    }
  }

  void onJpegTaken(byte[] jpeg)
  {
    // Named by the current time in ms inside the capture folder.
    File file = new File(captureDir(), "photo_" + System.currentTimeMillis() + ".jpg");
    CameraCaptureView$PhotoCaptureResult result = new CameraCaptureView$PhotoCaptureResult();
    try
    {
      FileOutputStream out = new FileOutputStream(file);
      try
      {
        if ((jpeg != null) && (jpeg.length > 0))
        {
          out.write(jpeg);
          result.width = this.captureParam.photoWidth;
          result.height = this.captureParam.photoHeight;
        }
        else
        {
          // The camera gave no JPEG: the last preview frame is the photo.
          if (this.lastFrame == null) {
            throw new IOException("no picture data");
          }
          // The frame is decoded at the size read when the camera opened.
          Bitmap bitmap = nv21ToBitmap(this.lastFrame, this.frameWidth, this.frameHeight);
          bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
          result.width = this.frameWidth;
          result.height = this.frameHeight;
        }
      }
      finally
      {
        out.close();
      }
    }
    catch (IOException e)
    {
      QLog.e(TAG, 1, "save photo failed", e);
      // A failed save leaves no partial file, and only the error callback is sent.
      file.delete();
      if (this.captureListener != null) {
        this.captureListener.onCaptureError(3);
      }
      return;
    }
    result.filePath = file.getAbsolutePath();
    result.cameraType = this.selectedCamera;
    if (this.captureListener != null) {
      this.captureListener.onPhotoCaptured(result);
    }
  }

  /**
   * Converts an NV21 frame to opaque ARGB. The frame is a full Y plane followed by interleaved V,U
   * bytes at half resolution on both axes. Each channel is computed in fixed point with 10
   * fractional bits.
   */
  public static Bitmap nv21ToBitmap(byte[] nv21, int width, int height)
  {
    int[] argb = new int[width * height];
    int frameSize = width * height;
    for (int j = 0; j < height; j++)
    {
      // Each pair of rows shares one chroma row starting at frameSize plus (j/2) widths; e.g. at
      // width 4 and height 4, rows 0 and 1 read chroma from offset 16.
      int uvp = frameSize + (j >> 1) * width;
      int u = 0;
      int v = 0;
      for (int i = 0; i < width; i++)
      {
        // Luma below 16 counts as black.
        int y = Math.max(0, (0xff & nv21[j * width + i]) - 16);
        // A new V,U pair is read on even columns so two neighboring pixels share it, and the
        // length check stops a short buffer from being read past its end.
        if (((i & 1) == 0) && (uvp + 1 < nv21.length))
        {
          v = (0xff & nv21[uvp++]) - 128;
          u = (0xff & nv21[uvp++]) - 128;
        }
        int y1192 = 1192 * y;
        int r = clamp(y1192 + 1634 * v);
        int g = clamp(y1192 - 833 * v - 400 * u);
        int b = clamp(y1192 + 2066 * u);
        // Each channel is an 18-bit value. The shifts move its top 8 bits into the red, green and
        // blue bytes, and alpha is forced to opaque.
        argb[j * width + i] = 0xff000000 | ((r << 6) & 0xff0000) | ((g >> 2) & 0xff00) | ((b >> 10) & 0xff);
      }
    }
    return Bitmap.createBitmap(argb, width, height, Bitmap.Config.ARGB_8888);
  }

  private static int clamp(int value)
  {
    // 262143 is the largest 18-bit value, so each channel lands in 0 to 255 after its shift.
    return value < 0 ? 0 : (value > 262143 ? 262143 : value);
  }

  public void startRecord()
  {
    // Refused with error 1 when no camera is open, and with error 2 when a recording is already
    // running.
    if ((this.camera == null) || (this.recorder != null)) {
      if (this.captureListener != null) {
        this.captureListener.onCaptureError(this.camera == null ? 1 : 2);
      }
      return;
    }
    this.videoPath = new File(captureDir(), "video_" + System.currentTimeMillis() + ".mp4").getAbsolutePath();
    MediaRecorder mediaRecorder = new MediaRecorder();
    try
    {
      // The camera must be unlocked before MediaRecorder can take it, and every path that ends the
      // recording relocks it.
      this.camera.unlock();
      mediaRecorder.setCamera(this.camera);
      // The setters follow the order MediaRecorder requires: sources, then output format, then
      // encoders, sizes and output, then prepare and start.
      mediaRecorder.setAudioSource(MediaRecorder.AudioSource.CAMCORDER);
      mediaRecorder.setVideoSource(MediaRecorder.VideoSource.CAMERA);
      mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
      mediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
      mediaRecorder.setVideoEncoder(MediaRecorder.VideoEncoder.H264);
      if ((this.captureParam.videoWidth > 0) && (this.captureParam.videoHeight > 0)) {
        mediaRecorder.setVideoSize(this.captureParam.videoWidth, this.captureParam.videoHeight);
      }
      if (this.captureParam.maxDuration > 0) {
        // maxDuration goes to the recorder in milliseconds as well.
        mediaRecorder.setMaxDuration(this.captureParam.maxDuration);
      }
      if (this.captureParam.videoBitrate > 0) {
        mediaRecorder.setVideoEncodingBitRate(this.captureParam.videoBitrate);
      }
      mediaRecorder.setOutputFile(this.videoPath);
      mediaRecorder.setPreviewDisplay(this.surfaceView.getHolder().getSurface());
      mediaRecorder.prepare();
      mediaRecorder.start();
    }
    catch (Exception e)
    {
      QLog.e(TAG, 1, "start record failed", e);
      // On failure the recorder is dropped and the camera taken back, so the view stays idle and
      // error 4 is reported.
      mediaRecorder.release();
      this.camera.lock();
      if (this.captureListener != null) {
        this.captureListener.onCaptureError(4);
      }
      return;
    }
    // Set only after start succeeded, so a non-null recorder always means a recording that
    // started.
    this.recorder = mediaRecorder;
    this.recordStartTime = SystemClock.uptimeMillis();
    this.recordFrameCount = 0;
    if (this.captureListener != null) {
      this.captureListener.onRecordingStart();
    }
  }

  public void stopRecord()
  {
    if (this.recorder == null) {
      return;
    }
    MediaRecorder mediaRecorder = this.recorder;
    // Cleared first, so a frame callback or a second stop during teardown sees no recording and
    // does nothing.
    this.recorder = null;
    boolean ok = true;
    try
    {
      mediaRecorder.stop();
    }
    catch (RuntimeException e)
    {
      // stop() fails when no frame was recorded.
      ok = false;
    }
    // The recorder is released and the camera relocked whether or not stop succeeded.
    mediaRecorder.release();
    if (this.camera != null) {
      this.camera.lock();
    }
    if (this.captureListener == null) {
      return;
    }
    this.captureListener.onRecordingStop();
    // A failed stop deletes the file and reports error 5 instead of a result.
    if (!ok)
    {
      new File(this.videoPath).delete();
      this.captureListener.onCaptureError(5);
      return;
    }
    CameraCaptureView$VideoCaptureResult result = new CameraCaptureView$VideoCaptureResult();
    result.videoMp4FilePath = this.videoPath;
    result.videoFrameCount = this.recordFrameCount;
    // Measured at stop time; e.g. a start at uptime 5000 and a stop at 8200 give 3200 ms.
    result.duration = SystemClock.uptimeMillis() - this.recordStartTime;
    result.width = this.captureParam.videoWidth;
    result.height = this.captureParam.videoHeight;
    result.cameraType = this.selectedCamera;
    this.captureListener.onVideoCaptured(result);
  }

  /** Zooms the camera by a factor of the current zoom and tells the listener (zoom type 1, the camera's zoom step). */
  public void zoomBy(float factor)
  {
    if (this.camera == null) {
      return;
    }
    Camera.Parameters parameters = this.camera.getParameters();
    if (!parameters.isZoomSupported()) {
      return;
    }
    int max = parameters.getMaxZoom();
    int zoom = parameters.getZoom();
    // The change is (factor - 1) times the full range, added to the current step and kept within
    // 0..max; e.g. max 60, zoom 10 and factor 1.1 give round(10 + 6) = 16.
    int next = Math.max(0, Math.min(max, Math.round(zoom + (factor - 1.0F) * max)));
    // When the step did not change, no parameters are set and no callback is sent.
    if (next == zoom) {
      return;
    }
    parameters.setZoom(next);
    this.camera.setParameters(parameters);
    if (this.captureListener != null) {
      this.captureListener.onZoomChanged(1, next);
    }
  }

  public void focus()
  {
    if (this.camera == null) {
      return;
    }
    // Any running focus is cancelled so the new request starts fresh; with no callback given, the
    // focus result is not observed.
    this.camera.cancelAutoFocus();
    this.camera.autoFocus(null);
  }

  /** Drops a capture in progress and goes back to the idle preview. */
  public void resetCapture()
  {
    // Also clears the photo flag, so a pending picture no longer blocks the next shot.
    this.capturing = false;
    if (this.recorder != null)
    {
      MediaRecorder mediaRecorder = this.recorder;
      this.recorder = null;
      try
      {
        // Stop can fail when nothing was recorded, and that failure is only logged because the
        // file is deleted anyway.
        mediaRecorder.stop();
      }
      catch (RuntimeException e)
      {
        QLog.w(TAG, 1, "reset while recording: " + e);
      }
      mediaRecorder.release();
      if (this.camera != null) {
        this.camera.lock();
      }
      // No callback is sent, so the recording is dropped without a result or error.
      new File(this.videoPath).delete();
    }
  }

  public boolean isRecording()
  {
    return this.recorder != null;
  }

  @Override
  public void surfaceCreated(SurfaceHolder holder)
  {
    // With no camera open, openCamera attaches the holder itself later; otherwise the open
    // camera's preview is reattached to the new surface.
    if (this.camera == null) {
      return;
    }
    try
    {
      this.camera.setPreviewDisplay(holder);
    }
    catch (IOException e)
    {
      QLog.e(TAG, 1, "preview display failed", e);
    }
  }

  @Override
  public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {}

  @Override
  public void surfaceDestroyed(SurfaceHolder holder) {}

  @Override
  protected void onDetachedFromWindow()
  {
    super.onDetachedFromWindow();
    // Detaching releases the camera even without onPause, then tells the listener the view is
    // gone.
    releaseCamera();
    if (this.captureListener != null) {
      this.captureListener.onCameraDestroy();
    }
  }
}
