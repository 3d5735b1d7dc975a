/*
 * Turns an add-theme result event into this screen's outcome. On success, it puts the new theme's
 * id and name, error code 0 and the activity's action type into a result intent, sets RESULT_OK,
 * closes the progress dialog and finishes. On a failure that carries an error message, it closes
 * the dialog, shows an error toast and keeps the screen open. The dispatcher selects this receiver
 * by acceptEventClass and calls onEvent, which casts its arguments and forwards them to
 * handleAddResult.
 */
package com.qq.im.profile.collection;

import android.app.Activity;
import android.content.Intent;

import com.qq.im.profile.collection.data.CollectionEvent$AddThemeResult;
import com.tencent.biz.qqstory.base.ErrorMessage;
import com.tencent.qphone.base.util.QLog;
import com.tribe.async.dispatch.Dispatcher;
import com.tribe.async.dispatch.IEventReceiver;
import com.tribe.async.dispatch.QQUIEventReceiver;

public class CollectionFinishActivity$AddCollectionReceiver
        extends QQUIEventReceiver {
    /**
     * Activity whose action type, result and progress dialog are used here. The toast and finish
     * go to the receiver passed into handleAddResult instead.
     */
    final CollectionFinishActivity activity;

    /**
     * The second argument is registered with the superclass as the event receiver. initReceivers
     * passes the same activity for both arguments.
     */
    public CollectionFinishActivity$AddCollectionReceiver(CollectionFinishActivity activity,
                                                          CollectionFinishActivity receiverActivity) {
        super(receiverActivity);
        this.activity = activity;
    }

    public void handleAddResult(CollectionFinishActivity activity, CollectionEvent$AddThemeResult result) {
        Intent intent = new Intent();
        if (result.success) {
            int themeId = result.themeId;
            String themeName = result.themeName;
            if (QLog.isColorLevel()) {
                QLog.d(TAG, 2, "AddCollectionReceiver success . themeId =" + themeId + ",name= " + themeName + "， mActionType=" + this.activity.actionType);
            }
            intent.putExtra("collection_error_code", 0);
            intent.putExtra("collection_id", themeId);
            intent.putExtra("collection_name", themeName);
            intent.putExtra("action_type", this.activity.actionType);
        } else {
            ErrorMessage errorMessage = result.errorMessage;
            if (errorMessage != null) {
                int errorCode = errorMessage.errorCode;
                String errorMsg = errorMessage.errorMsg;
                if (QLog.isColorLevel()) {
                    QLog.d(TAG, 2, "AddCollectionReceiver fail . errorCode =" + errorCode + ",reason= " + errorMsg + "， mActionType=" + this.activity.actionType);
                }
                intent.putExtra("collection_error_code", errorCode);
                intent.putExtra("collection_error_reason", errorMsg);
                this.activity.dismissProgressDialog();
                Helper.showErrorToast(activity, errorMessage, "创建失败！");
                // Returning here skips setResult and finish, so the screen stays open for another
                // attempt and the intent filled above is never delivered.
                return;
            }
        }
        this.activity.setResult(Activity.RESULT_OK, intent);
        this.activity.dismissProgressDialog();
        activity.finish();
    }

    public Class acceptEventClass() {
        return CollectionEvent$AddThemeResult.class;
    }

    public void onEvent(IEventReceiver paramIEventReceiver, Dispatcher.Dispatchable paramDispatchable) {
        handleAddResult((CollectionFinishActivity) paramIEventReceiver, (CollectionEvent$AddThemeResult) paramDispatchable);
    }
}
