/*
 * Runnable that sets a prepared face drawable as an image view's background; the avatar loader
 * posts it with runOnUiThread so the view is changed on the UI thread.
 */
package unnamed;

import android.widget.ImageView;

import com.tencent.mobileqq.util.FaceDrawable;

class AvatarDrawableSetter implements Runnable
{
  AvatarDrawableSetter(TroopMemberAvatarLoader owner, ImageView imageView, FaceDrawable drawable)
  {
    this.owner = owner;
    this.imageView = imageView;
    this.drawable = drawable;
  }

  public void run()
  {
    imageView.setBackgroundDrawable(drawable);
  }

  final TroopMemberAvatarLoader owner;
  final ImageView imageView;
  final FaceDrawable drawable;
}
