/*
 * Supplies rows for the detail list of one entity search hit. The base class receives the list
 * view, face decoder, result items, search word and activity, while this subclass only picks the
 * row parts: an FTSMessageSearchResultView built with 2130904879 and an
 * FTSMessageSearchResultPresenter using the fragment's face decoder, the same for every position.
 */
package unnamed;

import android.view.ViewGroup;

import com.tencent.mobileqq.search.ftsentity.BaseMvpFTSEntityAdapter;
import com.tencent.mobileqq.search.ftsentity.FTSEntitySearchDetailActivity;
import com.tencent.mobileqq.search.ftsentity.FTSEntitySearchDetailFragment;
import com.tencent.mobileqq.search.presenter.FTSMessageSearchResultPresenter;
import com.tencent.mobileqq.search.presenter.IPresenter;
import com.tencent.mobileqq.search.view.FTSMessageSearchResultView;
import com.tencent.mobileqq.search.view.IView;
import com.tencent.mobileqq.util.FaceDecoder;
import com.tencent.widget.ListView;

import java.util.List;

public class FTSEntitySearchDetailAdapter extends BaseMvpFTSEntityAdapter {

    /**
     * Kept only to reach its face decoder when presenters are made.
     */
    final FTSEntitySearchDetailFragment fragment;

    public FTSEntitySearchDetailAdapter(FTSEntitySearchDetailFragment fragment,
                                        ListView listView,
                                        FaceDecoder faceDecoder,
                                        List searchResultItem,
                                        String searchWord,
                                        FTSEntitySearchDetailActivity activity) {
        // The fragment field is assigned after this call returns, so it is still null while the
        // base constructor runs and nothing there may rely on it.
        super(listView, faceDecoder, searchResultItem, searchWord, activity);
        this.fragment = fragment;
    }


    @Override
    protected IView createView(int position, ViewGroup parent) {
        return new FTSMessageSearchResultView(parent, 2130904879);
    }

    @Override
    protected IPresenter createPresenter(int position) {
        IPresenter presenter = new FTSMessageSearchResultPresenter(FTSEntitySearchDetailFragment.getFaceDecoder(fragment));
        return presenter;
    }


}
