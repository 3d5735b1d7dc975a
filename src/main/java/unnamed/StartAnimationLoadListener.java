/*
 * Callback for the asynchronous load of the start animation. A loaded composition is set on the
 * controller's start drawable, which then has something to play.
 */
package unnamed;

import com.qq.im.video.controller.VIAController;
import com.tencent.mobileqq.dinifly.LottieComposition;
import com.tencent.mobileqq.dinifly.OnCompositionLoadedListener;

/** The call button's start animation has loaded: it goes into its drawable. */
public class StartAnimationLoadListener implements OnCompositionLoadedListener {
    private final VIAController controller;

    public StartAnimationLoadListener(VIAController controller) {
        this.controller = controller;
    }

    @Override
    public void onCompositionLoaded(LottieComposition composition) {
        // A null composition leaves the drawable unchanged.
        if (composition != null) {
            VIAController.accessStartAnimation(controller).setComposition(composition);
        }
    }
}
