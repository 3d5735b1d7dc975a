package com.tencent.mobileqq.activity.richmedia.state;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.tencent.common.app.AppInterface;
import com.tencent.mobileqq.activity.richmedia.Size;
import com.tencent.mobileqq.shortvideo.VideoEnvironment;
import com.tencent.mobileqq.shortvideo.hwcodec.HwEnvData;
import com.tencent.mobileqq.shortvideo.hwcodec.SVHwAutoSegmentMgr;
import com.tencent.mobileqq.shortvideo.mediadevice.CameraProxy;
import com.tencent.mobileqq.shortvideo.mediadevice.CodecParam;
import com.tencent.mobileqq.shortvideo.mediadevice.PreviewContext;
import com.tencent.mobileqq.richmedia.mediacodec.encoder.EncodeConfig;
import com.tencent.mobileqq.richmedia.mediacodec.recorder.HWEncodeListener;
import com.tencent.qphone.base.util.QLog;

import java.io.File;
import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * The short-video recording's state, shared by the capture views of the process (one view owns it
 * at a time): the folders of the account's recordings, the clip spec, the preview that counts the
 * frames, the segments recorded and their time, and the states idle (1), recording (2) and
 * preview of the recording (4), which the owning view is told to show.
 */
public class RMVideoStateMgr
{
  private static final String TAG = "RMVideoStateMgr";
  public static final int STATE_IDLE = 1;
  public static final int STATE_RECORD = 2;
  public static final int STATE_PREVIEW = 4;
  private static final RMVideoStateMgr INSTANCE = new RMVideoStateMgr();
  /** Whether the recorded frames lie on their side (the cover is then made with width and height swapped). */
  public static boolean needRotate;

  public boolean created;
  public final AtomicInteger state = new AtomicInteger(STATE_IDLE);
  public RMViewSTInterface stateView;
  public RMVideoSwitchCameraPicMgr switchCameraPicMgr = new RMVideoSwitchCameraPicMgr(null);
  public final RMVideoThumbGenMgr thumbGenMgr = new RMVideoThumbGenMgr();
  public final SVHwAutoSegmentMgr recordController = new SVHwAutoSegmentMgr();
  public RMVideoClipSpec clipSpec = new RMVideoClipSpec();
  public PreviewContext previewContext;
  public RMVideoStateMgr$EncodeRefHolder videoFilter;
  public RMVideoStateMgr$EncodeRefHolder movieFilter;
  public CameraProxy cameraProxy;
  public Size previewSize = new Size(CodecParam.captureWidth, CodecParam.captureWidth * 9 / 16);
  public Size surfaceSize;
  public String mVideoFileDir;
  public String saveDir;
  public String outputDir;
  public String outputPath;
  public String recordPath;
  public String videoFilePath;
  public String audioFilePath;
  public int videoBitrate = CodecParam.maxRate / 1000;
  public int previewMode;
  public int encodeMode = 4;
  public int videoFileState;
  public int progressUpdateCount;
  public int recordedCount;
  public long recordStartTime;
  /** Recorded time in ms: of all segments (totalTime, totalRecordTime) and as the recording stands (recordTime). */
  public double totalTime;
  public double totalRecordTime;
  public double recordTime;
  /** The time (ms) of each recorded segment, in order. */
  private final ArrayList<Long> segmentTimes = new ArrayList<Long>();
  public boolean canGenThumb = true;
  public boolean needGenThumbPic;
  private boolean recording;
  private boolean audioRecording;
  private boolean cameraSwitching;
  private int sourceType;
  private boolean hasFilterSo;
  private int maxDuration = CodecParam.maxRecordTime / 1000;
  private float zoom = 1.0F;
  private final Handler progressHandler = new Handler(Looper.getMainLooper());
  /** While recording, the view is told the recorded time every PROGRESS_INTERVAL ms; at the longest recording it ends. */
  private final Runnable progressTick = new Runnable()
  {
    public void run()
    {
      tickProgress();
    }
  };
  private static final long PROGRESS_INTERVAL = 100L;
  /** The hardware encoder's output and its listener, for a recording encoded while it is made. */
  public EncodeConfig encodeConfig;
  public HWEncodeListener hwEncodeListener;

  public void setEncodeConfig(EncodeConfig config)
  {
    this.encodeConfig = config;
  }

  public void setHwEncodeListener(HWEncodeListener listener)
  {
    this.hwEncodeListener = listener;
  }

  public static RMVideoStateMgr getInstance()
  {
    return INSTANCE;
  }

  /** Hardware encoding is used when asked for and the device records and encodes at once. */
  public static boolean isHwEncodeAvailable(boolean requested)
  {
    return requested && HwEnvData.supportRecordAndEncode();
  }

  /** Encode mode 16 (hardware) needs sizes that are multiples of 16. */
  public static boolean needAlign16(int encodeMode)
  {
    return encodeMode == 16;
  }

