/*
 * Supplies feature search rows: for every position, a FeatureSearchResultView built with
 * 2130904876 paired with a FeatureSearchResultPresenter.
 */
package unnamed;

import android.view.ViewGroup;

import com.tencent.mobileqq.search.adapter.BaseMvpFaceAdapter;
import com.tencent.mobileqq.search.fragment.FeatureSearchFragment;
import com.tencent.mobileqq.search.presenter.FeatureSearchResultPresenter;
import com.tencent.mobileqq.search.presenter.IPresenter;
import com.tencent.mobileqq.search.view.FeatureSearchResultView;
import com.tencent.mobileqq.search.view.IView;
import com.tencent.mobileqq.util.FaceDecoder;
import com.tencent.widget.ListView;

public class FeatureSearchAdapter extends BaseMvpFaceAdapter {

    final FeatureSearchFragment fragment;

    public FeatureSearchAdapter(FeatureSearchFragment fragment,
                                ListView listView,
                                FaceDecoder faceDecoder) {
        super(listView, faceDecoder);
        this.fragment = fragment;
    }

    @Override
    protected IView createView(int position, ViewGroup parent) {
        return new FeatureSearchResultView(parent, 2130904876);
    }

    @Override
    protected IPresenter createPresenter(int position) {
        // Unlike the decoder-based adapters, the presenter is given the listener field inherited
        // from the base adapter; the fragment is not consulted.
        return new FeatureSearchResultPresenter(listener);
    }
}
