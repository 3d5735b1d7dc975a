/*
 * Ties a PreviewContext to a TextureView's surface lifecycle. When the view's texture appears, the
 * preview starts into it with this object as the frame callback; when the texture is destroyed,
 * the preview stops and the texture is dropped. The screen can also call onResume and onPause, and
 * resuming before the texture exists starts a preview with no texture.
 */
package com.tencent.mobileqq.shortvideo.mediadevice;

import android.graphics.SurfaceTexture;
import android.view.TextureView;

/** A preview shown in a TextureView: the camera previews into the view's texture once it is there. */
public class TexturePreviewContext
  extends PreviewContext
  implements TextureView.SurfaceTextureListener
{
  private SurfaceTexture texture;
  /** Whether the beauty filter is asked for; the preview is not filtered here (no GL renderer). */
  public boolean showBeauty;

  public TexturePreviewContext(CameraProxy cameraProxy, int width, int height)
  {
    super(cameraProxy, width, height);
  }

  public void setShowBeauty(boolean showBeauty)
  {
    this.showBeauty = showBeauty;
  }

  /** Starts the preview, into the view's texture once it has one (the frames are counted either way). */
  public void onResume(boolean fromCreate)
  {
    if (this.cameraProxy != null) {
      // Passes this as the frame callback so the base class counts and writes the frames.
      this.cameraProxy.startPreview(this.texture, this);
    }
  }

  public void onPause()
  {
    if (this.cameraProxy != null) {
      this.cameraProxy.stopPreview();
    }
  }

  @Override
  public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height)
  {
    this.texture = surface;
    onResume(false);
  }

  @Override
  public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {}

  @Override
  public boolean onSurfaceTextureDestroyed(SurfaceTexture surface)
  {
    onPause();
    this.texture = null;
    // Returning true lets the TextureView release the surface itself, after the preview has
    // stopped using it.
    return true;
  }

  @Override
  public void onSurfaceTextureUpdated(SurfaceTexture surface) {}
}
