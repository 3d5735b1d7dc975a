/*
 * Event receiver that forwards recommendation-list load results to an AddFriendRecommendBuilder.
 * The dispatcher calls onEvent only for the event class named in acceptEventClass. onEvent casts
 * its arguments and calls handleRcmdListResult, which refreshes the builder once the load reports
 * that it has finished.
 */
package com.tencent.mobileqq.activity.contact.newfriend;

import com.qq.friendstory.controller.BestFriendManager;
import com.qq.friendstory.model.BestFriendDataLoader$GetRcmdListResult;
import com.qq.im.capture.QIMManager;
import com.tencent.qphone.base.util.QLog;
import com.tribe.async.dispatch.Dispatcher;
import com.tribe.async.dispatch.IEventReceiver;
import com.tribe.async.dispatch.QQUIEventReceiver;

public class AddFriendRecommendBuilder$RcmdUserReceiver
        extends QQUIEventReceiver {
    @Override
    public void onEvent(IEventReceiver receiver, Dispatcher.Dispatchable dispatchable) {
        // The casts hold because the receiver is built around an AddFriendRecommendBuilder and
        // subscribes only to GetRcmdListResult events.
        handleRcmdListResult((AddFriendRecommendBuilder) receiver, (BestFriendDataLoader$GetRcmdListResult) dispatchable);
    }

    public AddFriendRecommendBuilder$RcmdUserReceiver(AddFriendRecommendBuilder builder) {
        super(builder);
    }

    /**
     * Results that have not finished are ignored. A finished result makes the builder reload the
     * card list from BestFriendManager rather than from the event object itself.
     */
    public void handleRcmdListResult(AddFriendRecommendBuilder builder, BestFriendDataLoader$GetRcmdListResult result) {
        if (QLog.isColorLevel()) {
            QLog.i(TAG, 2, "rcmdListResult onEvent");
        }
        if (result.finished) {
            BestFriendManager bestFriendManager = (BestFriendManager) QIMManager.getInstance().getManager(22);
            builder.updateRecommendList(bestFriendManager.getRecommendOnlyCards());
        }
    }

    @Override
    public Class acceptEventClass() {
        // This return value is the subscription filter; changing it would break the casts in
        // onEvent.
        return BestFriendDataLoader$GetRcmdListResult.class;
    }
}
