/*
 * One-shot observer for the bound-phone reply. It unregisters itself first and stores the phone as
 * the own number on success. If the fragment was waiting, it then clears waitingFlag and calls
 * loadProfileData, even after a failed lookup.
 */
package unnamed;

import com.qq.im.profile.views.QIMProfileFragment;
import com.tencent.mobileqq.app.SecSvcObserver;

/** The own bound phone is known: the card keeps it as the own number and goes on loading the profile it held back. */
public class SelfPhoneObserver extends SecSvcObserver {
    final QIMProfileFragment fragment;

    public SelfPhoneObserver(QIMProfileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    protected void onGetBindPhone(boolean isSuccess, String phone) {
        // Removing the observer first means later replies no longer reach it.
        this.fragment.app.removeObserver(this);
        if (isSuccess) {
            QIMProfileFragment.setSelfPhoneNum(phone);
        }
        // Profile loading resumes after a failed lookup too, just without a stored number.
        if (this.fragment.waitingFlag) {
            this.fragment.waitingFlag = false;
            this.fragment.loadProfileData();
        }
    }
}
