/*
 * Camera picture callback that writes the photo to the activity's temp path. It reports the
 * outcome through onFailed, with FAIL_NO_DATA or FAIL_WRITE, or through onCompleted with the
 * absolute path.
 */
package unnamed;

import android.graphics.Bitmap;
import android.hardware.Camera;

import com.qq.im.QIMFlowCameraActivity;
import com.tencent.mobileqq.shortvideo.mediadevice.PreviewContext;
import com.tencent.qphone.base.util.QLog;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The camera's JPEG: the preview goes on, and the picture is written to the capture's photo file,
 * which then goes to the editor. A camera that gives no JPEG leaves the last preview frame to be
 * written instead; without either, or when it cannot be written, the capture fails.
 */
public class TakePictureCallback
  implements Camera.PictureCallback
{
  public static final int FAIL_NO_DATA = 1;
  public static final int FAIL_WRITE = 2;
  private final QIMFlowCameraActivity activity;

  public TakePictureCallback(QIMFlowCameraActivity activity)
  {
    this.activity = activity;
  }

  public void onPictureTaken(byte[] data, Camera camera)
  {
    // Called before the data is checked, so the activity hears of the picture even when the
    // capture then fails.
    this.activity.onDataReady();
    Bitmap frame = null;
    // Only null or empty JPEG data falls back to the preview frame; otherwise frame stays null,
    // which later selects the raw byte write.
    if ((data == null) || (data.length == 0))
    {
      PreviewContext preview = this.activity.stateMgr.previewContext;
      frame = preview == null ? null : preview.getLastFrame();
      if (frame == null)
      {
        this.activity.onFailed(FAIL_NO_DATA);
        return;
      }
    }
    File file = new File(this.activity.mTempPath);
    try
    {
      // mkdirs creates any missing parent directories; its result is not checked, and a failure
      // surfaces when the stream opens.
      if (file.getParentFile() != null) {
        file.getParentFile().mkdirs();
      }
      FileOutputStream out = new FileOutputStream(file);
      try
      {
        if (frame != null) {
          // The fallback frame is encoded as JPEG at quality 95.
          frame.compress(Bitmap.CompressFormat.JPEG, 95, out);
        } else {
          out.write(data);
        }
      }
      finally
      {
        // The stream is closed even when the write throws; the exception still reaches the outer
        // catch.
        out.close();
      }
    }
    catch (Exception e)
    {
      QLog.e("PTV.QIMFlowCameraActivity", 1, "write photo " + file, e);
      this.activity.onFailed(FAIL_WRITE);
      return;
    }
    // Reached only after a successful write and close.
    this.activity.onCompleted(file.getAbsolutePath());
  }
}
