/*
 * Holder for the type 2 placeholder rows. It inflates a fixed layout, ignores the item it is bound
 * to, and has nothing to free on release or recycle, so every such row looks the same.
 */
package com.tencent.mobileqq.search.dovsearch.ui.view.holder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.tencent.mobileqq.app.QQAppInterface;
import com.tencent.mobileqq.search.dovsearch.ui.view.SearchAdapterItem;
import com.tencent.mobileqq.util.FaceDecoder;

public class SearchFriendEmptyHolder extends SearchViewHolder {
    public SearchFriendEmptyHolder(QQAppInterface app, Context context, FaceDecoder faceDecoder) {
        super(2, app, context, faceDecoder);
    }

    @Override
    protected View createView(Context context) {
        return LayoutInflater.from(context).inflate(2130903336, null, false);
    }

    @Override
    protected void bindItem(SearchAdapterItem item) {
    }

    @Override
    public void release() {
    }

    @Override
    public void onRecycled() {
    }
}
