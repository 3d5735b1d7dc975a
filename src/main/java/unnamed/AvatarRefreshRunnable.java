/*
 * The bitmap is read on whatever thread runs this. Only setting it on the image view is posted to
 * the UI handler, because views must be touched there. With no bitmap, nothing is posted.
 */
package unnamed;

import android.graphics.Bitmap;

import com.qq.im.profile.views.QIMProfileFragment;
import com.tencent.mobileqq.app.ThreadManager;

/** Reloads the own avatar after it was changed and shows it. */
public class AvatarRefreshRunnable implements Runnable {
    final QIMProfileFragment fragment;

    public AvatarRefreshRunnable(QIMProfileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        final Bitmap bitmap = this.fragment.getFaceBitmap(1, this.fragment.app.getCurrentAccountUin());
        if (bitmap != null) {
            ThreadManager.getUIHandler().post(new Runnable() {
                public void run() {
                    AvatarRefreshRunnable.this.fragment.avatarImage.setImageBitmap(bitmap);
                }
            });
        }
    }
}
