/*
 * Every row of the follow search list gets a FollowSearchResultView built with 2130904876 and a
 * FollowSearchResultPresenter, whatever the position.
 */
package unnamed;

import android.view.ViewGroup;

import com.tencent.mobileqq.search.adapter.BaseMvpFaceAdapter;
import com.tencent.mobileqq.search.fragment.QIMFollowSearchFragment;
import com.tencent.mobileqq.search.presenter.FollowSearchResultPresenter;
import com.tencent.mobileqq.search.presenter.IPresenter;
import com.tencent.mobileqq.search.view.FollowSearchResultView;
import com.tencent.mobileqq.search.view.IView;
import com.tencent.mobileqq.util.FaceDecoder;
import com.tencent.widget.ListView;

public class QIMFollowSearchAdapter extends BaseMvpFaceAdapter {

    final QIMFollowSearchFragment fragment;

    public QIMFollowSearchAdapter(QIMFollowSearchFragment fragment,
                                  ListView listView,
                                  FaceDecoder faceDecoder) {
        super(listView, faceDecoder);
        this.fragment = fragment;
    }

    @Override
    protected IView createView(int position, ViewGroup parent) {
        return new FollowSearchResultView(parent, 2130904876);
    }

    @Override
    protected IPresenter createPresenter(int position) {
        // The presenter is wired to the listener inherited from the base adapter; the fragment
        // field plays no part here.
        return new FollowSearchResultPresenter(listener);
    }
}
