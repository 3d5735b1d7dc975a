/*
 * Receives QIMProfileFragment mini card callbacks and applies them to QIMMiniCardActivity's
 * chrome. It sets progress view blocking, icon images and alpha, title and background alpha, and
 * the alpha and vertical offset of the pages on either side of currentPage. Neighbour pages are
 * found in activity.fragments at currentPage minus one and plus one, so currentPage must already
 * be up to date when tab events arrive.
 */
package unnamed;

import android.view.View;

import com.qq.im.profile.QIMMiniCardActivity;
import com.qq.im.profile.views.QIMProfileFragment;
import com.qq.im.profile.views.QIMProfileFragment$MiniCardCallBack;
import com.tencent.qim.R;

public class MiniCardCallbackHandler implements QIMProfileFragment$MiniCardCallBack {
    final QIMMiniCardActivity activity;

    public MiniCardCallbackHandler(QIMMiniCardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onHeaderClick() {
        // The progress view is changed only when it exists; onMiniCardShow later clears the same
        // flag.
        if (QIMMiniCardActivity.getProgressView(activity) != null)
            QIMMiniCardActivity.getProgressView(activity).blocked = true;
    }

    @Override
    public void onMiniCardShow() {
        if (QIMMiniCardActivity.getProgressView(activity) != null)
            QIMMiniCardActivity.getProgressView(activity).blocked = false;
        // INVISIBLE hides the right icon but keeps its layout space.
        QIMMiniCardActivity.getRightIcon(activity).setVisibility(View.INVISIBLE);
    }

    @Override
    public void onTabSelected(int relative) {
        // 用于更新应用的透明度
        float alpha = ((float) relative) / 100F;

        // 更新临近的标签页的透明度
        if (activity.currentPage - 1 < activity.fragments.size() &&
                activity.currentPage - 1 >= 0) {
            // relative is treated as a percentage, e.g. 50 gives alpha 0.5. A neighbour is changed
            // only when its index falls inside fragments, so the first and last pages skip the
            // missing side.
            QIMProfileFragment fragment = (QIMProfileFragment) activity.fragments.get(activity.currentPage - 1);
            // A fragment whose view has not been created is skipped.
            if (fragment != null && fragment.getView() != null)
                fragment.getView().setAlpha(alpha);
        }
        if (activity.currentPage + 1 < activity.fragments.size() &&
                activity.currentPage + 1 >= 0) {
            QIMProfileFragment fragment = (QIMProfileFragment) activity.fragments.get(activity.currentPage + 1);
            if (fragment != null && fragment.getView() != null)
                fragment.getView().setAlpha(alpha);
        }

        // 更新标题的透明度
        QIMMiniCardActivity.getTitleView(activity).setAlpha(alpha);
    }

    @Override
    public void onMiniCardHide() {
        // The current page's fragment runs the animations; if fragments holds null there, the
        // icons keep their old images.
        QIMProfileFragment fragment =
                (QIMProfileFragment) activity.fragments.get(activity.currentPage);
        if (fragment != null) {
            // 更新界面元素的图片
            QIMMiniCardActivity.getLeftIcon(activity).setImageResource(R.drawable.qim_profile_info_settings);
            QIMMiniCardActivity.getRightIcon(activity).setImageResource(R.drawable.qim_profile_settings);
            // onRefresh animates the same three views, but there the right icon and the footer get
            // false instead of true.
            fragment.animateView(QIMMiniCardActivity.getLeftIcon(activity), true);
            fragment.animateView(QIMMiniCardActivity.getRightIcon(activity), true);
            fragment.animateView(activity.footerView, true);
        }
    }

    @Override
    public void onRefresh() {
        QIMProfileFragment fragment =
                (QIMProfileFragment) activity.fragments.get(activity.currentPage);
        if (fragment != null) {
            // 更新界面元素的图片
            QIMMiniCardActivity.getLeftIcon(activity).setImageResource(R.drawable.qim_profile_cover_zoom_out);
            QIMMiniCardActivity.getRightIcon(activity).setImageResource(R.drawable.qim_profile_go_to_front);
            fragment.animateView(QIMMiniCardActivity.getLeftIcon(activity), true);
            fragment.animateView(QIMMiniCardActivity.getRightIcon(activity), false);
            fragment.animateView(activity.footerView, false);
        }
    }

    @Override
    public void onTabScrolled(int scrollY, float relativeScroll) {
        // 根据滑动情况调整应用的可见度等参数
        float percent = relativeScroll / 100F;

        // 调整临近标签
        if (activity.currentPage - 1 < activity.fragments.size() &&
                activity.currentPage - 1 >= 0) {
            QIMProfileFragment fragment = (QIMProfileFragment) activity.fragments.get(activity.currentPage - 1);
            // Negative offsets are clamped to 0, so neighbours only shift down, e.g. -30 gives 0
            // and 40 gives 40.
            if (fragment != null && fragment.getView() != null)
                fragment.getView().setTranslationY(scrollY < 0 ? 0 : scrollY);
        }
        if (activity.currentPage + 1 < activity.fragments.size() &&
                activity.currentPage + 1 >= 0) {
            QIMProfileFragment fragment = (QIMProfileFragment) activity.fragments.get(activity.currentPage + 1);
            if (fragment != null && fragment.getView() != null)
                fragment.getView().setTranslationY(scrollY < 0 ? 0 : scrollY);
        }

        // 调整相关元素的可见度
        if (relativeScroll > 1)
            relativeScroll = 1;
        // Only the upper end is clamped, at 1. Background alpha runs from 0.85 at no scroll to 0.4
        // at full scroll, e.g. 0.5 gives 0.4 + 0.45 × 0.5 = 0.625, while the icons and title fade
        // linearly to 0.
        QIMMiniCardActivity.getBackgroundView(activity).setAlpha(0.4F + 0.45000002F * (1 - relativeScroll));
        QIMMiniCardActivity.getLeftIcon(activity).setAlpha(1 - relativeScroll);
        QIMMiniCardActivity.getRightIcon(activity).setAlpha(1 - relativeScroll);
        QIMMiniCardActivity.getTitleView(activity).setAlpha(1 - relativeScroll);
    }

    @Override
    public void onLoadFinished() {
        // When loading finishes the screen ends: the background view is hidden and the activity is
        // finished.
        QIMMiniCardActivity.getBackgroundView(activity).setVisibility(View.GONE);
        activity.finish();
    }
}
