package unnamed;

import android.content.DialogInterface;

import com.qq.im.profile.views.QIMProfileFragment;

/** The remark dialog closed: the card leaves remark editing. */
public class RemarkDialogDismissListener implements DialogInterface.OnDismissListener {
    final QIMProfileFragment fragment;

    public RemarkDialogDismissListener(QIMProfileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        this.fragment.exitModifyRemark();
    }
}
