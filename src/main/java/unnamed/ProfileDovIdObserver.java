/*
 * Bind and unbind results lead to the same refreshProfile(true) call when they succeed, so the
 * card reloads whichever way the link changed. Failures and the id value are ignored.
 */
package unnamed;

import com.qq.im.profile.views.QIMProfileFragment;
import com.tencent.mobileqq.relation.DovIdObserver;

/** The own linked id was bound or unbound: the card loads again. */
public class ProfileDovIdObserver extends DovIdObserver {
    final QIMProfileFragment fragment;

    public ProfileDovIdObserver(QIMProfileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDovIdBound(boolean isSuccess, String id) {
        if (isSuccess) {
            this.fragment.refreshProfile(true);
        }
    }

    @Override
    public void onDovIdUnbound(boolean isSuccess, String id) {
        if (isSuccess) {
            this.fragment.refreshProfile(true);
        }
    }
}
