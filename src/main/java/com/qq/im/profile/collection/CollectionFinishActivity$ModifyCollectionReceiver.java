/*
 * Turns a modify-theme result event into this screen's outcome. On success, it returns the theme
 * id, name, error code 0 and action type with RESULT_OK, closes the progress dialog and finishes.
 * On a failure that carries an error message, it shows an error toast, closes the dialog and keeps
 * the screen open. The dispatcher matches events by acceptEventClass, and onEvent casts its
 * arguments and delegates to handleModifyResult.
 */
package com.qq.im.profile.collection;

import android.app.Activity;
import android.content.Intent;

import com.qq.im.profile.collection.data.CollectionEvent$ModifyThemeResult;
import com.tencent.biz.qqstory.base.ErrorMessage;
import com.tencent.qphone.base.util.QLog;
import com.tribe.async.dispatch.Dispatcher;
import com.tribe.async.dispatch.IEventReceiver;
import com.tribe.async.dispatch.QQUIEventReceiver;

public class CollectionFinishActivity$ModifyCollectionReceiver
        extends QQUIEventReceiver {
    /**
     * Activity that supplies the action type and receives setResult and the dialog dismissal. The
     * toast and finish use the receiver passed into handleModifyResult.
     */
    final CollectionFinishActivity activity;

    public CollectionFinishActivity$ModifyCollectionReceiver(CollectionFinishActivity activity,
                                                             CollectionFinishActivity receiverActivity) {
        // The registered receiver is the second argument, which initReceivers sets to the same
        // activity as the first.
        super(receiverActivity);
        this.activity = activity;
    }

    public void handleModifyResult(CollectionFinishActivity activity, CollectionEvent$ModifyThemeResult result) {
        Intent intent = new Intent();
        if (result.success) {
            int themeId = result.themeId;
            intent.putExtra("collection_error_code", 0);
            intent.putExtra("collection_id", themeId);
            intent.putExtra("collection_name", result.themeName);
            intent.putExtra("action_type", this.activity.actionType);
            if (QLog.isColorLevel()) {
                QLog.d(TAG, 2, "ModifyCollectionReceiver success . themeId =" + themeId + ",modifyThemeResult.mCollectionName= " + result.themeName + "， mActionType=" + this.activity.actionType);
            }
        } else {
            ErrorMessage errorMessage = result.errorMessage;
            if (errorMessage != null) {
                int errorCode = errorMessage.errorCode;
                String errorMsg = errorMessage.errorMsg;
                if (QLog.isColorLevel()) {
                    QLog.d(TAG, 2, "ModifyCollectionReceiver failed . errorCode =" + errorCode + ",reason= " + errorMsg + "， mActionType=" + this.activity.actionType);
                }
                intent.putExtra("collection_error_code", errorCode);
                intent.putExtra("collection_error_reason", errorMsg);
                // Unlike the add receiver, this one shows the toast before dismissing the dialog.
                // The return that follows leaves the screen open without a result.
                Helper.showErrorToast(activity, errorMessage, "修改失败！");
                this.activity.dismissProgressDialog();
                return;
            }
        }
        this.activity.setResult(Activity.RESULT_OK, intent);
        this.activity.dismissProgressDialog();
        activity.finish();
    }

    public Class acceptEventClass() {
        return CollectionEvent$ModifyThemeResult.class;
    }

    public void onEvent(IEventReceiver paramIEventReceiver, Dispatcher.Dispatchable paramDispatchable) {
        handleModifyResult((CollectionFinishActivity) paramIEventReceiver, (CollectionEvent$ModifyThemeResult) paramDispatchable);
    }
}
