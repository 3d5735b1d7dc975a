package com.tencent.mobileqq.activity.richmedia.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.tencent.mobileqq.activity.richmedia.Size;
import com.tencent.mobileqq.activity.richmedia.state.RMVideoClipSpec;
import com.tencent.mobileqq.shortvideo.hwcodec.SVHwEncoder;
import com.tencent.mobileqq.shortvideo.mediadevice.PreviewContext;

/**
 * Where the filtered (OpenGL) preview would sit over the camera's own preview. The GL renderer is
 * not rebuilt here: no GL view is made, so the camera's TextureView shows the preview, filters
 * are not supported, and the recording's frames are those counted by the preview context.
 */
public class FSurfaceViewLayout
  extends FrameLayout
{
  public View glView;
  public int encodeMode = 4;
  public boolean hwEncodeMode;
  public boolean isSupportFilter;
  public boolean needChangeNewSurfaceView;
  public boolean needOpenglView;
  private PreviewContext previewContext;
  private SVHwEncoder hwEncoder;
  private RMVideoClipSpec clipSpec;
  private int orientation;
  private int previewMode;
  private boolean needWrite = true;
  private boolean enableBeauty;
  private String videoFilter;
  private String movieFilter;

  public FSurfaceViewLayout(Context context)
  {
    super(context);
  }

  public FSurfaceViewLayout(Context context, AttributeSet attrs)
  {
    super(context, attrs);
  }

  /** The filters need the filter library and OpenGL ES 2; without a GL renderer neither view is made. */
  public void setFilterConfig(boolean hasFilterSo, boolean glSupported)
  {
    this.isSupportFilter = false;
    this.needOpenglView = false;
  }

  /** Takes the preview the recording counts; true when a GL view was made to be added. */
  public boolean initGlView(Context context, Object listener, PreviewContext previewContext)
  {
    this.previewContext = previewContext;
    return this.glView != null;
  }

  public void addGlView()
  {
    if ((this.glView != null) && (this.glView.getParent() == null)) {
      addView(this.glView, new LayoutParams(-1, -1));
    }
  }

  public void setEnableBeauty(boolean enable)
  {
    this.enableBeauty = enable;
  }

  public void setVideoFilter(String path)
  {
    this.videoFilter = path;
  }

  public void setVideoFilter(String path, boolean a, boolean b)
  {
    this.videoFilter = path;
  }

  public void setMovieFilter(String path)
  {
    this.movieFilter = path;
  }

  public void setHwEncoder(SVHwEncoder encoder)
  {
    this.hwEncoder = encoder;
  }

  public void setNeedWrite(boolean needWrite)
  {
    this.needWrite = needWrite;
  }

  public void setPreviewSize(int orientation, int rotation, RMVideoClipSpec spec)
  {
    this.orientation = orientation;
    this.clipSpec = spec;
  }

  public int getOrientation()
  {
    return this.orientation;
  }

  public int getPreviewMode()
  {
    return this.previewMode;
  }

  public int getPreviewWidth()
  {
    return this.clipSpec == null ? getWidth() : this.clipSpec.dstWidth;
  }

  public int getVideoHeight()
  {
    return this.clipSpec == null ? getHeight() : this.clipSpec.dstHeight;
  }

  public Size getSurfaceSize()
  {
    return new Size(getWidth(), getHeight());
  }

  public int getShaderType()
  {
    return 0;
  }

  /** Frames recorded, as the preview counted them. */
  public int getRecordFrames()
  {
    return this.previewContext == null ? 0 : this.previewContext.getRemainedRecordFrames(0);
  }

  public int getRemainedFrames()
  {
    return getRecordFrames();
  }

  public int getFrameCount()
  {
    return getRecordFrames();
  }

  public int getEncodeFrameIndex()
  {
    return this.previewContext == null ? 0 : this.previewContext.getFrameIndex();
  }

  /** Every counted frame is written at once: nothing waits in a buffer. */
  public boolean isBufferWriteOK()
  {
    return true;
  }

  public boolean isFrameSynced()
  {
    return true;
  }

  /** Touches reach the GL view only when there is one. */
  public boolean isTouchEnabled()
  {
    return this.glView != null;
  }

  public void dispatchGlTouch(MotionEvent event)
  {
    if (this.glView != null) {
      this.glView.dispatchTouchEvent(event);
    }
  }

  public void onArParticleTouch(MotionEvent event)
  {
    dispatchGlTouch(event);
  }

  public void onShoot()
  {
    this.needWrite = true;
  }

  public void onResume() {}

  public void resetPreview()
  {
    if (this.previewContext != null) {
      this.previewContext.reset();
    }
  }

  public void release()
  {
    this.hwEncoder = null;
  }

  public void onDestroy()
  {
    release();
    removeAllViews();
    this.glView = null;
  }
}
