/*
 * Turns padding items into plain View spacers whose height and background come from the item.
 */
package com.tencent.mobileqq.search.dovsearch.ui.view.holder;

import android.content.Context;
import android.view.View;
import android.widget.AbsListView;

import com.tencent.mobileqq.app.QQAppInterface;
import com.tencent.mobileqq.search.dovsearch.ui.view.SearchAdapterItem;
import com.tencent.mobileqq.util.FaceDecoder;

public class SearchPaddingHolder extends SearchViewHolder {
    public SearchPaddingHolder(QQAppInterface app, Context context, FaceDecoder faceDecoder) {
        super(0, app, context, faceDecoder);
    }

    @Override
    protected View createView(Context context) {
        View view = new View(context);
        // AbsListView.LayoutParams lets the list accept the view as a row; the height stays 0
        // until an item is bound.
        view.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, 0));
        return view;
    }

    @Override
    protected void bindItem(SearchAdapterItem item) {
        if (item instanceof SearchPaddingHolder$PaddingItem) {
            SearchPaddingHolder$PaddingItem padding = (SearchPaddingHolder$PaddingItem) item;
            getView().getLayoutParams().height = padding.height;
            // -1 maps to 0, which is transparent, so opaque white cannot be chosen, since its ARGB
            // value is also -1.
            getView().setBackgroundColor(padding.color == -1 ? 0 : padding.color);
            // The height was changed on the existing params object, and that alone does not
            // relayout the view.
            getView().requestLayout();
        }
    }

    @Override
    public void release() {
    }

    @Override
    public void onRecycled() {
    }
}
