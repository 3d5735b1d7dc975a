/*
 * Handles download callbacks for a hot picture. Only success does work: it posts a
 * HotPicImageRefresher to the panel's handler, which refreshes this listener's ImageView. Start
 * and failure are ignored.
 */
package unnamed;

import android.widget.ImageView;

import com.tencent.image.URLDrawable;
import com.tencent.image.URLDrawable$DownloadListener;
import com.tencent.mobileqq.hotpic.HotPicMainPanel;

public class HotPicDownloadListener implements URLDrawable$DownloadListener {
    final HotPicMainPanel panel;
    final ImageView imageView;

    public HotPicDownloadListener(HotPicMainPanel panel, ImageView imageView) {
        this.panel = panel;
        this.imageView = imageView;
    }

    public void onFileDownloadStarted() {
    }

    public void onFileDownloadSucceed(long size) {
        // Posting hands the view refresh to the handler's thread instead of running it on the
        // download callback's thread.
        panel.handler.post(new HotPicImageRefresher(this));
    }

    public void onFileDownloadFailed(int result) {
    }
}
