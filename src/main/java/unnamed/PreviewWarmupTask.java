/*
 * Calls MediaScanner.getInstance with the application context and discards the result, so the call
 * is made only for its side effect on the shared scanner.
 */
package unnamed;

import com.qq.im.QIMBaseCameraCaptureUnit;
import com.tencent.common.app.BaseApplicationImpl;
import com.tencent.mobileqq.activity.photo.MediaScanner;

/** After the first frame, off the UI thread: the media scanner the captures go through is made ready. */
public class PreviewWarmupTask
  implements Runnable
{
  private final QIMBaseCameraCaptureUnit unit;

  public PreviewWarmupTask(QIMBaseCameraCaptureUnit unit)
  {
    this.unit = unit;
  }

  @Override
  public void run()
  {
    MediaScanner.getInstance(BaseApplicationImpl.getContext());
  }
}
