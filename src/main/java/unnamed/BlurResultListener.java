/*
 * Blur callback: a non-null result is wrapped in a BitmapDrawable built with the activity's
 * resources and set as the container's background.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import com.qq.im.BlurManager$BlurListener;
import com.qq.im.Friend.FriendFromQQActivity;

/** The blurred picture becomes the background behind the friends' cards. */
public class BlurResultListener
  implements BlurManager$BlurListener
{
  private final FriendFromQQActivity activity;

  public BlurResultListener(FriendFromQQActivity activity)
  {
    this.activity = activity;
  }

  public void onBlurDone(Bitmap bitmap)
  {
    // A null bitmap leaves the container's current background untouched.
    if (bitmap != null) {
      FriendFromQQActivity.getContainer(this.activity).setBackgroundDrawable(new BitmapDrawable(this.activity.getResources(), bitmap));
    }
  }
}
