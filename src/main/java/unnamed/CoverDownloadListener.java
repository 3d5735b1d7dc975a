/*
 * Download listener for the cover picture. On success it sets isCoverLoaded, stops the loading
 * animation and, if animate was set, calls animateView on coverImage with true. On failure it only
 * stops the animation, so isCoverLoaded stays as it was.
 */
package unnamed;

import android.view.View;

import com.qq.im.profile.views.QIMProfileFragment;
import com.tencent.image.URLDrawableDownListener;

/** The cover picture's download: when it arrives the loading animation stops and the cover is marked loaded. */
public class CoverDownloadListener implements URLDrawableDownListener {
    final QIMProfileFragment fragment;
    final boolean animate;
    final String url;

    public CoverDownloadListener(QIMProfileFragment fragment, boolean animate, String url) {
        this.fragment = fragment;
        this.animate = animate;
        this.url = url;
    }

    @Override
    public void onLoadSuccessed(View view, com.tencent.image.URLDrawable drawable) {
        this.fragment.isCoverLoaded = true;
        this.fragment.stopLoadingAnim();
        if (this.animate) {
            this.fragment.animateView(this.fragment.coverImage, true);
        }
    }

    @Override
    public void onLoadFailed(View view, com.tencent.image.URLDrawable drawable, Throwable cause) {
        this.fragment.stopLoadingAnim();
    }
}