  /** Takes the state for the view: the account's recording folders are made; false when they cannot be. */
  public boolean init(Context context, String account, RMViewSTInterface view, RMVideoSwitchCameraPicMgr$ViewBitmapSource source)
  {
    this.stateView = view;
    this.switchCameraPicMgr = new RMVideoSwitchCameraPicMgr(source);
    File dir = new File(context.getFilesDir(), "shortvideo/" + account);
    this.mVideoFileDir = dir.getAbsolutePath();
    this.saveDir = this.mVideoFileDir;
    this.outputDir = this.mVideoFileDir;
    this.outputPath = new File(dir, "output.mp4").getAbsolutePath();
    this.recordPath = new File(dir, "record.mp4").getAbsolutePath();
    this.videoFilePath = this.recordPath;
    this.audioFilePath = new File(dir, "record.pcm").getAbsolutePath();
    if (!dir.isDirectory() && !dir.mkdirs())
    {
      QLog.e(TAG, 1, "cannot make " + dir);
      return false;
    }
    resetState(TAG);
    return true;
  }

  /** As init, once the recording environment (the codec library or its fallback) is there. */
  public boolean initEnvironment(Context context, String account, RMViewSTInterface view, RMVideoSwitchCameraPicMgr$ViewBitmapSource source)
  {
    VideoEnvironment.getShortVideoSoLoadStatus();
    return init(context, account, view, source);
  }

  public void configure(int sourceType, boolean hasFilterSo)
  {
    this.sourceType = sourceType;
    this.hasFilterSo = hasFilterSo;
  }

  /** Mode 1 is the plain recording, which every device has. */
  public boolean isModeSupported(int mode)
  {
    return mode == 1;
  }

  /** The recording limit: mode 3 takes the caller's duration (s), others the default. */
  public void initConfig(AppInterface app, int mode, String config, boolean whiteList, int sessionType, int networkType, int duration)
  {
    if ((mode == 3) && (duration > 0)) {
      this.maxDuration = duration;
    } else {
      this.maxDuration = CodecParam.maxRecordTime / 1000;
    }
  }

  public int getMaxDuration()
  {
    return this.maxDuration;
  }

  /** What the camera is to record: the clip spec. */
  public RMVideoClipSpec getVideoConfig()
  {
    return this.clipSpec;
  }

  public void setCameraProxy(CameraProxy cameraProxy)
  {
    this.cameraProxy = cameraProxy;
  }

  public void setPreviewContext(PreviewContext previewContext)
  {
    this.previewContext = previewContext;
  }

  public boolean setEncodeMode(int mode)
  {
    this.encodeMode = mode;
    return true;
  }

  public void updateClipSpec(RMVideoClipSpec spec, int encodeMode)
  {
    this.clipSpec = spec;
    this.encodeMode = encodeMode;
  }

  /** The crop of a spec whose width is the screen's: the height is cut from the offset (aligned). */
  public void fitClipWidth(int align, RMVideoClipSpec spec, int offset)
  {
    spec.cropX = 0;
    spec.cropY = Math.max(0, offset - offset % align);
    spec.cropWidth = spec.clipWidth;
    spec.cropHeight = spec.clipHeight;
  }

  /** The crop of a spec whose height is the screen's: the width is cut from the offset (aligned). */
  public void fitClipHeight(int align, RMVideoClipSpec spec, int offset)
  {
    spec.cropX = Math.max(0, offset - offset % align);
    spec.cropY = 0;
    spec.cropWidth = spec.clipWidth;
    spec.cropHeight = spec.clipHeight;
  }

  public float getZoom()
  {
    return this.zoom;
  }

  public float getZoomRate()
  {
    return this.zoom;
  }

  public void resumePreview()
  {
    if (this.cameraProxy != null) {
      this.cameraProxy.resumePreview();
    }
  }

  public void onResume()
  {
    this.audioRecording = true;
  }

  public void onPause()
  {
    if (this.recording) {
      stopRecord();
    }
  }

  public void closeAudioRecord()
  {
    this.audioRecording = false;
  }

  /** A new segment starts counting frames. */
  public void startRecord()
  {
    if (this.recording) {
      return;
    }
    this.recording = true;
    this.recordStartTime = SystemClock.uptimeMillis();
    if (this.previewContext != null) {
      this.previewContext.recordPath = this.videoFilePath;
      this.previewContext.startRecord();
    }
    changeState(STATE_RECORD);
    this.progressHandler.postDelayed(this.progressTick, PROGRESS_INTERVAL);
  }

