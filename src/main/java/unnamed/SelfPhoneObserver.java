package unnamed;

import com.qq.im.profile.views.QIMProfileFragment;
import com.tencent.mobileqq.app.SecSvcObserver;

/** The own bound phone is known: the card notes it and goes on loading the profile it held back. */
public class SelfPhoneObserver extends SecSvcObserver {
    final QIMProfileFragment fragment;

    public SelfPhoneObserver(QIMProfileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    protected void onGetBindPhone(boolean isSuccess, String phone) {
        this.fragment.app.removeObserver(this);
        if (isSuccess) {
            this.fragment.matchSelfPhone(phone);
        }
        if (this.fragment.waitingFlag) {
            this.fragment.waitingFlag = false;
            this.fragment.loadProfileData();
        }
    }
}
