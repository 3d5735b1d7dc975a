/*
 * Keeps the HeartAnimator's count of running heart animations and forwards start and end to its
 * optional listener. At the end of each animation, it also schedules removal of the heart view
 * from its container. The counter goes up exactly once per start and down once per end.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;

import com.tencent.mobileqq.hotchat.anim.HeartAnimator;

public class HeartAnimationListener implements Animation.AnimationListener {
    final HeartAnimator animator;
    final ViewGroup container;
    final View view;

    public HeartAnimationListener(HeartAnimator animator, ViewGroup container, View view) {
        this.animator = animator;
        this.container = container;
        this.view = view;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        // Counted before the external listener runs, so that listener already sees this heart as
        // running.
        animator.runningCount.incrementAndGet();
        if (HeartAnimator.getListener(animator) != null) {
            HeartAnimator.getListener(animator).onStart(animation);
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
        // No-op
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // The removal is posted to the animator's handler instead of being done inside the
        // animation callback, so the container is not changed while the animation is still
        // reporting its end.
        animator.handler.post(new HeartViewRemover(this));
        animator.runningCount.decrementAndGet();
        if (HeartAnimator.getListener(animator) != null) {
            HeartAnimator.getListener(animator).onEnd(animation);
        }
    }
}
