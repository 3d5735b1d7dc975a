/*
 * Renders a New Friends list row with three add-friend entry buttons and handles their clicks.
 * getView inflates or reuses the row, tags it with the builder's AddFriendOperatorTypeMessage and
 * makes this builder the click listener of each button. onClick sends each button to a method on
 * the hosting NewFriendActivity and then files a DOVReportItem click report whose slot values
 * depend on the button and on the account's binding state.
 */
package com.tencent.mobileqq.activity.contact.newfriend;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.tencent.mobileqq.adapter.SystemMsgListAdapter;
import com.tencent.mobileqq.app.PhoneContactManagerImp;
import com.tencent.mobileqq.app.QQAppInterface;
import com.tencent.mobileqq.newfriend.AddFriendOperatorTypeMessage;
import com.tencent.mobileqq.newfriend.NewFriendMessage;
import com.tencent.mobileqq.statistics.QIMReportController;
import com.tencent.mobileqq.statistics.reportitem.DOVReportItem;
import com.tencent.mobileqq.text.TextUtils;
import com.tencent.mobileqq.utils.ViewUtils;
import com.tencent.mobileqq.wxapi.WXLoginHelper;

/**
 * Builds one operator row; the message passed to the constructor must be an
 * AddFriendOperatorTypeMessage, because the constructor casts it.
 */
public class AddFriendMultiOperatorBuilder extends NewFriendBaseBuilder implements View.OnClickListener {
    AddFriendOperatorTypeMessage operatorMessage;
    LinearLayout rootLayout;

    public AddFriendMultiOperatorBuilder(Context context, QQAppInterface app, SystemMsgListAdapter adapter, NewFriendMessage message) {
        super(context, app, adapter, message);
        operatorMessage = ((AddFriendOperatorTypeMessage) this.message);
    }

    @Override
    public View getView(int position, View convertView) {
        // A recycled view is reused only when its tag is an AddFriendOperatorTypeMessage, meaning
        // it was built by a builder like this one. Any other recycled view is ignored, and a fresh
        // layout is inflated.
        if ((convertView != null) && ((convertView.getTag() instanceof AddFriendOperatorTypeMessage))) {
            rootLayout = ((LinearLayout) convertView);
        } else {
            rootLayout = ((LinearLayout) LayoutInflater.from(context).inflate(2130903087, null));
        }
        // The tag is set on every call, whether the view was reused or inflated. This is what lets
        // the check above recognise the row when the list hands it back for reuse.
        rootLayout.setTag(operatorMessage);
        // All three buttons share this builder as their listener, so onClick must tell them apart
        // by view id.
        View button = rootLayout.findViewById(2131297101);
        button.setOnClickListener(this);
        ViewUtils.applyClickEffect(button);
        button = rootLayout.findViewById(2131297102);
        button.setOnClickListener(this);
        ViewUtils.applyClickEffect(button);
        button = rootLayout.findViewById(2131297103);
        button.setOnClickListener(this);
        ViewUtils.applyClickEffect(button);
        return rootLayout;
    }

    @Override
    public void onClick(View view) {
        // The context is cast to NewFriendActivity before the switch runs, so the builder must be
        // created with that activity as its context.
        Object holder = (NewFriendActivity) context;
        switch (view.getId()) {
            // The default case comes first. An id that matches no case returns here without
            // starting any action or sending any report.
            default:
                return;
            case 2131297101:
                // When the account has no bound id, the bind flow starts and slot P is "2". When
                // an id is bound, the friends list is shown and slot P is "1".
                if (TextUtils.isEmpty(WXLoginHelper.getInstance().getBoundId(app))) {
                    ((NewFriendActivity) holder).bindWechat();

                    holder = DOVReportItem.create().setSlotL("add_fri").setSlotM("wechat").setSlotN("clk").setSlotP("2");
                    QIMReportController.reportWithApp(app, (DOVReportItem) holder);
                    return;
                }
                ((NewFriendActivity) holder).showWechatFriends();

                holder = DOVReportItem.create().setSlotL("add_fri").setSlotM("wechat").setSlotN("clk").setSlotP("1");
                QIMReportController.reportWithApp(app, (DOVReportItem) holder);
                return;
            case 2131297102:
                // The phone contacts screen opens whether or not contacts are bound. The binding
                // state only decides the report's slot P: "1" when bound, "2" when not.
                PhoneContactManagerImp phoneContactManager = (PhoneContactManagerImp) app.getManager(10);
                ((NewFriendActivity) holder).showPhoneContacts();
                if (phoneContactManager.isContactBound()) {
                    holder = DOVReportItem.create().setSlotL("add_fri").setSlotM("phone").setSlotN("clk").setSlotP("1");
                    QIMReportController.reportWithApp(app, (DOVReportItem) holder);
                    return;
                }
                holder = DOVReportItem.create().setSlotL("add_fri").setSlotM("phone").setSlotN("clk").setSlotP("2");
                QIMReportController.reportWithApp(app, (DOVReportItem) holder);
                return;
            // This case is empty, so control leaves the switch and reaches startScan below. No
            // other case gets there, because the default and both other cases return.
            case 2131297103:
        }
        ((NewFriendActivity) holder).startScan();

        holder = DOVReportItem.create().setSlotL("add_fri").setSlotM("scan").setSlotN("clk");
        QIMReportController.reportWithApp(app, (DOVReportItem) holder);
    }
}
