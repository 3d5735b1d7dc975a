/*
 * Concrete search fragment that shows results in a list. newInstance stores the search types under
 * the argument key the base class reads. onCreateView builds the list with a SearchAdapter that
 * shares one FaceDecoder for avatars. The presenter feeds results through setItems and progress
 * through setState, and progress reaches the host only when it is a SearchContactsActivity2.
 * onDestroy stops the presenter through the base class before destroying the decoder and releasing
 * every view holder.
 */
package com.tencent.mobileqq.search.dovsearch.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tencent.mobileqq.activity.contact.addcontact.SearchContactsActivity2;
import com.tencent.mobileqq.search.dovsearch.common.SearchRequest;
import com.tencent.mobileqq.search.dovsearch.model.engine.DovNetSearchEngine;
import com.tencent.mobileqq.search.dovsearch.ui.view.SearchAdapter;
import com.tencent.mobileqq.util.FaceDecoder;
import com.tencent.widget.ListView;

import java.util.ArrayList;
import java.util.List;

import unnamed.SearchScrollListener;

public class DovSearchFragment extends AbsSearchFragment {
    private View rootView;
    private ListView listView;
    private SearchAdapter adapter;
    private FaceDecoder faceDecoder;

    public static AbsSearchFragment newInstance(List searchTypes) {
        AbsSearchFragment fragment = new DovSearchFragment();
        Bundle bundle = new Bundle();
        // With null types no arguments are set, so the base class leaves its search type list
        // empty.
        if (searchTypes != null) {
            bundle.putIntegerArrayList("AbsSearchFragment:search_types_key", new ArrayList(searchTypes));
            fragment.setArguments(bundle);
        }
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A null rootView leaves listView, adapter and faceDecoder null; setItems and onDestroy
        // check for null because of this.
        this.rootView = inflater.inflate(2130903335, container, false);
        if (this.rootView != null) {
            this.listView = (ListView) this.rootView.findViewById(2131298094);
            this.listView.setOnScrollListener(new SearchScrollListener(this));
            this.faceDecoder = new FaceDecoder(getActivity(), getApp());
            this.adapter = new SearchAdapter(getApp(), getActivity(), this.faceDecoder);
            this.listView.setDividerHeight(0);
            this.listView.setDivider(null);
            this.listView.setAdapter(this.adapter);
            // The adapter receives scrap-heap callbacks, so each recycled row's holder gets
            // onRecycled.
            this.listView.setRecyclerListener(this.adapter);
        }
        return this.rootView;
    }

    @Override
    public void postSearchRequest(SearchRequest request) {
        super.postSearchRequest(request);
    }

    @Override
    public void postSearchReset() {
        super.postSearchReset();
    }

    @Override
    public void setState(Class source, int state) {
        if (getActivity() instanceof SearchContactsActivity2) {
            // State 0 always turns searching on. State 1 turns it off only when it comes from
            // DovNetSearchEngine or has no source, so state 1 from any other engine leaves the
            // indicator running.
            if (state == 0) {
                ((SearchContactsActivity2) getActivity()).setSearching(true);
            } else if ((source == null || source.equals(DovNetSearchEngine.class)) && state == 1) {
                ((SearchContactsActivity2) getActivity()).setSearching(false);
            }
        }
    }

    @Override
    public void setItems(List items) {
        // The adapter is null until onCreateView has built it, and items delivered before that are
        // dropped.
        if (this.adapter != null) {
            this.adapter.setItems(items);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (this.faceDecoder != null) {
            this.faceDecoder.destroy();
        }
        if (this.adapter != null) {
            this.adapter.recycleHolders();
        }
    }

    public static FaceDecoder getFaceDecoder(DovSearchFragment fragment) {
        return fragment.faceDecoder;
    }
}
