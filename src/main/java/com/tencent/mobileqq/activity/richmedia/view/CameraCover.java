/*
 * Captures a still by reading the current bitmap of the attached CameraTextureView and scaling it
 * on the calling thread. It then compresses the bitmap to a file on a ThreadManager worker and
 * reports back through a post to the UI handler. setCameraView must be called before capturePhoto;
 * without it the callback only ever receives null.
 */
package com.tencent.mobileqq.activity.richmedia.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.tencent.mobileqq.app.ThreadManager;
import com.tencent.qphone.base.util.QLog;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The frame over the camera preview: it holds the preview view and takes a photo from what the
 * preview shows (the frame of its TextureView, scaled to the asked size) when the camera's own
 * picture is not used.
 */
public class CameraCover
  extends FrameLayout
{
  private CameraTextureView cameraView;

  public CameraCover(Context context)
  {
    super(context);
  }

  public CameraCover(Context context, AttributeSet attrs)
  {
    super(context, attrs);
  }

  public void setCameraView(CameraTextureView cameraView)
  {
    this.cameraView = cameraView;
  }

  /** Writes the preview's frame to file as a JPEG of width x height, off the UI thread; the callback is told on the UI thread. */
  public void capturePhoto(final File file, final CameraCover$PictureCallback callback, int previewWidth, int previewHeight, int quality,
    int width, int height)
  {
    // getBitmap reads the texture's current content, so this has to run while the preview is
    // showing; no attached view means no picture.
    Bitmap frame = this.cameraView == null ? null : this.cameraView.getBitmap();
    // A zero or negative width or height keeps the preview frame's own size.
    if ((frame != null) && (width > 0) && (height > 0)) {
      frame = Bitmap.createScaledBitmap(frame, width, height, true);
    }
    // Copied to a final local so the background Runnable can capture it.
    final Bitmap shot = frame;
    ThreadManager.post(new Runnable()
    {
      public void run()
      {
        boolean ok = false;
        if (shot != null)
        {
          try
          {
            // Parent folders are created first so that writing into a new folder doesn't fail when
            // the stream opens.
            file.getParentFile().mkdirs();
            FileOutputStream out = new FileOutputStream(file);
            try
            {
              ok = shot.compress(Bitmap.CompressFormat.JPEG, 95, out);
            }
            finally
            {
              out.close();
            }
          }
          catch (Exception e)
          {
            QLog.e("CameraCover", 1, "capturePhoto " + file, e);
          }
        }
        // Any failure gives false here, and the callback then receives null instead of the file:
        // no frame, an exception, or compress returning false.
        final boolean written = ok;
        ThreadManager.getUIHandler().post(new Runnable()
        {
          public void run()
          {
            callback.onPictureTaken(written ? file : null);
          }
        });
      }
    }, 5, null, true);
  }
}
