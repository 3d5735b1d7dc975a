/*
 * Adds a fixed-height spacer row at the end of the list as a single item of view type 3. The row
 * is a FrameLayout whose height is a dp value, 72 by default, converted to pixels. The container
 * recolors it depending on whether recommendations are shown. Color and height are kept in fields
 * and applied when the holder is created or bound.
 */
package com.qq.friendstory.view;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.tencent.biz.qqstory.utils.UIUtils;
import com.tencent.widget.vlayout.DelegateAdapter$Adapter;
import com.tencent.widget.vlayout.LayoutHelper;
import com.tencent.widget.vlayout.VirtualLayoutManager$LayoutParams;

import unnamed.BottomHolder;

public class BottomAdapter extends DelegateAdapter$Adapter {
    /**
     * Holds only the most recently created holder view; setBackgroundColor depends on it.
     */
    private FrameLayout container;
    private Context context;
    private LayoutHelper layoutHelper;
    private VirtualLayoutManager$LayoutParams layoutParams;

    /**
     * -1 read as ARGB is opaque white, used until another color is stored.
     */
    private int backgroundColor = -1;
    private int height = 72;
    private int visibility = 0;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((BottomHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    public BottomAdapter(Context context, LayoutHelper helper) {
        this(context, helper, new VirtualLayoutManager$LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    public BottomAdapter(Context context, LayoutHelper helper, VirtualLayoutManager$LayoutParams params) {
        this.context = context;
        this.layoutHelper = helper;
        this.layoutParams = params;
    }

    @Override
    public LayoutHelper getLayoutHelper() {
        return this.layoutHelper;
    }

    @Override
    public int getItemViewType(int position) {
        return 3;
    }

    public BottomHolder createHolder(ViewGroup parent, int logic) {
        container = new FrameLayout(context);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                UIUtils.dp2px(this.context, height));
        container.setLayoutParams(params);
        container.setBackgroundColor(backgroundColor);
        return new BottomHolder(container);
    }

    public void bindHolder(BottomHolder holder, int position) {
        // Height is reapplied on each bind, so a value set through setHeight appears at the next
        // rebind; for example, 40 becomes 40 dp converted to pixels.
        VirtualLayoutManager$LayoutParams layoutParams = new VirtualLayoutManager$LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                UIUtils.dp2px(this.context, height));
        holder.itemView.setLayoutParams(layoutParams);
        holder.itemView.setVisibility(visibility);
    }

    @Override
    public int getItemCount() {
        return 1;
    }

    public void setBackgroundColor(int color) {
        // Before the first createHolder call, the color is not stored at all, so the new holder
        // still uses the previous backgroundColor.
        if (container != null) {
            backgroundColor = color;
            container.setBackgroundColor(backgroundColor);
        }
    }

    public void setHeight(int height) {
        // Zero or negative heights are ignored and the last positive value is kept. No rebind is
        // requested here.
        if (height > 0) {
            this.height = height;
        }
    }
}
