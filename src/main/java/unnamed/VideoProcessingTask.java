/*
 * Shows the unit's loading view when run. The view comes from a static accessor and may be null,
 * in which case nothing happens. Because it changes a View, it has to run on the UI thread.
 */
package unnamed;

import android.view.View;

import com.qq.im.QIMBaseCameraCaptureUnit;

/** A recorded video is being read before the editor opens: the loading view shows. */
public class VideoProcessingTask
  implements Runnable
{
  private final QIMBaseCameraCaptureUnit unit;

  public VideoProcessingTask(QIMBaseCameraCaptureUnit unit)
  {
    this.unit = unit;
  }

  @Override
  public void run()
  {
    View loading = QIMBaseCameraCaptureUnit.getLoadingView(this.unit);
    if (loading != null) {
      loading.setVisibility(View.VISIBLE);
    }
  }
}
