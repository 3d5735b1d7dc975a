/*
 * Keeps its own sorted copy of the activity's allAccounts. refreshData must run before the list
 * shows anything, and again after allAccounts changes, because the copy does not follow later
 * edits. getIndexPosition maps an index letter to a row using the first character of each entry's
 * spelling.
 */
package com.tencent.mobileqq.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.tencent.qim.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import unnamed.SearchableAccountEntry;

/** The followed accounts in pinyin order; the index bar jumps to the first account of a letter. */
public class PublicAccountListActivity$ListAdapter extends BaseAdapter {
    private final PublicAccountListActivity activity;
    private final List<SearchableAccountEntry> entries = new ArrayList<SearchableAccountEntry>();

    public PublicAccountListActivity$ListAdapter(PublicAccountListActivity activity) {
        this.activity = activity;
    }

    public void refreshData() {
        this.entries.clear();
        // Copied before sorting with the activity's pinyinComparator, so the activity's own list
        // keeps its order.
        this.entries.addAll(this.activity.allAccounts);
        Collections.sort(this.entries, this.activity.pinyinComparator);
        notifyDataSetChanged();
    }

    /** The first account under letter ("#" for names that start with no letter), -1 when none. */
    public int getIndexPosition(String letter) {
        for (int i = 0; i < this.entries.size(); i++) {
            String spelling = this.entries.get(i).spelling;
            // The key is the upper-cased first char of spelling if it is A–Z, else "#"; e.g.
            // "beijing" gives "B", while "3d" and an empty spelling give "#". The scan returns the
            // first matching row.
            char c = spelling.length() == 0 ? '#' : Character.toUpperCase(spelling.charAt(0));
            String key = (c >= 'A' && c <= 'Z') ? String.valueOf(c) : "#";
            if (key.equals(letter)) {
                return i;
            }
        }
        return -1;
    }

    public int getCount() {
        return this.entries.size();
    }

    public SearchableAccountEntry getItem(int position) {
        return this.entries.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Rows are recycled: a given convertView is reused and only its text is replaced,
            // which needs pubacc_item's root to be a TextView for the cast below.
            convertView = this.activity.layoutInflater.inflate(R.layout.pubacc_item, parent, false);
        }
        ((TextView) convertView).setText(getItem(position).accountInfo.name);
        return convertView;
    }

    public void destroy() {
        this.entries.clear();
    }
}
