/*
 * Binds a list of FriendRecommendAdapter$RecommendFriend entries to rows showing a checkbox,
 * avatar, nick with an optional remark, wording and a strip of video cover images. Rows are
 * recycled through a view holder stored as the view tag. Each bind attaches fresh click listeners
 * that carry the row position. Listener helpers reach the owning activity and the friend list
 * through the static accessors.
 */
package com.qq.im.Friend;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.drawable.ColorDrawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.biz.qqstory.utils.UIUtils;
import com.tencent.image.URLImageView;
import com.tencent.mobileqq.activity.aio.AIOUtils;
import com.tencent.mobileqq.util.FaceDrawable;
import com.tencent.qim.R;
import com.tencent.widget.XBaseAdapter;

import java.util.List;

import unnamed.RecommendItemClickListener;
import unnamed.PicClickListener;

public class FriendRecommendAdapter extends XBaseAdapter {
    public static String TAG = "FriendRecommendAdapter";
    private LayoutInflater inflater;
    private List friends; // 新朋友的集合
    private FriendRecommendListActivity activity;
    /**
     * Given in dp here and converted to pixels in the constructor.
     */
    private int imageWidth = 80;
    private int imageHeight = 128;

    // 供监听器等辅助类访问的方法
    public static FriendRecommendListActivity getActivity(FriendRecommendAdapter adapter) {
        return adapter.activity;
    }

    public static List getFriends(FriendRecommendAdapter adapter) {
        return adapter.friends;
    }

    public FriendRecommendAdapter(Activity context, List data) {

        // Keeps a reference to the caller's list rather than a copy.
        this.friends = data;
        inflater = LayoutInflater.from(context);

        // activity stays null for any other Activity, yet getView uses it for the avatar, the
        // cover image views and the margins.
        if (context instanceof FriendRecommendListActivity) {
            this.activity = (FriendRecommendListActivity) context;
        }
        Resources resources = context.getResources();
        this.imageWidth = AIOUtils.dp2px(this.imageWidth, resources);
        this.imageHeight = AIOUtils.dp2px(this.imageHeight, resources);
    }

    @Override
    public int getCount() {
        return friends.size();
    }

    @Override
    public Object getItem(int i) {
        return friends.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The row id is simply the position.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        View result;
        FriendRecommendAdapter$ViewHolder viewHolder;
        // A new row is inflated and its views are cached in the tag; a recycled row reuses the
        // cached holder.
        if (view == null) {
            result = inflater.inflate(R.layout.friend_recommend_contact_item, null);
            viewHolder = new FriendRecommendAdapter$ViewHolder();
            viewHolder.checkBox = (CheckBox) result.findViewById(R.id.friend_recommend_checkBox);
            viewHolder.avatar = (ImageView) result.findViewById(R.id.friend_recommend_avatar);
            viewHolder.nickView= (TextView) result.findViewById(R.id.friend_recommend_nick);
            viewHolder.wordingView= (TextView) result.findViewById(R.id.friend_recommend_wording);
            viewHolder.picContainer = (LinearLayout) result.findViewById(R.id.friend_recommend_pic_container);
            result.setTag(viewHolder);
        } else {
            result = view;
            viewHolder = (FriendRecommendAdapter$ViewHolder) view.getTag();
        }

        // One listener serves both the row and its checkbox. It is built with the current
        // position, so a recycled row does not act on its old index.
        RecommendItemClickListener clickListener = new RecommendItemClickListener(this, i, result);
        result.setOnClickListener(clickListener);
        viewHolder.checkBox.setOnClickListener(clickListener);
        // Cleared before rebinding because a recycled row still holds the previous friend's
        // covers.
        viewHolder.picContainer.removeAllViews();

        FriendRecommendAdapter$RecommendFriend recommendFriend = (FriendRecommendAdapter$RecommendFriend) this.friends.get(i);
        viewHolder.avatar.setImageDrawable(FaceDrawable.getFaceDrawable(activity.app, String.valueOf(recommendFriend.uin), (byte) 3));
        viewHolder.checkBox.setChecked(recommendFriend.selected);

        // Shows the nick alone when the remark is empty or equals the nick. Otherwise the label is
        // "nick(remark)" with the part in parentheses grayed: nick Ann and remark Bo give Ann(Bo),
        // with the span running from 3 to 7. A null nick becomes empty in that branch.
        if (TextUtils.isEmpty(recommendFriend.remark) || (recommendFriend.remark.equals(recommendFriend.nick))) {
            viewHolder.nickView.setText(recommendFriend.nick);
        } else {
            String nick = recommendFriend.nick == null ? "" : recommendFriend.nick;
            String label = nick +"("+recommendFriend.remark+")" ;
            SpannableString spann = new SpannableString(label);
            spann.setSpan(new ForegroundColorSpan(0xff888888), nick.length(), nick.length()+recommendFriend.remark.length()+2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            viewHolder.nickView.setText(spann);
        }

        if (!TextUtils.isEmpty(recommendFriend.wording)) {
            viewHolder.wordingView.setVisibility(View.VISIBLE);
            viewHolder.wordingView.setText(recommendFriend.wording);
        } else {
            viewHolder.wordingView.setVisibility(View.GONE);
        }

        if (recommendFriend.coverUrls != null && recommendFriend.coverUrls.size() > 0) {
            viewHolder.picContainer.setVisibility(View.VISIBLE);

            // Adds one image per cover URL at the converted size. Because the container was
            // emptied above, every image except the first gets a 5 dp left margin.
            for (int j = 0; j < recommendFriend.coverUrls.size(); j++) {
                String coverUrl = (String) recommendFriend.coverUrls.get(j);
                URLImageView imageView = new URLImageView(this.activity);

                imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                UIUtils.loadImage(imageView, coverUrl, this.imageWidth, this.imageHeight, 8, new ColorDrawable(0xffffffff), "Qim_First_Login_Recommend");
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(this.imageWidth, this.imageHeight);

                if (viewHolder.picContainer.getChildCount() != 0) {
                    params.setMargins(AIOUtils.dp2px(5.0F, this.activity.getResources()), 0, 0, 0);
                }
                // The listener receives the image view, the friend and the cover index j.
                imageView.setOnClickListener(new PicClickListener(this, imageView, recommendFriend, j));
                viewHolder.picContainer.addView(imageView, params);
            }
        } else {
            // The strip is hidden when there are no covers.
            viewHolder.picContainer.setVisibility(View.GONE);
        }

        return result;
    }
}
