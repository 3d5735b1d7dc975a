/*
 * View holder for friend search rows. bindItem looks up the avatar, name, label and lock views,
 * then picks an avatar source from the item's uin text, contact id and source type. It fills the
 * name and label with the item's highlighted text and installs a click listener carrying the item
 * and the plain name. Avatars for numeric uins come from the shared FaceDecoder cache. A cache
 * miss shows the default face and requests a decode, and SearchAdapter's completion callback
 * redraws the list so the next bind finds the bitmap.
 */
package com.tencent.mobileqq.search.dovsearch.ui.view.holder;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.tencent.image.URLDrawable;
import com.tencent.image.URLDrawable$URLDrawableOptions;
import com.tencent.mobileqq.activity.recent.RecentFaceDecoder;
import com.tencent.mobileqq.app.QQAppInterface;
import com.tencent.mobileqq.search.dovsearch.ui.view.SearchAdapterItem;
import com.tencent.mobileqq.urldrawable.URLDrawableDecodeHandler;
import com.tencent.mobileqq.util.FaceDecoder;
import com.tencent.mobileqq.utils.ContactUtils;
import com.tencent.mobileqq.utils.ImageUtil;
import com.tencent.qphone.base.util.QLog;

import unnamed.SearchFriendItemClickListener;

public class SearchFriendItemHolder extends SearchViewHolder {
    private ImageView lockIcon;

    public SearchFriendItemHolder(QQAppInterface app, Context context, FaceDecoder faceDecoder) {
        super(1, app, context, faceDecoder);
    }

    @Override
    protected View createView(Context context) {
        return LayoutInflater.from(context).inflate(2130903337, null, false);
    }

    @Override
    protected void bindItem(SearchAdapterItem item) {
        if (item != null) {
            if (item instanceof SearchFriendItemHolder$FriendItem) {
                SearchFriendItemHolder$FriendItem friendItem = (SearchFriendItemHolder$FriendItem) item;
                ImageView avatar = (ImageView) getView().findViewById(2131298023);
                // Only the lock view is cached after the first bind; the other views are looked up
                // again on every bind.
                if (this.lockIcon == null) {
                    this.lockIcon = (ImageView) getView().findViewById(2131297788);
                }
                TextView uin = (TextView) getView().findViewById(2131298096);
                TextView name = (TextView) getView().findViewById(2131297049);
                TextView label = (TextView) getView().findViewById(2131297306);
                // Without a decoder the whole avatar block is skipped, so the row keeps whatever
                // image and initial it showed last.
                if (getFaceDecoder() != null) {
                    long u = 0;
                    try {
                        // An empty uin text throws here and is logged, leaving u at 0 so one of
                        // the contact-id branches runs.
                        u = Long.parseLong(friendItem.getUinText());
                    } catch (Exception e) {
                        QLog.e("SearchFriendItemHolder", 1, e, new Object[0]);
                    }
                    if (u > 0) {
                        uin.setVisibility(View.GONE);
                        if (friendItem.getSourceType() == 1) {
                            // Source type 1 loads by the uin field rather than the uin text;
                            // loadAvatar does nothing when that field is empty.
                            loadAvatar(avatar, friendItem.uin);
                        } else {
                            Pair logoPair = RecentFaceDecoder.getFaceDecodeInfo(getContext(), 0, friendItem.getUinText());
                            Bitmap bitmap = getFaceDecoder().getBitmapFromCache(((Integer) logoPair.first).intValue(), friendItem.getUinText());
                            if (bitmap == null) {
                                getFaceDecoder().requestDecodeFace(friendItem.getUinText(), ((Integer) logoPair.first).intValue(), true, (byte) 0);
                                avatar.setImageBitmap(ImageUtil.getDefaultFaceBitmap());
                            } else {
                                avatar.setImageBitmap(bitmap);
                            }
                        }
                        // The lock icon is visible only for source type 1 and hidden otherwise.
                        this.lockIcon.setVisibility(friendItem.getSourceType() == 1 ? 0 : 8);
                    } else if (TextUtils.isEmpty(SearchFriendItemHolder$FriendItem.getContactId(friendItem))) {
                        uin.setVisibility(View.GONE);
                        avatar.setImageBitmap(ImageUtil.getDefaultFaceBitmap());
                    } else {
                        // A result with a contact id but no uin shows a fixed image, and its uin
                        // view shows the display initial of the highlighted name.
                        avatar.setImageResource(2130839687);
                        uin.setVisibility(View.VISIBLE);
                        CharSequence highlightedName = friendItem.getHighlightedName();
                        uin.setText(ContactUtils.getDisplayInitial(highlightedName == null ? null : highlightedName.toString()));
                    }
                }
                CharSequence nameCharSeq = friendItem.getHighlightedName();
                CharSequence labelCharSeq = friendItem.getHighlightedLabel();
                if (nameCharSeq == null) {
                    nameCharSeq = "";
                }
                if (labelCharSeq == null) {
                    labelCharSeq = "";
                }
                name.setText(nameCharSeq);
                label.setText(labelCharSeq);
                String optimizeInput = nameCharSeq.toString();
                // A new listener is created on every bind, so it always refers to the item bound
                // last.
                getView().setOnClickListener(new SearchFriendItemClickListener(this, friendItem, optimizeInput));
            }
        }
    }

    @Override
    public void release() {
    }

    @Override
    public void onRecycled() {
    }

    public static void loadAvatar(ImageView imageView, String uin) {
        // With an empty uin the image view is left untouched.
        if (!TextUtils.isEmpty(uin)) {
            URLDrawable$URLDrawableOptions options = URLDrawable$URLDrawableOptions.obtain();
            Resources resources = imageView.getResources();
            int size = resources.getDimensionPixelSize(2131559386);
            options.mRequestHeight = size;
            options.mRequestWidth = size;
            // The same default face drawable is shown while loading and on failure, and the uin
            // string is passed as the drawable's URL.
            options.mFailedDrawable = new BitmapDrawable(resources, ImageUtil.getDefaultFaceBitmap());
            options.mLoadingDrawable = options.mFailedDrawable;
            URLDrawable drawable = URLDrawable.getDrawable(uin, options);
            drawable.setDecodeHandler(URLDrawableDecodeHandler.avatarDecodeHandler);
            imageView.setImageDrawable(drawable);
        }
    }
}
