/*
 * Every row of the fans search list gets a FansSearchResultView built with 2130904876, the same
 * number the feature and follow adapters use, and a FansSearchResultPresenter.
 */
package unnamed;

import android.view.ViewGroup;

import com.tencent.mobileqq.search.adapter.BaseMvpFaceAdapter;
import com.tencent.mobileqq.search.fragment.QIMFansSearchFragment;
import com.tencent.mobileqq.search.presenter.FansSearchResultPresenter;
import com.tencent.mobileqq.search.presenter.IPresenter;
import com.tencent.mobileqq.search.view.FansSearchResultView;
import com.tencent.mobileqq.search.view.IView;
import com.tencent.mobileqq.util.FaceDecoder;
import com.tencent.widget.ListView;

public class QIMFansSearchAdapter extends BaseMvpFaceAdapter {

    final QIMFansSearchFragment fragment;

    public QIMFansSearchAdapter(QIMFansSearchFragment fragment,
                                ListView listView,
                                FaceDecoder faceDecoder) {
        super(listView, faceDecoder);
        this.fragment = fragment;
    }

    @Override
    protected IView createView(int position, ViewGroup parent) {
        return new FansSearchResultView(parent, 2130904876);
    }

    @Override
    protected IPresenter createPresenter(int position) {
        // The presenter takes the listener inherited from the base adapter; the fragment field is
        // not consulted.
        return new FansSearchResultPresenter(listener);
    }
}
