/*
 * Builds one row of the new-friend list, always showing the same root view. That view holds either
 * a status tip or a horizontal list of linked friends backed by the nested adapter. The
 * constructor inflates the views, registers with the LinkedQQFriendManager singleton, and calls
 * requestFriendList, which sets an immediate status from any cached list. When the manager later
 * reports completion, onGetFriendListDone posts a FriendListUpdateTask to the UI thread with the
 * result code. updateStatus is the single place where a status code becomes visible views, and
 * handleClickWithoutFriend uses the stored code to choose what a tip tap does.
 */
package com.tencent.mobileqq.activity.contact.newfriend;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.common.config.AppSetting;
import com.tencent.mobileqq.activity.contact.addcontact.BindQQActivity;
import com.tencent.mobileqq.activity.contact.addcontact.LinkedQQFriendManager;
import com.tencent.mobileqq.activity.contact.addcontact.LinkedQQFriendManager$OnGetFriendListDoneListener;
import com.tencent.mobileqq.adapter.SystemMsgListAdapter;
import com.tencent.mobileqq.app.QQAppInterface;
import com.tencent.mobileqq.app.ThreadManager;
import com.tencent.mobileqq.newfriend.AddFriendOperatorTypeMessage;
import com.tencent.mobileqq.newfriend.NewFriendMessage;
import com.tencent.mobileqq.statistics.QIMReportController;
import com.tencent.mobileqq.statistics.reportitem.DOVReportItem;
import com.tencent.qphone.base.util.QLog;
import com.tencent.widget.HorizontalListView;

import unnamed.FriendListScrollListener;
import unnamed.FriendListUpdateTask;

public class AddFriendListOperatorBuilder extends NewFriendBaseBuilder implements View.OnClickListener, LinkedQQFriendManager$OnGetFriendListDoneListener {
    /**
     * Status codes used here: -1 waiting or no list, 0 list shown, 1 reload offered, 2 re-login
     * offered, 3 account not bound. It starts at -1, so the first updateStatus(0) counts as a
     * change.
     */
    private int currentStatus = -1;
    private View friendsListContainer;
    public AddFriendListOperatorBuilder$QQFriendListAdapter friendListAdapter;
    private View listLayout;
    private View bindHintView;
    /**
     * Ensures the list exposure is reported at most once per builder.
     */
    private boolean hasReportedExposure;
    private LinkedQQFriendManager linkedFriendManager;
    private AddFriendOperatorTypeMessage operatorMessage;
    private FrameLayout rootView;
    private View tipLayout;
    private TextView tipText;
    private View reloadButton;
    private View reLoginButton;

    public AddFriendListOperatorBuilder(Context context, QQAppInterface qQAppInterface, SystemMsgListAdapter systemMsgListAdapter, NewFriendMessage newFriendMessage) {
        super(context, qQAppInterface, systemMsgListAdapter, newFriendMessage);
        // The message must be an AddFriendOperatorTypeMessage, or this cast throws.
        this.operatorMessage = (AddFriendOperatorTypeMessage) this.message;
        this.friendListAdapter = new AddFriendListOperatorBuilder$QQFriendListAdapter(this.context, this.app, this);
        int i = this.operatorMessage.operatorType;
        this.linkedFriendManager = LinkedQQFriendManager.getInstance();
        this.linkedFriendManager.init(qQAppInterface);
        this.linkedFriendManager.addOnGetFriendListDoneListener(this);
        this.linkedFriendManager.setEnabled(true);
        this.rootView = (FrameLayout) LayoutInflater.from(this.context).inflate(2130903085, null);
        // The root view is tagged with this builder, so code holding only the view can reach it.
        this.rootView.setTag(this);
        if (AppSetting.accessibilityEnabled) {
            this.rootView.setContentDescription(this.context.getResources().getString(2131366388));
        }
        this.listLayout = this.rootView.findViewById(2131297093);
        ((LinearLayout) this.rootView.findViewById(2131297096)).setOnClickListener(this);
        HorizontalListView horizontalListView = (HorizontalListView) this.rootView.findViewById(2131297097);
        horizontalListView.setAdapter(this.friendListAdapter);
        horizontalListView.setOnScrollStateChangedListener(new FriendListScrollListener(this));
        this.tipLayout = this.rootView.findViewById(2131297089);
        this.tipLayout.setOnClickListener(this);
        this.tipText = (TextView) this.rootView.findViewById(2131297090);
        this.reloadButton = this.rootView.findViewById(2131297091);
        // Starting state: the tip is visible, the list is hidden and both tip buttons are hidden
        // until requestFriendList sets a status.
        this.reloadButton.setVisibility(View.GONE);
        this.reLoginButton = this.rootView.findViewById(2131297092);
        this.reLoginButton.setVisibility(View.GONE);
        this.tipLayout.setVisibility(View.VISIBLE);
        this.listLayout.setVisibility(View.GONE);
        this.bindHintView = this.rootView.findViewById(2131297094);
        this.bindHintView.setOnClickListener(this);
        this.friendsListContainer = this.rootView.findViewById(2131297095);
        // This must come last because it calls updateStatus, which uses every view found above.
        // Called any earlier, it would hit null fields.
        requestFriendList();
    }

    @Override
    public void onDestroy() {
        // Removes the listener added in the constructor and destroys the adapter's face decoder.
        if (this.linkedFriendManager != null) {
            this.linkedFriendManager.removeOnGetFriendListDoneListener(this);
        }
        if (this.friendListAdapter != null) {
            this.friendListAdapter.release();
        }
    }

