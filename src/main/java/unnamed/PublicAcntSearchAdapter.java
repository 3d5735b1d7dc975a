/*
 * Every row of the public account search list gets a SearchResultView built with 2130903485, a
 * different number from the message adapters, and a PublicAcntSearchResultPresenter.
 */
package unnamed;

import android.view.ViewGroup;

import com.tencent.mobileqq.search.adapter.BaseMvpFaceAdapter;
import com.tencent.mobileqq.search.fragment.PublicAcntSearchFragment;
import com.tencent.mobileqq.search.presenter.IPresenter;
import com.tencent.mobileqq.search.presenter.PublicAcntSearchResultPresenter;
import com.tencent.mobileqq.search.view.IView;
import com.tencent.mobileqq.search.view.SearchResultView;
import com.tencent.mobileqq.util.FaceDecoder;
import com.tencent.widget.ListView;

/**
 * 公众号搜索结果展示adapter
 */
public class PublicAcntSearchAdapter extends BaseMvpFaceAdapter {

    /**
     * Only its faceDecoder field is read.
     */
    final PublicAcntSearchFragment fragment;

    public PublicAcntSearchAdapter(PublicAcntSearchFragment fragment,
                                   ListView listView,
                                   FaceDecoder faceDecoder) {
        super(listView, faceDecoder);
        this.fragment = fragment;
    }

    @Override
    protected IView createView(int position, ViewGroup parent) {
        return new SearchResultView(parent, 2130903485);
    }

    @Override
    protected IPresenter createPresenter(int position) {
        // The decoder is read from the fragment each time a presenter is created, so a later
        // change to that field affects only later rows.
        IPresenter presenter = new PublicAcntSearchResultPresenter(fragment.faceDecoder);
        return presenter;
    }
}
