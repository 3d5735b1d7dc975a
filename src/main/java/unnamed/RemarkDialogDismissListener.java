/*
 * Dismiss listener with two modes chosen by the constructor: one built with a fragment calls
 * exitModifyRemark on it, and one built with a profile view calls the view's static
 * updateActionsFor.
 */
package unnamed;

import android.content.DialogInterface;

import com.qq.im.profile.views.QIMProfileFragment;
import com.qq.story.view.VideoPlayerBottomProfileView;

/** The remark dialog closed: the card leaves remark editing; the player's profile bar shows its actions again. */
public class RemarkDialogDismissListener implements DialogInterface.OnDismissListener {
    final QIMProfileFragment fragment;
    final VideoPlayerBottomProfileView profileView;

    public RemarkDialogDismissListener(QIMProfileFragment fragment) {
        this.fragment = fragment;
        this.profileView = null;
    }

    public RemarkDialogDismissListener(VideoPlayerBottomProfileView profileView) {
        this.fragment = null;
        this.profileView = profileView;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Exactly one field is non-null; the fragment is tested first, and with the profile-view
        // constructor it is null, so the else branch runs.
        if (this.fragment != null) {
            this.fragment.exitModifyRemark();
        } else {
            VideoPlayerBottomProfileView.updateActionsFor(this.profileView);
        }
    }
}
