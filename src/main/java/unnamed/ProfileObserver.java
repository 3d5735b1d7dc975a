/*
 * Listens for profile loads that answer the controller's session. On each matching load it reads
 * both genders from the contacts and unregisters itself from the app once neither reads 0.
 */
package unnamed;

import com.qq.im.profile.QIMProfile;
import com.qq.im.profile.QIMProfileObserver;
import com.qq.im.profile.QIMProfileResult;
import com.qq.im.video.controller.VIAController;
import com.tencent.mobileqq.utils.ContactUtils;

/** Waits for the profiles the controller asked for; once both genders are known it stops listening. */
public class ProfileObserver extends QIMProfileObserver {
    private final VIAController controller;

    public ProfileObserver(VIAController controller) {
        this.controller = controller;
    }

    @Override
    public void onProfileLoaded(QIMProfileResult result, QIMProfile profile) {
        // Only results whose data equals the controller's session id count; all others return at
        // once.
        if (result == null || !VIAController.accessSessionId(controller).equals(result.data)) {
            return;
        }
        com.tencent.mobileqq.app.QQAppInterface app = VIAController.accessApp(controller);
        int self = ContactUtils.getGender(app, app.getCurrentAccountUin());
        int peer = ContactUtils.getGender(app, controller.getPeerUin());
        // While either gender reads 0, the observer stays registered and checks again on the next
        // load: self 1 and peer 0 keeps it listening.
        if (self != 0 && peer != 0) {
            app.removeObserver(this);
        }
    }
}