    private void requestFriendList() {
        if (QLog.isDebugVersion()) {
            // Debug builds log a new RuntimeException only to record the call stack that requested
            // the list.
            QLog.d("AddFriendListOperatorBuilder", 2, new RuntimeException("requestQQFriendList"), new Object[0]);
        }
        if (this.linkedFriendManager != null) {
            try {
                // The status set right away depends only on whether a list is already held: 0 if
                // so, -1 otherwise until the done callback arrives. An IllegalAccessException,
                // logged as a login signature error, sets status 2 and offers re-login.
                this.linkedFriendManager.requestFriendList((byte[]) null);
                if (this.linkedFriendManager.hasFriendList()) {
                    updateStatus(0);
                } else {
                    updateStatus(-1);
                }
            } catch (IllegalAccessException e) {
                QLog.e("AddFriendListOperatorBuilder", 1, "requestFriendList: Login Sig error");
                updateStatus(2);
            }
        }
    }

    @Override
    public View getView(int i, View view) {
        // Position and convert view are ignored, and the same root view is returned every time.
        return this.rootView;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case 2131297089:
                handleClickWithoutFriend();
                return;
            case 2131297094:
            case 2131297096:
                ((NewFriendActivity) this.context).openQQFriendList();
                return;
            default:
                return;
        }
    }

    private void handleClickWithoutFriend() {
        // Status 1 retries the request. Status 2 opens BindQQActivity, and status 3 opens it with
        // "qim_has_bind_qq" set to false and reports the tap. CLEAR_TOP is set in both cases, and
        // statuses 0 and -1 do nothing on a tap.
        switch (this.currentStatus) {
            case 1:
                if (QLog.isColorLevel()) {
                    QLog.d("AddFriendListOperatorBuilder", 2, "handleClickWithoutFriend reload");
                }
                requestFriendList();
                return;
            case 2:
                Intent intent;
                if (QLog.isColorLevel()) {
                    QLog.d("AddFriendListOperatorBuilder", 2, "handleClickWithoutFriend prepareToReLogin Reason: ticket error");
                }
                intent = new Intent(this.context, BindQQActivity.class);
                intent.putExtra("qim_bind_qq_from", 110);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                this.context.startActivity(intent);
                return;
            case 3:
                if (QLog.isColorLevel()) {
                    QLog.d("AddFriendListOperatorBuilder", 2, "handleClickWithoutFriend prepareToReLogin Reason: qq uin not bound");
                }
                intent = new Intent(this.context, BindQQActivity.class);
                intent.putExtra("qim_has_bind_qq", false);
                intent.putExtra("qim_bind_qq_from", 110);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                this.context.startActivity(intent);
                QIMReportController.report(this.app, DOVReportItem.create().setSlotL("add_fri").setSlotM("qq").setSlotN("clk_unbound"));
                return;
            default:
                return;
        }
    }

    public void updateStatus(int i) {
        if (i == 0) {
            this.tipLayout.setVisibility(View.GONE);
            this.listLayout.setVisibility(View.VISIBLE);
            // Scrolls the outer list to the top only when the status changes into 0 and the list
            // has not scrolled past mIniciatScrollY. For example, going from -1 to 0 with no
            // scroll calls setSelection(0), while a repeated 0 leaves the position alone.
            if (!(this.currentStatus == i || this.adapter.listView.getScrollY() > this.adapter.listView.mIniciatScrollY)) {
                this.adapter.listView.setSelection(0);
            }
            // Status 0 can still show the bind hint instead of friends when the manager holds no
            // list.
            if (this.linkedFriendManager.hasFriendList()) {
                this.friendsListContainer.setVisibility(View.VISIBLE);
                this.bindHintView.setVisibility(View.GONE);
                this.friendListAdapter.setFriends(this.linkedFriendManager.getFriendList());
                this.friendListAdapter.notifyDataSetChanged();
                if (!this.hasReportedExposure) {
                    QIMReportController.report(this.app, DOVReportItem.create().setSlotL("add_fri").setSlotM("qq").setSlotN("exp_fri"));
                    this.hasReportedExposure = true;
                }
            } else {
                this.friendsListContainer.setVisibility(View.GONE);
                this.bindHintView.setVisibility(View.VISIBLE);
            }
        } else {
            // Both buttons are hidden first, so the switch below shows at most the one that
            // matches the status. Status -1 shows only text.
            this.tipLayout.setVisibility(View.VISIBLE);
            this.listLayout.setVisibility(View.GONE);
            this.reLoginButton.setVisibility(View.GONE);
            this.reloadButton.setVisibility(View.GONE);
            switch (i) {
                case -1:
                    this.tipText.setText(this.context.getResources().getString(2131366392));
                    break;
                case 1:
                    this.tipText.setText(this.context.getResources().getString(2131366394));
                    this.reloadButton.setVisibility(View.VISIBLE);
                    break;
                case 2:
                    this.tipText.setText(this.context.getResources().getString(2131366393));
                    this.reLoginButton.setVisibility(View.VISIBLE);
                    break;
                case 3:
                    this.tipText.setText(this.context.getResources().getString(2131366395));
                    // Unlike the list exposure, this report has no once-only guard and is sent
                    // each time status 3 is set.
                    QIMReportController.report(this.app, DOVReportItem.create().setSlotL("add_fri").setSlotM("qq").setSlotN("exp_unbound"));
                    break;
            }
        }
        // Stored last so the comparison above sees the previous status.
        this.currentStatus = i;
    }

    @Override
    public void onGetFriendListDone(int i) {
        if (QLog.isColorLevel()) {
            QLog.d("AddFriendListOperatorBuilder", 2, "onGetFriendListDone: Detect DataChange, update UI");
        }
        // Posting to the UI handler hands result code i to FriendListUpdateTask, which runs on the
        // main thread whatever thread delivers this callback.
        ThreadManager.getUIHandler().post(new FriendListUpdateTask(this, i));
    }
}
