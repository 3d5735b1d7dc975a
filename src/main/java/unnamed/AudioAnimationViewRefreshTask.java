/*
 * Advances the audio animation by one frame and re-posts itself on the view's animation handler
 * every 100 ms while animating is true. Each run also requests layout and a redraw so the new
 * frame is shown.
 */
package unnamed;

import com.tencent.mobileqq.widget.AudioAnimationView;

public class AudioAnimationViewRefreshTask implements Runnable {

    final AudioAnimationView view;

    private AudioAnimationViewRefreshTask(AudioAnimationView adv)
    {
        view = adv;
    }

    public AudioAnimationViewRefreshTask(AudioAnimationView adv, AudioAnimationArgMarker marker)
    {
        this(adv);
    }

    @Override
    public void run()
    {
        view.updateFrame();
        if (view.animating) {
            AudioAnimationView.getAnimHandler(view).postDelayed(this, 100L);
        }
        view.requestLayout();
        view.invalidate();
    }
}
