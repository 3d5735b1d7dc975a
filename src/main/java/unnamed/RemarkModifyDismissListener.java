/*
 * Clears the contact's two remark editing flags whenever the remark dialog closes, whichever way,
 * then refreshes the fragment's result list so the list reflects the cleared flags and any new
 * nickName.
 */
package unnamed;

import android.content.DialogInterface;

import com.tencent.mobileqq.data.PhoneContact;
import com.tencent.mobileqq.search.fragment.ContactSearchFragment;

public class RemarkModifyDismissListener implements DialogInterface.OnDismissListener {

    final ContactSearchFragment fragment;
    final PhoneContact contact;

    public RemarkModifyDismissListener(ContactSearchFragment fragment, final PhoneContact contact) {
        this.fragment = fragment;
        this.contact = contact;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        contact.mModifyRemarkMode = false;
        contact.mInModify = false;
        ContactSearchFragment.refreshResultList(fragment);
    }

}
