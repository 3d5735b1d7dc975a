/*
 * Builds the row view and its matching presenter for contact search results, both chosen from the
 * search type the owning fragment reports. The list base class asks this adapter for a view and a
 * presenter and pairs them, so the two factory methods must agree: type 17, for example, gets the
 * mobile view and the mobile presenter. Neither method uses its position argument, so all rows
 * built while the type stays the same look alike.
 */
package unnamed;

import android.view.ViewGroup;

import com.tencent.mobileqq.search.adapter.BaseMvpFaceAdapter;
import com.tencent.mobileqq.search.fragment.ContactSearchFragment;
import com.tencent.mobileqq.search.presenter.ContactSearchResultMobileMultiPresenter;
import com.tencent.mobileqq.search.presenter.ContactSearchResultMobilePresenter;
import com.tencent.mobileqq.search.presenter.ContactSearchResultPresenter;
import com.tencent.mobileqq.search.presenter.IPresenter;
import com.tencent.mobileqq.search.presenter.MutileSelectMemberContactSearchResultPresenter;
import com.tencent.mobileqq.search.presenter.SelectMemberContactSearchResultPresenter;
import com.tencent.mobileqq.search.util.SearchUtils;
import com.tencent.mobileqq.search.view.ContactSearchResultMobileView;
import com.tencent.mobileqq.search.view.ContactSearchResultView;
import com.tencent.mobileqq.search.view.IView;
import com.tencent.mobileqq.util.FaceDecoder;
import com.tencent.widget.ListView;

/**
 * 搜索结果展示adapter；MVP模式下用
 */
public class ContactSearchResultAdapter extends BaseMvpFaceAdapter {

    /**
     * Owning fragment; its search type and selection data are read through static accessors on
     * every factory call, not cached here.
     */
    final ContactSearchFragment fragment;

    public ContactSearchResultAdapter(final ContactSearchFragment fragment,
                                      ListView listView,
                                      FaceDecoder faceDecoder) {
        super(listView, faceDecoder);
        this.fragment = fragment;
    }

    @Override
    protected IView createView(int i, ViewGroup viewGroup) {
        // The special-type test and types 5 and 8 are checked first, so they get the view built
        // with 2130904876 ahead of any later case.
        if (!SearchUtils.isSpecialSearchType(ContactSearchFragment.getSearchType(fragment))
                && ContactSearchFragment.getSearchType(fragment) != 5
                && ContactSearchFragment.getSearchType(fragment) != 8) {
            // Types -1, 20 and 19 share one view. If isSpecialSearchType(20) is false, a type-20
            // row gets a ContactSearchResultView built with 2130904878 and, below, the
            // multi-select member presenter.
            if (ContactSearchFragment.getSearchType(fragment) == -1
                    || ContactSearchFragment.getSearchType(fragment) == 20
                    || ContactSearchFragment.getSearchType(fragment) == 19) {
                return new ContactSearchResultView(viewGroup, 2130904878);
            } else if (ContactSearchFragment.getSearchType(fragment) == 17) {
                return new ContactSearchResultMobileView(viewGroup, 2130904048);
            } else {
                // Any other ordinary type falls back to the plain contact view built with
                // 2130904877.
                return new ContactSearchResultView(viewGroup, 2130904877);
            }
        } else {
            return new ContactSearchResultView(viewGroup, 2130904876);
        }
    }

    @Override
    protected IPresenter createPresenter(int i) {
        // The special-type test plays no part here, so types 5 and 8, and any special type other
        // than -1, 17, 19 and 20, reach the default presenter.
        ContactSearchResultPresenter presenter = null;
        if (ContactSearchFragment.getSearchType(fragment) == -1) {
            // Types -1 and 20 pass the same arguments, the member selection data and the defined
            // gift id; only the presenter class differs.
            presenter = new SelectMemberContactSearchResultPresenter(listener, ContactSearchFragment.getResultListener(fragment),
                    ContactSearchFragment.getMemberSelectData(fragment), ContactSearchFragment.getDefinedGiftId(fragment));
        } else if (ContactSearchFragment.getSearchType(fragment) == 17) {
            // The cast below holds because presenter was just assigned this class; the owning
            // fragment becomes its add-friend callback.
            presenter = new ContactSearchResultMobilePresenter(listener, ContactSearchFragment.getResultListener(fragment));
            ((ContactSearchResultMobilePresenter) presenter).setAddFriendCallback(fragment);
        } else if (ContactSearchFragment.getSearchType(fragment) == 19) {
            // Type 19 takes the mobile selection data instead of the member data.
            presenter = new ContactSearchResultMobileMultiPresenter(listener, ContactSearchFragment.getResultListener(fragment),
                    ContactSearchFragment.getMobileSelectData(fragment));
        } else if (ContactSearchFragment.getSearchType(fragment) == 20) {
            presenter = new MutileSelectMemberContactSearchResultPresenter(listener, ContactSearchFragment.getResultListener(fragment),
                    ContactSearchFragment.getMemberSelectData(fragment), ContactSearchFragment.getDefinedGiftId(fragment));
        } else {
            presenter = new ContactSearchResultPresenter(listener, ContactSearchFragment.getResultListener(fragment));
        }
        return presenter;
    }
}
