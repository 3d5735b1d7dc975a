/*
 * Row factory for the detail list of one message search hit. The base class receives the list
 * view, face decoder, one FullMessageSearchResult item, the search word and the app; this subclass
 * pairs a SearchResultView built with 2130904883 with a SearchResultPresenter using the fragment's
 * face decoder, identically for every position.
 */
package unnamed;

import android.view.ViewGroup;

import com.tencent.mobileqq.app.QQAppInterface;
import com.tencent.mobileqq.app.fms.FullMessageSearchResult;
import com.tencent.mobileqq.search.adapter.BaseMvpMessageAdapter;
import com.tencent.mobileqq.search.fragment.MessageSearchDetailFragment;
import com.tencent.mobileqq.search.presenter.IPresenter;
import com.tencent.mobileqq.search.presenter.SearchResultPresenter;
import com.tencent.mobileqq.search.view.IView;
import com.tencent.mobileqq.search.view.SearchResultView;
import com.tencent.mobileqq.util.FaceDecoder;
import com.tencent.widget.ListView;

/**
 * 消息搜索界面adapter
 *
 */
public class MessageSearchDetailAdapter extends BaseMvpMessageAdapter {

    /**
     * Used only to fetch the decoder through the fragment's static accessor.
     */
    final MessageSearchDetailFragment fragment;

    public MessageSearchDetailAdapter(MessageSearchDetailFragment fragment,
                                      ListView listView,
                                      FaceDecoder faceDecoder,
                                      FullMessageSearchResult.SearchResultItem searchResultItem,
                                      String searchWord,
                                      QQAppInterface app) {
        // The fragment field is set only after the super constructor returns, so it is null during
        // base-class construction.
        super(listView, faceDecoder, searchResultItem, searchWord, app);
        this.fragment = fragment;
    }


    @Override
    protected IView createView(int position, ViewGroup parent) {
        return new SearchResultView(parent, 2130904883);
    }

    @Override
    protected IPresenter createPresenter(int position) {
        IPresenter presenter = new SearchResultPresenter(MessageSearchDetailFragment.getFaceDecoder(fragment));
        return presenter;
    }


}
