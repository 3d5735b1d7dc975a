/*
 * Makes a short video from one still image: it decodes the file at decodeConfig.inputFilePath into
 * a bitmap and feeds the same picture to an HWVideoRecorder repeatedly. The class is the
 * recorder's own listener. startEncode stores the configs and starts recording, and onEncodeStart
 * builds the texture, render buffer and filters and renders the first frame. Each onEncodeFrame
 * then renders the next frame until the time limit, and onEncodeFinish frees the GL objects. Every
 * recorder callback is passed on to the caller's listener when one was given.
 */
package com.qq.im.capture.textmode;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaFormat;
import android.opengl.Matrix;

import com.tencent.mobileqq.richmedia.mediacodec.encoder.EncodeConfig;
import com.tencent.mobileqq.richmedia.mediacodec.encoder.Mp4ReEncoder$EncodeFilterRender;
import com.tencent.mobileqq.richmedia.mediacodec.recorder.HWEncodeListener;
import com.tencent.mobileqq.richmedia.mediacodec.recorder.HWVideoRecorder;
import com.tencent.mobileqq.richmedia.mediacodec.renderer.FilterFactory;
import com.tencent.mobileqq.richmedia.mediacodec.renderer.GPUBaseFilter;
import com.tencent.mobileqq.richmedia.mediacodec.renderer.RenderBuffer;
import com.tencent.mobileqq.richmedia.mediacodec.utils.GlUtil;
import com.tencent.mobileqq.richmedia.mediacodec.videodecoder.DecodeConfig;
import com.tencent.mobileqq.shortvideo.filter.QQFilterRenderManager;
import com.tencent.qphone.base.util.QLog;

import java.util.ArrayList;

import unnamed.VideoEncoder;

