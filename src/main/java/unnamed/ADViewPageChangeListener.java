/*
 * Keeps a row of page indicators in step with the ad carousel. On every screen change it disables
 * each indicator child, maps the reported screen index onto an indicator index, and enables that
 * one.
 */
package unnamed;

import android.view.View;
import android.widget.LinearLayout;

import com.tencent.mobileqq.widget.ADView;
import com.tencent.mobileqq.widget.WorkSpaceView;

/**
 * ADView页面监听.
 */
public class ADViewPageChangeListener implements WorkSpaceView.OnScreenChangeListener {

    final ADView adView;
    final LinearLayout indicatorLayout;

    public ADViewPageChangeListener(ADView adView, LinearLayout indicatorLayout)
    {
        this.adView = adView;
        this.indicatorLayout = indicatorLayout;
    }

    @Override
    public void onScreenChanged(int paramInt)
    {
        int i = indicatorLayout.getChildCount();
        for (int j = 0; j < i; j++) {
            View indicatorView = indicatorLayout.getChildAt(j);
            if (indicatorView != null) {
                indicatorView.setEnabled(false);
            }
        }
        // Screens -1 and childCount are the positions just past either end. With looping they
        // wrap: with 4 indicators, -1 gives 3 and 4 gives 0. Without looping they clamp: -1 gives
        // 0 and 4 gives 3.
        int k = paramInt;
        if (adView.loopEnabled)
        {
            if (paramInt == -1) {
                k = i - 1;
            } else if (paramInt == i) {
                k = paramInt - i;
            }
        }
        else {
            if (paramInt == -1) {
                k = paramInt + 1;
            } else if (paramInt == i) {
                k = paramInt - 1;
            }
        }
        if ((k > -1) && (k < i))
        {
            View indicatorView = indicatorLayout.getChildAt(k);
            if (indicatorView != null) {
                indicatorView.setEnabled(true);
            }
        }
    }
}
