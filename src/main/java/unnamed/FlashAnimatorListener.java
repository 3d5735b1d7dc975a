package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.tencent.mobileqq.widget.RemarkModifyTextView;
import com.tencent.mobileqq.widget.RemarkModifyTextView$AnimationListener;

/** Tells the remark field's listener when its flash has run out. */
public class FlashAnimatorListener extends AnimatorListenerAdapter {
    final RemarkModifyTextView view;

    public FlashAnimatorListener(RemarkModifyTextView view) {
        this.view = view;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        RemarkModifyTextView$AnimationListener listener = RemarkModifyTextView.getAnimationListener(this.view);
        if (listener != null) {
            listener.onFlashEnd();
        }
    }
}
