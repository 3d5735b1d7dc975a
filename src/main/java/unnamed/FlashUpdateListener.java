package unnamed;

import android.animation.ValueAnimator;
import android.graphics.drawable.Drawable;

import com.tencent.mobileqq.widget.RemarkModifyTextView;

/** Fades the remark field's dashed border with the flash animator's value. */
public class FlashUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    final RemarkModifyTextView view;

    public FlashUpdateListener(RemarkModifyTextView view) {
        this.view = view;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        Drawable border = RemarkModifyTextView.getBorderDrawable(this.view);
        if (border != null) {
            border.setAlpha((int) (255 * (Float) animation.getAnimatedValue()));
        }
    }
}