public class VideoEncoderImplNoDecoder
  implements HWEncodeListener, VideoEncoder
{
  private GPUBaseFilter baseFilter;
  private Bitmap inputBitmap;
  private int inputTexId = -1;
  private DecodeConfig decodeConfig;
  private EncodeConfig encodeConfig;
  private HWEncodeListener encodeListener;
  private Mp4ReEncoder$EncodeFilterRender filterRender;
  private QQFilterRenderManager filterManager;
  /**
   * Advanced by 40 for each encoded frame; currentPtsUs multiplies it by 1,000,000, so a value of
   * 40 gives 40,000,000.
   */
  private long frameTimeUs;
  private boolean finished;
  /**
   * Time limit, in the same units as frameTimeUs.
   */
  private long maxDurationUs = 1000L;
  private HWVideoRecorder recorder = new HWVideoRecorder();
  private RenderBuffer renderBuffer;
  private ArrayList stickerParams;
  
  @Override
  public void setDynamicStickerParams(ArrayList paramArrayList)
  {
    // Only stored here; onEncodeStart applies them when the list is non-empty, so they must be set
    // before recording starts.
    this.stickerParams = paramArrayList;
  }
  
  @Override
  public void startEncode(DecodeConfig paramDecodeConfig, EncodeConfig paramEncodeConfig, HWEncodeListener paramHWEncodeListener, Mp4ReEncoder$EncodeFilterRender paramEncodeFilterRender)
  {
    // These fields must be set before startRecording, since the recorder is given this object as
    // its listener and the callbacks read them.
    this.decodeConfig = paramDecodeConfig;
    this.encodeConfig = paramEncodeConfig;
    this.encodeListener = paramHWEncodeListener;
    this.filterRender = paramEncodeFilterRender;
    this.recorder.startRecording(paramEncodeConfig, this);
    this.finished = false;
  }
  
  @Override
  public MediaFormat getOutputFormat()
  {
    return this.recorder.getOutputFormat();
  }

  @Override
  public int getVideoOrientation()
  {
    return this.recorder.getVideoOrientation();
  }
  
  @Override
  public void onEncodeStart()
  {
    // Everything built here is freed in onEncodeFinish, so that method assumes this one ran first.
    this.inputBitmap = BitmapFactory.decodeFile(this.decodeConfig.inputFilePath);
    this.inputTexId = GlUtil.createTexture(3553, this.inputBitmap);
    this.renderBuffer = new RenderBuffer(this.encodeConfig.width, this.encodeConfig.height, 33984);
    this.baseFilter = FilterFactory.createFilter(101);
    this.baseFilter.onOutputSizeChanged(this.encodeConfig.width, this.encodeConfig.height);
    this.baseFilter.init();
    int[] arrayOfInt = { 120 };
    this.filterManager = new QQFilterRenderManager(arrayOfInt);
    if ((this.stickerParams != null) && (this.stickerParams.size() > 0)) {
      this.filterManager.setDynamicStickerParam(this.stickerParams);
    }
    this.filterManager.surfaceCreate(this.encodeConfig.width, this.encodeConfig.height, this.encodeConfig.width, this.encodeConfig.height);
    if (this.encodeListener != null) {
      this.encodeListener.onEncodeStart();
    }
    renderFrame();
  }
  
  @Override
  public void onEncodeError(int paramInt, Throwable paramThrowable)
  {
    if (this.encodeListener != null) {
      this.encodeListener.onEncodeError(paramInt, paramThrowable);
    }
  }
  
  @Override
  public void onEncodeFinish(String paramString)
  {
    // The caller is told first, and then the GL objects are released; inputTexId is reset to -1 so
    // it is not deleted twice.
    if (this.encodeListener != null) {
      this.encodeListener.onEncodeFinish(paramString);
    }
    this.filterManager.surfaceDestroyed();
    if (this.inputTexId != -1)
    {
      GlUtil.deleteTexture(this.inputTexId);
      this.inputTexId = -1;
    }
    this.renderBuffer.destroy();
    this.baseFilter.destroy();
  }
  
  @Override
  public void onEncodeFrame()
  {
    if (this.encodeListener != null) {
      this.encodeListener.onEncodeFrame();
    }
    // the same still image is encoded again until the maximum duration is reached
    this.frameTimeUs += 40L;
    // Frames go out at 0, 40, ..., 960, which is 25 in all. After the frame at 960 the counter
    // reaches 1000 and fails this test, so stopRecording ends the stream instead of another frame
    // being rendered.
    if (this.frameTimeUs < this.maxDurationUs)
    {
      renderFrame();
      return;
    }
    this.recorder.stopRecording();
  }
  
  private long currentPtsUs()
  {
    return this.frameTimeUs * 1000L * 1000L;
  }
  
  private void renderFrame()
  {
    if (QLog.isColorLevel()) {
      QLog.d("VideoEncoderImplNoDecoder", 2, "onFrameAvailable start");
    }
    // First pass: the bitmap texture is drawn into the render buffer through a matrix built from
    // the bitmap and output sizes, flipped on y.
    this.renderBuffer.recoverInitialTexId();
    int j = this.inputTexId;
    float[] arrayOfFloat = new float[16];
    Matrix.setIdentityM(arrayOfFloat, 0);
    Matrix.scaleM(arrayOfFloat, 0, 1.0F, -1.0F, 1.0F);
    this.renderBuffer.bind();
    float[] localCropMatrix = GPUBaseFilter.caculateCenterCropMvpMatrix(this.inputBitmap.getWidth(), this.inputBitmap.getHeight(), this.encodeConfig.width, this.encodeConfig.height);
    Matrix.scaleM(localCropMatrix, 0, 1.0F, -1.0F, 1.0F);
    this.baseFilter.drawTexture(j, null, localCropMatrix);
    int i = this.renderBuffer.getTexId();
    this.renderBuffer.unbind();
    // Second pass: the optional filter render takes the buffer texture at the current timestamp
    // and returns the texture to continue with.
    if (this.filterRender != null) {
      i = this.filterRender.onDrawFrame(i, currentPtsUs());
    }
    // Third pass: that texture is drawn back into the buffer through the y-flip matrix, and then
    // the filter render manager draws over it at the same timestamp.
    this.renderBuffer.bind();
    this.baseFilter.drawTexture(i, null, arrayOfFloat);
    j = this.renderBuffer.getTexId();
    this.renderBuffer.unbind();
    this.filterManager.SetTimeStamp(currentPtsUs(), currentPtsUs());
    j = this.filterManager.drawFrame(j);
    this.recorder.encodeFrame(3553, j, null, arrayOfFloat, currentPtsUs());
    if (QLog.isColorLevel()) {
      QLog.d("VideoEncoderImplNoDecoder", 2, "onFrameAvailable end");
    }
  }
}
