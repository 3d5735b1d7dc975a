/*
 * Supplies the single header row of a virtual-layout RecyclerView: one item of view type 3 whose
 * view is the shared FrameBannerHeader built in the constructor. The container passes friend
 * counts through setFriendCount, which rewrites the header's detail text and requests a rebind.
 * Binding only reapplies the stored visibility.
 */
package com.qq.friendstory.view;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.tencent.mobileqq.activity.recent.FrameBannerHeader;
import com.tencent.widget.vlayout.DelegateAdapter$Adapter;
import com.tencent.widget.vlayout.LayoutHelper;
import com.tencent.widget.vlayout.VirtualLayoutManager$LayoutParams;

import java.util.ArrayList;
import java.util.List;

import unnamed.BannerHolder;

public class BannerHeaderAdapter extends DelegateAdapter$Adapter {
    private Context context;
    List items = new ArrayList();
    private LayoutHelper layoutHelper;
    private VirtualLayoutManager$LayoutParams layoutParams;

    private int visibility = 0;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((BannerHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    public BannerHeaderAdapter(Context context, LayoutHelper helper) {
        this(context, helper, new VirtualLayoutManager$LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    public BannerHeaderAdapter(Context context, LayoutHelper helper, VirtualLayoutManager$LayoutParams params) {
        this.context = context;
        this.layoutHelper = helper;
        this.layoutParams = params;
        // The header is built once per adapter, so every holder wraps the same view; this relies
        // on getItemCount staying fixed at 1.
        this.bannerHeader = new FrameBannerHeader(this.context, "我的密友");
    }

    @Override
    public LayoutHelper getLayoutHelper() {
        return this.layoutHelper;
    }

    @Override
    public int getItemViewType(int position) {
        return 3;
    }

    public BannerHolder createHolder(ViewGroup parent, int logic) {
        View headerView = this.bannerHeader.getView();
        return new BannerHolder(headerView);
    }

    public void bindHolder(BannerHolder holder, int position) {
        holder.itemView.setVisibility(visibility);
    }

    @Override
    public int getItemCount() {
        return 1;
    }



    /**
     * Starts at -1 so that the first setFriendCount call with a real count always differs from it
     * and is applied.
     */
    private int lastCount = -1;
    public void setFriendCount(int friendCount) {
        // Skips repeated counts to avoid needless rebinds. Calling setFriendCount(5) twice sets
        // the detail to the fixed prefix followed by 5/20 and notifies only on the first call.
        if (bannerHeader != null && friendCount != lastCount) {
            lastCount = friendCount;
            String detail = "已添加密友数量：" + friendCount + "/20";
            bannerHeader.setDetail(detail);
            notifyDataSetChanged();
        }
    }

    public FrameBannerHeader bannerHeader;
}
