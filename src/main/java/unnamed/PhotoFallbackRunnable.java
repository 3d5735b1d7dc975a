/*
 * Captures a bitmap the size of the activity's root view and shows it in coverImage. Nothing
 * happens if coverImage or rootView is null, and a null bitmap leaves coverImage as it was.
 */
package unnamed;

import android.graphics.Bitmap;
import android.view.View;

import com.qq.im.QIMFlowCameraActivity;

/** While the preview's picture is written, it stays on the screen over the preview. */
public class PhotoFallbackRunnable
  implements Runnable
{
  private final QIMFlowCameraActivity activity;

  public PhotoFallbackRunnable(QIMFlowCameraActivity activity)
  {
    this.activity = activity;
  }

  public void run()
  {
    if ((this.activity.coverImage == null) || (this.activity.rootView == null)) {
      return;
    }
    // The size is read when the task runs, so it uses the root view's current layout.
    Bitmap shot = this.activity.getViewBitmap(this.activity.rootView.getWidth(), this.activity.rootView.getHeight());
    if (shot != null)
    {
      this.activity.coverImage.setImageBitmap(shot);
      this.activity.coverImage.setVisibility(View.VISIBLE);
    }
  }
}
