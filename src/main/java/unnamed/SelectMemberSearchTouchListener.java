/*
 * Touch handling for the member selection search list: releasing a touch while the search type is
 * ordinary and no search is running closes the host activity; every other touch only hides the
 * soft keyboard.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.tencent.common.app.BaseApplicationImpl;
import com.tencent.mobileqq.search.fragment.SelectMemberContactSearchFragment;
import com.tencent.mobileqq.search.util.SearchUtils;

public class SelectMemberSearchTouchListener implements View.OnTouchListener {

    final SelectMemberContactSearchFragment fragment;

    public SelectMemberSearchTouchListener(SelectMemberContactSearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // All three tests must pass; a DOWN or MOVE in that same state takes the else branch and
        // hides the keyboard, so only the final UP closes the page.
        if (!SearchUtils.isSpecialSearchType(SelectMemberContactSearchFragment.getSearchType(fragment))
                && !SelectMemberContactSearchFragment.isSearching(fragment)
                && event.getAction() == MotionEvent.ACTION_UP) {
            // 未在搜索时点击空白处关闭页面
            Activity activity = fragment.getActivity();
            // getActivity returns null once the fragment is detached; the touch is then ignored.
            if (activity != null) {
                activity.finish();
            }
        } else {
            InputMethodManager manager = (InputMethodManager) BaseApplicationImpl.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            manager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
        // false in both branches, so the list still receives the event.
        return false;
    }
}
