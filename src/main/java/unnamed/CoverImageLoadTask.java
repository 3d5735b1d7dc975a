/*
 * Decodes the file at path on whatever thread runs this task, then posts the result to the
 * fragment's handler, so the bitmap is used on the handler's thread and not here.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Message;

import com.qq.im.profile.views.QIMProfileFragment;

/** Decodes a chosen cover picture off the UI thread and hands it to the fragment (message 107: bitmap and path). */
public class CoverImageLoadTask implements Runnable {
    final QIMProfileFragment fragment;
    final String path;

    public CoverImageLoadTask(QIMProfileFragment fragment, String path) {
        this.fragment = fragment;
        this.path = path;
    }

    @Override
    public void run() {
        // decodeFile gives null for a missing or undecodable file; the null is still sent, so
        // whoever handles message 107 must check it.
        Bitmap bitmap = BitmapFactory.decodeFile(this.path);
        // The path travels with the bitmap so the receiver can tell which picture it got.
        Message msg = this.fragment.handler.obtainMessage(107, new Object[]{bitmap, this.path});
        this.fragment.handler.sendMessage(msg);
    }
}
