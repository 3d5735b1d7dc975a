/*
 * A one-shot layout listener on the fragment's cover story text: on the first layout pass it
 * unregisters itself and sets end truncation.
 */
package unnamed;

import android.view.ViewTreeObserver;

import com.qq.im.profile.views.QIMProfileFragment;

/** After the cover story is laid out: a text cut off by its line limit ends in an ellipsis. */
public class CoverStoryLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final QIMProfileFragment fragment;

    public CoverStoryLayoutListener(QIMProfileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onGlobalLayout() {
        // Removed first so the listener runs only once, however many layout passes follow.
        this.fragment.coverStoryText.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        this.fragment.coverStoryText.setEllipsize(android.text.TextUtils.TruncateAt.END);
    }
}
