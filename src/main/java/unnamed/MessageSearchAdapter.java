/*
 * Every row of the message search list gets a SearchResultView built with 2130904880 and a
 * SearchResultPresenter, regardless of position.
 */
package unnamed;

import android.view.ViewGroup;

import com.tencent.mobileqq.search.adapter.BaseMvpFaceAdapter;
import com.tencent.mobileqq.search.fragment.MessageSearchFragment;
import com.tencent.mobileqq.search.presenter.IPresenter;
import com.tencent.mobileqq.search.presenter.SearchResultPresenter;
import com.tencent.mobileqq.search.view.IView;
import com.tencent.mobileqq.search.view.SearchResultView;
import com.tencent.mobileqq.util.FaceDecoder;
import com.tencent.widget.ListView;

/**
 * 消息搜索主界面adapter
 */
public class MessageSearchAdapter extends BaseMvpFaceAdapter {

    /**
     * Only its faceDecoder field is read, when each presenter is built.
     */
    final MessageSearchFragment fragment;

    public MessageSearchAdapter(MessageSearchFragment fragment,
                                ListView listView,
                                FaceDecoder faceDecoder) {
        super(listView, faceDecoder);
        this.fragment = fragment;
    }

    @Override
    protected IView createView(int i, ViewGroup viewGroup) {
        return new SearchResultView(viewGroup, 2130904880);
    }

    @Override
    protected IPresenter createPresenter(int i) {
        // The decoder is read from the fragment's field at the moment each presenter is made, not
        // from the constructor argument, so later changes to that field reach later rows.
        return new SearchResultPresenter(fragment.faceDecoder);
    }
}
