/*
 * RecyclerView adapter that shows one row per user, with a nickname and an avatar.
 * onCreateViewHolder and onBindViewHolder hand off to inflateHolder and bind. bind reads the
 * QQUserUIItem at the row position, stores that position in the tag of both views and attaches two
 * click listeners that every row shares. The avatar loads through URLDrawable and shows one
 * placeholder while it loads and if it fails.
 */
package com.qq.story.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tencent.biz.qqstory.model.item.QQUserUIItem;
import com.tencent.image.URLDrawable;
import com.tencent.image.URLDrawable$URLDrawableOptions;
import com.tencent.mobileqq.urldrawable.URLDrawableDecodeHandler;
import com.tencent.qim.R;

import java.util.List;

import unnamed.ProvalImageClickListener;
import unnamed.ProvalTextClickListener;
import unnamed.ProvalViewHolder;

/**
 * 展示用户昵称和头像的adapter
 */
public class StoryProvalAdapter extends RecyclerView.Adapter {
    private Context context;
    private List items;
    private Drawable placeholder;

    /**
     * Each row gets these same two listener instances; bind stores the row position in each
     * clicked view's tag.
     */
    View.OnClickListener imageClickListener = new ProvalImageClickListener(this);
    View.OnClickListener textClickListener = new ProvalTextClickListener(this);

    // 供点击监听器读取用户列表
    public static List getItems(StoryProvalAdapter adapter) {
        return adapter.items;
    }

    public StoryProvalAdapter(Context context, List items) {
        this.context = context;
        // The caller's list is kept as given, so later changes to it show up only after the
        // adapter is notified.
        this.items = items;
        // The placeholder is loaded once here and reused as both the loading and the failure image
        // for every avatar.
        this.placeholder = context.getResources().getDrawable(R.drawable.qqstory_default_head);
    }


    public ProvalViewHolder inflateHolder(ViewGroup parent, int type) {
        View item = LayoutInflater.from(context).inflate(R.layout.qqstory_item_proval_user_layout, parent, false);
        ProvalViewHolder holder = new ProvalViewHolder(this, item);
        return holder;
    }

    /**
     * Every element of items must be a QQUserUIItem, or the casts below throw ClassCastException.
     */
    public void bind(ProvalViewHolder holder, int position) {
        holder.nameText.setText(((QQUserUIItem) items.get(position)).nickName);
        // A recycled row overwrites its tag on each bind, so the tag always holds the position
        // bound last.
        holder.nameText.setTag(position);
        holder.nameText.setOnClickListener(textClickListener);

        URLDrawable$URLDrawableOptions options = URLDrawable$URLDrawableOptions.obtain();
        options.mLoadingDrawable = placeholder;
        options.mFailedDrawable = placeholder;

        URLDrawable drawable = URLDrawable.getDrawable(((QQUserUIItem) items.get(position)).headUrl, options);
        // avatarDecodeHandler processes the decoded avatar bitmap before it is shown.
        drawable.setDecodeHandler(URLDrawableDecodeHandler.avatarDecodeHandler);
        holder.avatar.setImageDrawable(drawable);
        holder.avatar.setTag(position);
        holder.avatar.setOnClickListener(imageClickListener);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int type) {
        return inflateHolder(parent, type);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bind((ProvalViewHolder) holder, position);
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows instead of a NullPointerException.
        return items != null ? items.size() : 0;
    }

}
