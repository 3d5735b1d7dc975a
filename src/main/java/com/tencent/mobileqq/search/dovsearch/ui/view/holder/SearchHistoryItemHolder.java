/*
 * Reuses the friend row layout for history entries and hides the parts of it that are not used.
 * The face comes from the decoder cache; on a miss, a decode is requested and a default face is
 * shown in the meantime.
 */
package com.tencent.mobileqq.search.dovsearch.ui.view.holder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.qq.im.profile.QIMProfileActivity;
import com.tencent.mobileqq.app.QQAppInterface;
import com.tencent.mobileqq.data.SearchHistory;
import com.tencent.mobileqq.search.dovsearch.ui.view.SearchAdapterItem;
import com.tencent.mobileqq.util.FaceDecoder;
import com.tencent.mobileqq.utils.ImageUtil;
import com.tencent.qim.R;

/** A history row: the contact's face and name; a tap opens the profile again. */
public class SearchHistoryItemHolder extends SearchViewHolder {
    public SearchHistoryItemHolder(QQAppInterface app, Context context, FaceDecoder faceDecoder) {
        super(4, app, context, faceDecoder);
    }

    @Override
    protected View createView(Context context) {
        return LayoutInflater.from(context).inflate(R.layout.dov_search_friend_item, null, false);
    }

    @Override
    protected void bindItem(SearchAdapterItem item) {
        if (!(item instanceof SearchHistoryItemHolder$HistoryItem)) {
            return;
        }
        final SearchHistory history = ((SearchHistoryItemHolder$HistoryItem) item).history;
        ImageView avatar = (ImageView) getView().findViewById(R.id.apply_friend_icon);
        // Face type 1 is used both for the lookup and for the request below; with no decoder, the
        // default face is always shown.
        android.graphics.Bitmap face = getFaceDecoder() == null ? null : getFaceDecoder().getBitmapFromCache(1, history.uin);
        if (face == null) {
            if (getFaceDecoder() != null) {
                getFaceDecoder().requestDecodeFace(history.uin, 1, true, (byte) 0);
            }
            face = ImageUtil.getDefaultFaceBitmap();
        }
        avatar.setImageBitmap(face);
        // The friend layout's main_layout block and uin line are hidden for history rows.
        getView().findViewById(R.id.main_layout).setVisibility(View.GONE);
        getView().findViewById(R.id.search_friend_uin).setVisibility(View.GONE);
        ((TextView) getView().findViewById(R.id.answer_and_check_tv)).setText(history.displayName);
        ((TextView) getView().findViewById(R.id.search_friend_label)).setText("");
        // Each bind replaces the previous listener, so a reused row opens the profile of the uin
        // bound last; 30 is passed on as is.
        getView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                QIMProfileActivity.launch(getApp(), getContext(), history.uin, 30);
            }
        });
    }

    @Override
    public void release() {
    }

    @Override
    public void onRecycled() {
    }
}
