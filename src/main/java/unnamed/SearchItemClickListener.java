/*
 * Click handler bound to one DOV search result. A click opens that item's profile through the
 * fragment's static openFragmentProfile, passing the item's data and the fixed value 30.
 */
package unnamed;

import android.view.View;

import com.tencent.mobileqq.activity.contact.addcontact.SearchContactsFragment2;
import com.tencent.mobileqq.search.model.impl.DOVSearchItem;

class SearchItemClickListener implements View.OnClickListener {
    final SearchItemAdapter adapter;
    final SearchContactsFragment2 fragment;
    final DOVSearchItem item;

    SearchItemClickListener(SearchItemAdapter adapter, SearchContactsFragment2 fragment, DOVSearchItem item) {
        this.adapter = adapter;
        this.fragment = fragment;
        this.item = item;
    }

    public void onClick(View v) {
        SearchContactsFragment2.openFragmentProfile(fragment, item.data, 30);
    }
}
