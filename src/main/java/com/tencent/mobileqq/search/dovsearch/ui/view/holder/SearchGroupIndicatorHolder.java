/*
 * Shows a group title row: it inflates the group layout once and writes the item's title into the
 * title text view.
 */
package com.tencent.mobileqq.search.dovsearch.ui.view.holder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.tencent.mobileqq.app.QQAppInterface;
import com.tencent.mobileqq.search.dovsearch.ui.view.SearchAdapterItem;
import com.tencent.mobileqq.util.FaceDecoder;
import com.tencent.qim.R;

public class SearchGroupIndicatorHolder extends SearchViewHolder {
    public SearchGroupIndicatorHolder(QQAppInterface app, Context context, FaceDecoder faceDecoder) {
        // View type 3 is the same value the item passes and SearchViewHolderFactory maps to this
        // holder.
        super(3, app, context, faceDecoder);
    }

    @Override
    protected View createView(Context context) {
        return LayoutInflater.from(context).inflate(R.layout.dov_search_group_item, null, false);
    }

    @Override
    protected void bindItem(SearchAdapterItem item) {
        // Other item types are ignored, so the view keeps its previous title.
        if (item instanceof SearchGroupIndicatorHolder$GroupIndicatorItem) {
            ((TextView) getView().findViewById(R.id.search_group_title)).setText(((SearchGroupIndicatorHolder$GroupIndicatorItem) item).title);
        }
    }

    /**
     * The holder keeps nothing but its view, so release and onRecycled do nothing.
     */
    @Override
    public void release() {
    }

    @Override
    public void onRecycled() {
    }
}
