/*
 * Shows recommended friends inside the New Friends list as a single RecyclerView row. The
 * constructor builds the RecyclerView with a header adapter and a card adapter, subscribes an
 * RcmdUserReceiver, shows the cards BestFriendManager already holds, and asks QIMStoryHandler for
 * a fresh list. When a finished result arrives, the receiver calls updateRecommendList, which sets
 * the header's visibility, replaces the cards and redraws. onDestroy unsubscribes the receiver.
 */
package com.tencent.mobileqq.activity.contact.newfriend;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.qq.friendstory.controller.BestFriendManager;
import com.qq.friendstory.view.RecommendFriendAdapter;
import com.qq.friendstory.view.RecommendFriendHeaderAdapter;
import com.qq.im.capture.QIMManager;
import com.tencent.biz.qqstory.app.QQStoryContext;
import com.tencent.biz.qqstory.boundaries.extension.protocol.QIMStoryHandler;
import com.tencent.mobileqq.adapter.SystemMsgListAdapter;
import com.tencent.mobileqq.app.QQAppInterface;
import com.tencent.mobileqq.newfriend.NewFriendMessage;
import com.tencent.qphone.base.util.QLog;
import com.tencent.widget.AbsListView;
import com.tencent.widget.AbsListView$LayoutParams;
import com.tencent.widget.vlayout.DelegateAdapter;
import com.tencent.widget.vlayout.ExposeLinearLayoutManagerEx;
import com.tencent.widget.vlayout.VirtualLayoutManager;
import com.tencent.widget.vlayout.layout.LinearLayoutHelper;
import com.tribe.async.dispatch.Dispatchers;
import com.tribe.async.dispatch.IEventReceiver;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class AddFriendRecommendBuilder
        extends NewFriendBaseBuilder
        implements IEventReceiver {
    private RecyclerView recyclerView;
    private RecommendFriendAdapter friendAdapter;
    private RecommendFriendHeaderAdapter headerAdapter;
    /**
     * The receiver keeps a reference to this builder. It is subscribed in the constructor and
     * unsubscribed in onDestroy, so both must run for each builder.
     */
    protected AddFriendRecommendBuilder$RcmdUserReceiver rcmdUserReceiver = new AddFriendRecommendBuilder$RcmdUserReceiver(this);
    private BestFriendManager bestFriendManager;

    public AddFriendRecommendBuilder(Context context, QQAppInterface app, SystemMsgListAdapter adapter, NewFriendMessage message) {
        super(context, app, adapter, message);
        bestFriendManager = ((BestFriendManager) QIMManager.getInstance().getManager(22));
        // initRecyclerView must run before requestRecommendData(true), because the refresh it
        // triggers calls updateRecommendList, which uses headerAdapter and friendAdapter.
        initRecyclerView();
        // The subscription is made before the network request is sent.
        Dispatchers.get().registerSubscriber(rcmdUserReceiver);
        requestRecommendData(true);
    }

    @Override
    public View getView(int position, View convertView) {
        // The same RecyclerView is returned for every position; convertView is never used.
        return recyclerView;
    }

    @Override
    public boolean isValidate() {
        // The row is always reported as valid, whatever the message holds.
        return true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Dispatchers.get().unRegisterSubscriber(rcmdUserReceiver);
    }

    /**
     * A null list is treated as an empty one. For example, null becomes a new empty list, so
     * setHeaderVisible gets 8 and the card adapter gets zero cards. A non-empty list makes
     * setHeaderVisible get 0.
     */
    public void updateRecommendList(List list) {
        if (list == null) {
            list = new ArrayList();
        }
        if (list.size() > 0) {
            headerAdapter.setHeaderVisible(0);
        } else {
            headerAdapter.setHeaderVisible(8);
        }
        friendAdapter.setCards(list);
        // The list view is moved back to its first item only while its scrollY is no greater than
        // mIniciatScrollY. This keeps a user who has scrolled further down from being pulled back
        // to the top.
        if (adapter.listView.getScrollY() <= adapter.listView.mIniciatScrollY) {
            adapter.listView.setSelection(0);
        }
        friendAdapter.notifyDataSetChanged();
        if (QLog.isColorLevel()) {
            QLog.d("AddFriendRecommendBuilder", 2, "setUserData" + list.size());
        }
    }

    public void initRecyclerView() {
        recyclerView = new RecyclerView(context);
        Object layoutObject = new AbsListView$LayoutParams(AbsListView$LayoutParams.MATCH_PARENT, AbsListView$LayoutParams.MATCH_PARENT);
        recyclerView.setLayoutParams((ViewGroup.LayoutParams) layoutObject);
        // The RecyclerView fills its parent list row, as the AbsListView layout parameters above
        // set match-parent for both width and height.
        recyclerView.setBackgroundColor(4095);
        layoutObject = new VirtualLayoutManager(context);
        recyclerView.setLayoutManager((RecyclerView.LayoutManager) layoutObject);
        RecyclerView.RecycledViewPool recycledViewPool = new RecyclerView.RecycledViewPool();
        recyclerView.setRecycledViewPool(recycledViewPool);
        // The shared pool keeps at most 1 spare view of type 1 and at most 10 of type 2.
        recycledViewPool.setMaxRecycledViews(1, 1);
        recycledViewPool.setMaxRecycledViews(2, 10);
        ((ExposeLinearLayoutManagerEx) layoutObject).setExtraLayoutSpace(65535);

        DelegateAdapter delegateAdapter = new DelegateAdapter((VirtualLayoutManager) layoutObject, false);
        recyclerView.setAdapter(delegateAdapter);
        // Nested scrolling is turned off on the RecyclerView.
        recyclerView.setNestedScrollingEnabled(false);

        // Adapter order sets the display order: the header comes first, then the friend cards,
        // each with its own LinearLayoutHelper.
        List adapters = new LinkedList();
        headerAdapter = new RecommendFriendHeaderAdapter(context, createLayoutHelper());
        headerAdapter.setTopMargin(0);
        headerAdapter.setReportType(1);
        adapters.add(headerAdapter);
        friendAdapter = new RecommendFriendAdapter(context, createLayoutHelper());
        friendAdapter.setTabType(1);
        adapters.add(friendAdapter);
        delegateAdapter.setAdapters(adapters);
    }

    /**
     * With refreshFirst set, the cached cards are drawn at once. The request that follows has no
     * return value; its result reaches the builder later through rcmdUserReceiver.
     */
    private void requestRecommendData(boolean refreshFirst) {
        if (refreshFirst) {
            refreshRecommendList();
        }
        ((QIMStoryHandler) QQStoryContext.getInstance().getHandler(115)).requestRecommendList();
    }

    public void refreshRecommendList() {
        updateRecommendList(bestFriendManager.getRecommendOnlyCards());
    }

    private LinearLayoutHelper createLayoutHelper() {
        return new LinearLayoutHelper();
    }
}
