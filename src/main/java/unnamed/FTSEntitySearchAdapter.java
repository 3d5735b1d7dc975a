/*
 * Supplies message-style rows for the entity search list: every row, at any position, gets an
 * FTSMessageSearchResultView built with 2130904881 and an FTSMessageSearchResultPresenter fed with
 * the fragment's face decoder.
 */
package unnamed;

import android.view.ViewGroup;

import com.tencent.mobileqq.search.adapter.BaseMvpFaceAdapter;
import com.tencent.mobileqq.search.ftsentity.FTSEntitySearchFragment;
import com.tencent.mobileqq.search.presenter.FTSMessageSearchResultPresenter;
import com.tencent.mobileqq.search.presenter.IPresenter;
import com.tencent.mobileqq.search.view.FTSMessageSearchResultView;
import com.tencent.mobileqq.search.view.IView;
import com.tencent.mobileqq.util.FaceDecoder;
import com.tencent.widget.ListView;

public class FTSEntitySearchAdapter extends BaseMvpFaceAdapter {

    /**
     * Read only to fetch the face decoder for each new presenter.
     */
    final FTSEntitySearchFragment fragment;

    public FTSEntitySearchAdapter(FTSEntitySearchFragment fragment,
                                  ListView listView,
                                  FaceDecoder faceDecoder) {
        super(listView, faceDecoder);
        this.fragment = fragment;
    }

    @Override
    protected IView createView(int i, ViewGroup viewGroup) {
        return new FTSMessageSearchResultView(viewGroup, 2130904881);
    }

    @Override
    protected IPresenter createPresenter(int i) {
        // Each call builds a new presenter; the decoder comes from the fragment's accessor, not
        // from the constructor argument.
        return new FTSMessageSearchResultPresenter(FTSEntitySearchFragment.getFaceDecoder(fragment));
    }
}
