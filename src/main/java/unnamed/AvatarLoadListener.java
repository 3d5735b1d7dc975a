/*
 * The url is ignored, so every loaded image goes into the single head image. A null bitmap leaves
 * the current image unchanged.
 */
package unnamed;

import android.graphics.Bitmap;

import com.tencent.open.agent.BragActivity;
import com.tencent.open.agent.datamodel.ImageLoader$ImageLoadListener;

/** Puts the friend's loaded avatar into the brag page. */
public class AvatarLoadListener implements ImageLoader$ImageLoadListener
{
  private final BragActivity activity;

  public AvatarLoadListener(BragActivity activity)
  {
    this.activity = activity;
  }

  public void onImageLoaded(String url, Bitmap bitmap)
  {
    if (bitmap != null) {
      activity.headImage.setImageBitmap(bitmap);
    }
  }
}
