/*
 * Shows a results list it does not own, in the order given; it neither copies nor sorts the list,
 * so the caller's changes appear once the adapter is notified.
 */
package com.tencent.mobileqq.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.tencent.qim.R;

import java.util.List;

import unnamed.SearchableAccountEntry;

/** The accounts a search found, in rank order. */
public class PublicAccountListActivity$SearchResultAdapter extends BaseAdapter {
    private final PublicAccountListActivity activity;
    private final List results;

    public PublicAccountListActivity$SearchResultAdapter(PublicAccountListActivity activity, List results) {
        this.activity = activity;
        this.results = results;
    }

    public int getCount() {
        return this.results.size();
    }

    public SearchableAccountEntry getItem(int position) {
        // The list is raw, so each item is cast; it must hold only SearchableAccountEntry objects.
        return (SearchableAccountEntry) this.results.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        // Recycled rows keep their view and only have their text replaced.
        if (convertView == null) {
            convertView = this.activity.layoutInflater.inflate(R.layout.pubacc_item, parent, false);
        }
        ((TextView) convertView).setText(getItem(position).accountInfo.name);
        return convertView;
    }

    /**
     * Nothing to release: the list belongs to the caller.
     */
    public void destroy() {}
}
