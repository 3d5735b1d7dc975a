/*
 * Provides an optional invite row between the friend cards and the recommendation section: at most
 * one item of view type 4, inflated from a layout resource. setShowInvite switches the item count
 * between 1 and 0 and notifies, so the row appears or disappears without rebuilding the outer
 * adapter list.
 */
package com.qq.friendstory.view;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tencent.widget.vlayout.DelegateAdapter$Adapter;
import com.tencent.widget.vlayout.LayoutHelper;
import com.tencent.widget.vlayout.VirtualLayoutManager$LayoutParams;

import unnamed.InviteHolder;

public class InviteFriendAdapter extends DelegateAdapter$Adapter {
    private Context context;
    private LayoutHelper layoutHelper;
    private VirtualLayoutManager$LayoutParams layoutParams;
    private int itemCount;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((InviteHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    public InviteFriendAdapter(Context context, LayoutHelper helper) {
        this(context, helper, new VirtualLayoutManager$LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    public InviteFriendAdapter(Context context, LayoutHelper helper, VirtualLayoutManager$LayoutParams params) {
        this.context = context;
        this.layoutHelper = helper;
        this.layoutParams = params;
        // The invite row is shown by default until setShowInvite hides it.
        this.itemCount = 1;
    }

    @Override
    public LayoutHelper getLayoutHelper() {
        return this.layoutHelper;
    }

    @Override
    public int getItemViewType(int position) {
        return 4;
    }

    public InviteHolder createHolder(ViewGroup parent, int logic) {
        // Passes the parent so the inflated layout gets layout params, but does not attach,
        // because RecyclerView attaches item views itself.
        View itemView = LayoutInflater.from(this.context).inflate(2130904371, parent, false);
        return new InviteHolder(itemView);
    }

    public void bindHolder(InviteHolder holder, int position) {
    }

    @Override
    public int getItemCount() {
        return itemCount;
    }

    /**
     * Only View.VISIBLE keeps the row. View.GONE, View.INVISIBLE or any other value drops the
     * count to 0, which removes the row rather than just hiding it.
     */
    public void setShowInvite(int isVisible) {
        if (isVisible == View.VISIBLE) {
            itemCount = 1;
        } else {
            itemCount = 0;
        }
        this.notifyDataSetChanged();
    }
}
