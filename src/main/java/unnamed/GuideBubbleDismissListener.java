/*
 * A dismiss listener that records, in per-account preferences, that the guide bubble has been
 * seen.
 */
package unnamed;

import android.content.Context;
import android.widget.PopupWindow;

import com.qq.im.profile.views.QIMProfileFragment;

/** Once the guide bubble has been dismissed it is not shown again for this account. */
public class GuideBubbleDismissListener implements PopupWindow.OnDismissListener {
    final QIMProfileFragment fragment;

    public GuideBubbleDismissListener(QIMProfileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDismiss() {
        // The file name carries the account, so each login keeps its own flag, and apply writes it
        // without blocking the dismiss.
        this.fragment.app.getApp().getSharedPreferences("qqsettingme_signature" + this.fragment.app.getAccount(), Context.MODE_PRIVATE)
                .edit().putBoolean("qim_profile_first_enter_guide_bubble", true).apply();
    }
}
