package com.qq.im.contact;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.qq.im.contact.adapter.FansListAdapter;
import com.qq.im.follow.FollowObserver;
import com.qq.im.profile.QIMProfileObserver;
import com.tencent.mobileqq.activity.contacts.ContactCountManager;
import com.tencent.mobileqq.activity.contacts.fragment.ContactsBaseFragment;
import com.tencent.mobileqq.statistics.QIMReportController;
import com.tencent.mobileqq.statistics.reportitem.QIMReadWriteReportItem;
import com.tencent.qim.R;
import com.tencent.widget.XListView;

import unnamed.FansObserverImpl;
import unnamed.FollowObserverImpl;
import unnamed.ProfileObserverImpl;

public class FansContactFragment extends ContactsBaseFragment
{
    private FansManager fansManager;
    private FansHandler fansHandler;
    private ContactCountManager contactCountManager;

    private View contentView;
    private XListView listView;
    private FansListAdapter fansListAdapter;

    private View emptyHeaderView;
    private View emptyView;
    private ImageView emptyImageView;
    private TextView emptyTextView;

    private FansObserver fansObserver = new FansObserverImpl(this);
    private QIMProfileObserver profileObserver = new ProfileObserverImpl(this);
    private FollowObserver followObserver = new FollowObserverImpl(this);

    public static FansListAdapter adapterOf(FansContactFragment fragment) {
        return fragment.fansListAdapter;
    }

    public static View emptyViewOf(FansContactFragment fragment) {
        return fragment.emptyView;
    }

    /*
     * 创建并初始化内容视图
     */
    @Override
    protected View onCreateContentView(LayoutInflater inflater, Bundle bundle) {
        // Views, adapter, handler and managers are each created only once, so a second call keeps
        // the existing list and its header and only refreshes the data further down.
        if (this.contentView == null) {
            this.contentView = inflater.inflate(2130903184, null, false);
        }

        if (this.emptyHeaderView == null) {
            this.emptyHeaderView = inflater.inflate(2130903188, null, false);
            this.emptyView = this.emptyHeaderView.findViewById(R.id.empty);
            this.emptyImageView = (ImageView) this.emptyHeaderView.findViewById(R.id.emptyImage);
            this.emptyTextView = (TextView) this.emptyHeaderView.findViewById(R.id.emptyText);
            this.emptyImageView.setImageResource(2130840471);
            this.emptyTextView.setText("还没有粉丝关注你");
            this.emptyView.setVisibility(View.GONE);
        }

        if (this.listView == null) {
            this.listView = (XListView) this.contentView.findViewById(R.id.fans_list);
            // The empty hint is added as a list header rather than set as the list's empty view,
            // so it is shown or hidden by hand from the adapter count.
            this.listView.addHeaderView(this.emptyHeaderView);
        }

        if (this.fansListAdapter == null) {
            this.fansListAdapter = new FansListAdapter(this.contentView.getContext(), this.app, this.listView);
            this.listView.setAdapter(this.fansListAdapter);
            this.listView.setOnItemClickListener(this.fansListAdapter);
            this.listView.setOnItemLongClickListener(this.fansListAdapter);
        }

        if (this.fansHandler == null) {
            this.fansHandler = (FansHandler) this.app.getBusinessHandler(110);
        }
        if (this.fansManager == null) {
            this.fansManager = (FansManager) this.app.getManager(218);
        }
        if (this.contactCountManager == null) {
            this.contactCountManager = (ContactCountManager) this.app.getManager(225);
        }

        // Data is reloaded from the manager's snapshot and pull cookie on every call, so the list
        // reflects what was last saved even when the views are reused.
        this.fansListAdapter.setData(this.fansManager.getFansSnapshot(), this.fansManager.getCookie());
        this.fansListAdapter.updateReadTime();
        // The header stays in the list either way; only its inner view is toggled between gone and
        // visible.
        if (this.fansListAdapter.getCount() > 0) {
            emptyView.setVisibility(View.GONE);
        } else {
            emptyView.setVisibility(View.VISIBLE);
        }

        return this.contentView;
    }

    /**
     * 返回显示粉丝列表的ListView
     */
    @Override
    public View getListView() {
        return this.listView;
    }

    /**
     * Fragment可见时调用
     */
    @Override
    public void onFragmentVisible(boolean flag) {
        // Entering the list marks fans as read on the server and locally before the rows are
        // redrawn.
        this.fansListAdapter.updateReadTime();
        this.fansManager.setFansEntered(true);
        this.fansHandler.reportFansListRead();
        // The unread count is cleared and the contact counter is notified only when something was
        // unread, which avoids a needless notification on every visit.
        if (this.fansManager.getUnreadCount() > 0L) {
            this.fansManager.setUnreadCount(0L);
            this.contactCountManager.notifyCountChanged();
        }

        this.fansListAdapter.notifyDataSetChanged();
        QIMReadWriteReportItem item = new QIMReadWriteReportItem();
        item.opName = "0X8008531";
        QIMReportController.report(app, item);
    }

    /**
     * Fragment不可见时调用
     */
    @Override
    public void onFragmentInvisible(boolean flag) {
        // Leaving the fragment only clears the entered flag; the read time and unread count
        // already set stay as they are.
        this.fansManager.setFansEntered(false);
    }

    @Override
    public void onDestroyData() {
        // Observers are removed here as well, so no observer callback reaches the fragment after
        // its data is gone.
        this.fansListAdapter.clearData();
        this.removeObservers();
    }

    @Override
    public void requestFansData() {
        // A null cookie asks for the first page of 50 fans, not a follow-on page.
        this.fansHandler.requestFansList(50, null);
    }

    @Override
    public void onScrollIdle() {

    }

    @Override
    protected void addObservers() {
        this.app.addObserver(this.fansObserver);
        this.app.addObserver(this.profileObserver);
        this.app.addObserver(this.followObserver);
    }

    @Override
    protected void removeObservers() {
        this.app.removeObserver(this.fansObserver);
        this.app.removeObserver(this.profileObserver);
        this.app.removeObserver(this.followObserver);
    }

    @Override
    public int getTabType() {
        return 2;
    }

}
