/*
 * Flash-end listener that calls exitModifyRemark on the captured profile fragment; the fragment
 * must be non-null because onFlashEnd uses it without a check.
 */
package unnamed;

import com.qq.im.profile.views.QIMProfileFragment;
import com.tencent.mobileqq.widget.RemarkModifyTextView$AnimationListener;

/** When the remark field has stopped flashing, the card leaves remark editing. */
public class RemarkFlashListener implements RemarkModifyTextView$AnimationListener {
    final QIMProfileFragment fragment;

    public RemarkFlashListener(QIMProfileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFlashEnd() {
        this.fragment.exitModifyRemark();
    }
}
