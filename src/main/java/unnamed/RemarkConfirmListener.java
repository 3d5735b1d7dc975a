/*
 * Handles the remark dialog's buttons for one FriendInfo; only the positive button on a
 * RemarkModifyDialog does anything. It reads the entered text and shows a toast when there is no
 * network. Otherwise it sends the new remark for the friend's qimFlag and copies it into nickName,
 * so the row shows it after the next refresh.
 */
package unnamed;

import android.content.DialogInterface;
import android.text.TextUtils;

import com.tencent.mobileqq.activity.contact.addcontact.LinkedQQFriendManager$FriendInfo;
import com.tencent.mobileqq.activity.contact.addcontact.SearchQQFriendFragment;
import com.tencent.mobileqq.app.FriendListHandler;
import com.tencent.mobileqq.utils.NetworkUtil;
import com.tencent.mobileqq.widget.RemarkModifyDialog;
import com.tencent.qphone.base.util.BaseApplication;
import com.tencent.qphone.base.util.QLog;

class RemarkConfirmListener implements DialogInterface.OnClickListener {
    final FriendListAdapter adapter;
    final LinkedQQFriendManager$FriendInfo info;

    RemarkConfirmListener(FriendListAdapter adapter, LinkedQQFriendManager$FriendInfo info) {
        this.adapter = adapter;
        this.info = info;
    }

    public void onClick(DialogInterface dialog, int which) {
        // -1 is DialogInterface.BUTTON_POSITIVE; the other buttons do nothing here.
        if (which == -1 && dialog instanceof RemarkModifyDialog) {
            String remark = ((RemarkModifyDialog)dialog).getInputText();
            if (QLog.isColorLevel()) {
                QLog.d("SearchBaseFragment", 2, String.format("modifyRemark remark=%s", remark));
            }

            if (!NetworkUtil.isNetSupport(BaseApplication.getContext())) {

                SearchQQFriendFragment.showFragmentToast(adapter.fragment, 2131365934, 1);
            } else if (!TextUtils.isEmpty(remark)) {
                FriendListHandler handler = (FriendListHandler)adapter.app.getBusinessHandler(1);
                if (handler != null) {
                    handler.modifyFriendRemark(String.valueOf(info.qimFlag), remark, false);
                    info.nickName = remark;
                }
            }
        }

    }
}