  private void tickProgress()
  {
    RMViewSTInterface view = this.stateView;
    if (!this.recording || (view == null)) {
      return;
    }
    int progress = (int)(this.totalTime + SystemClock.uptimeMillis() - this.recordStartTime);
    if (progress >= this.maxDuration * 1000)
    {
      stopRecord();
      view.onRecordProgress(progress, true);
      view.recordVideoFinish();
      return;
    }
    view.onRecordProgress(progress, false);
    this.progressHandler.postDelayed(this.progressTick, PROGRESS_INTERVAL);
  }

  /** The segment ends; its time is added to the recording. */
  public void stopRecord()
  {
    if (!this.recording) {
      return;
    }
    this.recording = false;
    this.progressHandler.removeCallbacks(this.progressTick);
    if (this.previewContext != null) {
      this.previewContext.stopRecord();
    }
    long segmentTime = SystemClock.uptimeMillis() - this.recordStartTime;
    this.segmentTimes.add(segmentTime);
    this.totalTime += segmentTime;
    this.totalRecordTime = this.totalTime;
    this.recordTime = this.totalTime;
    this.recordedCount++;
  }

  public void setRecording(boolean recording)
  {
    this.recording = recording;
  }

  /** Tells the view to show the state: idle, recording or preview of the recording. */
  public void changeState(int newState)
  {
    this.state.set(newState);
    RMViewSTInterface view = this.stateView;
    if (view == null) {
      return;
    }
    if (newState == STATE_RECORD) {
      view.initRecordStateUI();
    } else if (newState == STATE_PREVIEW) {
      view.initPreviewStateUI();
    } else {
      view.initIdleStateUI();
    }
  }

  public boolean isPreviewState()
  {
    return this.state.get() == STATE_PREVIEW;
  }

  /** The recording to preview: true when its video file is there. */
  public boolean prepareVideoFiles(int orientation)
  {
    this.videoFileState = (this.videoFilePath != null) && new File(this.videoFilePath).exists() ? 1 : 0;
    return this.videoFileState == 1;
  }

  /** Whether the encoded recording came out: some frames were recorded. */
  public boolean checkEncodeResult(int orientation)
  {
    return (this.previewContext != null) && (this.previewContext.getFrameIndex() > 0) || (this.totalTime > 0);
  }

  /** The cover is taken from the middle of the recording (ms). */
  public float getCoverTime()
  {
    return (float)(this.recordTime / 2);
  }

  /** Reverse play needs the native codec. */
  public boolean isReverseEnabled()
  {
    return false;
  }

  public String getVideoInfo()
  {
    return this.clipSpec.videoWidth + "x" + this.clipSpec.videoHeight + "@" + this.videoBitrate + "kbps," + this.encodeMode;
  }

  public RMVideoSwitchCameraPicMgr getCameraPicMgr()
  {
    return this.switchCameraPicMgr;
  }

  /** Drops segments [from, to) and their time. */
  public void deleteSegments(int from, int to, boolean all)
  {
    if (this.previewContext != null) {
      this.previewContext.deleteSegments(from, to);
    }
    for (int i = Math.min(to, this.segmentTimes.size()) - 1; i >= Math.max(0, from); i--) {
      this.totalTime -= this.segmentTimes.remove(i);
    }
    this.totalRecordTime = this.totalTime;
    this.recordTime = this.totalTime;
    if (all || (this.previewContext == null) || (this.previewContext.getSegmentCount() == 0)) {
      clearRecordState();
    }
  }

  public void clearRecordState()
  {
    this.totalTime = 0;
    this.segmentTimes.clear();
    this.totalRecordTime = 0;
    this.recordTime = 0;
    this.recordedCount = 0;
    this.progressUpdateCount = 0;
    this.needGenThumbPic = false;
  }

  public void resetRecord()
  {
    this.recording = false;
    clearRecordState();
    if (this.previewContext != null) {
      this.previewContext.reset();
    }
    this.thumbGenMgr.reset();
  }

  public void resetState(String tag)
  {
    resetRecord();
    this.state.set(STATE_IDLE);
  }

  /** Back from the recording's preview to the camera: the recording is dropped. */
  public void onRevert()
  {
    resetRecord();
    changeState(STATE_IDLE);
  }

  public void beforeSwitchCamera()
  {
    this.cameraSwitching = true;
  }

  public void afterSwitchCamera()
  {
    this.cameraSwitching = false;
  }

  /** While recording, a camera switch ends the segment; the next starts on the new camera. */
  public void onCameraSwitched()
  {
    if (this.previewContext != null) {
      this.previewContext.stopRecord();
    }
  }

  /** A switch needs a new surface while one is going on. */
  public boolean needChangeNewSurfaceView()
  {
    return this.cameraSwitching;
  }

  public boolean shouldChangeSurfaceView()
  {
    return this.cameraSwitching;
  }

  /** The owning view lets go: the recording stops and no view owns the state. */
  public void release()
  {
    if (this.recording) {
      stopRecord();
    }
    this.audioRecording = false;
    this.stateView = null;
  }
}
