/*
 * Wires a TextureView to the public TexturePreviewContext, which must be assigned before
 * setupCamera, resume or onPause; each of these does nothing while it is null. release pauses the
 * context, then detaches it as the texture listener.
 */
package com.tencent.mobileqq.activity.richmedia.view;

import android.content.Context;
import android.view.TextureView;

import com.tencent.mobileqq.shortvideo.mediadevice.TexturePreviewContext;

/** The camera preview in a TextureView; its preview context opens the camera into the texture. */
public class CameraTextureView
  extends TextureView
{
  public TexturePreviewContext previewContext;

  public CameraTextureView(Context context)
  {
    super(context);
  }

  /** Hands the texture to the preview context, which starts the camera once the texture is there. */
  public void setupCamera()
  {
    if (this.previewContext != null)
    {
      setSurfaceTextureListener(this.previewContext);
      // If the surface already exists, the listener's available callback won't fire again, so it
      // is called directly with the current surface and size.
      if (isAvailable()) {
        this.previewContext.onSurfaceTextureAvailable(getSurfaceTexture(), getWidth(), getHeight());
      }
    }
  }

  public void resume()
  {
    if (this.previewContext != null) {
      this.previewContext.onResume(false);
    }
  }

  public void onPause()
  {
    if (this.previewContext != null) {
      this.previewContext.onPause();
    }
  }

  public void release()
  {
    onPause();
    setSurfaceTextureListener(null);
  }
}
