/*
 * Rows for member selection search: each is a ContactSearchResultView paired with a
 * ContactSearchResultPresenter built with the base class's listener. Only the view depends on the
 * fragment's search type, so special and ordinary types share one presenter class.
 */
package unnamed;

import android.view.ViewGroup;

import com.tencent.mobileqq.search.adapter.BaseMvpFaceAdapter;
import com.tencent.mobileqq.search.fragment.SelectMemberContactSearchFragment;
import com.tencent.mobileqq.search.presenter.ContactSearchResultPresenter;
import com.tencent.mobileqq.search.presenter.IPresenter;
import com.tencent.mobileqq.search.util.SearchUtils;
import com.tencent.mobileqq.search.view.ContactSearchResultView;
import com.tencent.mobileqq.search.view.IView;
import com.tencent.mobileqq.util.FaceDecoder;
import com.tencent.widget.ListView;

/**
 * 选择联系人搜索结果展示adapter
 */
public class SelectMemberContactSearchAdapter extends BaseMvpFaceAdapter {

    final SelectMemberContactSearchFragment fragment;

    public SelectMemberContactSearchAdapter(SelectMemberContactSearchFragment fragment,
                                            ListView listView,
                                            FaceDecoder faceDecoder) {
        super(listView, faceDecoder);
        this.fragment = fragment;
    }

    @Override
    protected IView createView(int position, ViewGroup parent) {
        // Ordinary types use 2130904877 and special types 2130904876, the same split the contact
        // search adapter makes for its default and special rows.
        if (!SearchUtils.isSpecialSearchType(SelectMemberContactSearchFragment.getSearchType(fragment))) {
            return new ContactSearchResultView(parent, 2130904877);
        } else {
            return new ContactSearchResultView(parent, 2130904876);
        }
    }

    @Override
    protected IPresenter createPresenter(int position) {
        // Unlike the contact search adapter, no result listener from the fragment is passed, only
        // the inherited one.
        IPresenter presenter = new ContactSearchResultPresenter(listener);
        return presenter;
    }
}
