/*
 * Handles the buttons of the remark editing dialog shown from contact search. On the positive
 * button it reads the typed remark and, when the network is available and the remark is not empty,
 * asks the friend list handler to change the friend's remark and copies it into the contact's
 * nickName.
 */
package unnamed;

import android.content.DialogInterface;
import android.text.TextUtils;

import com.tencent.mobileqq.app.FriendListHandler;
import com.tencent.mobileqq.data.PhoneContact;
import com.tencent.mobileqq.search.fragment.ContactSearchFragment;
import com.tencent.mobileqq.utils.NetworkUtil;
import com.tencent.mobileqq.widget.RemarkModifyDialog;
import com.tencent.qphone.base.util.BaseApplication;
import com.tencent.qphone.base.util.QLog;

/**
 * 编辑备注点击监听器
 *
 */
public class RemarkModifyClickListener implements DialogInterface.OnClickListener {

    final ContactSearchFragment fragment;
    final PhoneContact contact;

    public RemarkModifyClickListener(ContactSearchFragment fragment, final PhoneContact contact) {
        this.fragment = fragment;
        this.contact = contact;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        // Any other button, or a dialog that is not a RemarkModifyDialog, does nothing.
        if (i == DialogInterface.BUTTON_POSITIVE && dialogInterface instanceof RemarkModifyDialog) {
            //修改备注
            RemarkModifyDialog e = (RemarkModifyDialog) dialogInterface;
            String remark = e.getInputText();
            // Logging happens only at color level, before any check, so empty remarks are logged
            // as well.
            if (QLog.isColorLevel()) {
                QLog.d("ContactSearchFragment", 2, String.format("modifyRemark remark=%s", remark));
            }
            // Without network a toast is shown and the typed remark is discarded, not kept for
            // later.
            if (!NetworkUtil.isNetworkAvailable(BaseApplication.getContext())) {
                ContactSearchFragment.showToast(fragment, 2131365934, 1);
            } else {
                if (!TextUtils.isEmpty(remark)) {
                    // If the handler is null no request goes out and the contact keeps its old
                    // nickName.
                    FriendListHandler fl = (FriendListHandler) fragment.app.getBusinessHandler(1);
                    if (fl != null) {
                        fl.modifyFriendRemark(String.valueOf(contact.uin), remark, false);
                        // The local copy changes right after the request is issued, without
                        // waiting for any reply.
                        contact.nickName = remark;
                    }
                }
            }
        }
    }
}
