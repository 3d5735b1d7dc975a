/*
 * Keeps QIMMiniCardActivity.currentPage in step with the ViewPager and tells the current page's
 * fragment whether paging has settled.
 */
package unnamed;

import android.support.v4.view.ViewPager;
import android.util.Log;

import com.qq.im.profile.QIMMiniCardActivity;
import com.qq.im.profile.views.QIMProfileFragment;

public class MiniCardPageChangeListener implements ViewPager.OnPageChangeListener {
    final QIMMiniCardActivity activity;

    public MiniCardPageChangeListener(QIMMiniCardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // notifyPageChanged must see the old currentPage, so the new position is stored only after
        // it; swapping the two steps would pass the same page twice.
        Log.d("app2", "onPageSelected position=" + position);
        // 通知页面变更
        QIMMiniCardActivity.notifyPageChanged(activity, position, activity.currentPage);
        // 更新页面位置
        activity.currentPage = position;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        Log.d("app2", "onPageScrollStateChanged state=" + state);

        // 根据滚动状态更新当前页面
        if (activity.currentPage >= 0) {
            int currentPos = activity.currentPage;
            QIMProfileFragment fragment = activity.getPageFragment(currentPos, false);
            // When scrolling stops, the fragment gets hasPendingUpdate true and
            // toggleCoverVideo(true); while the pager is dragging or settling the flag is cleared.
            // A negative currentPage or a null fragment skips both.
            if (state == ViewPager.SCROLL_STATE_IDLE) {
                if (fragment != null) {
                    fragment.hasPendingUpdate = true;
                    fragment.toggleCoverVideo(true);
                }
            } else {
                if (fragment != null) {
                    fragment.hasPendingUpdate = false;
                }
            }
        }
    }
}
