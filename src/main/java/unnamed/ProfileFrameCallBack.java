/*
 * Adapter through which the profile's tab frames reach the fragment, its app and its managers.
 * Each method reads the fragment's fields at call time, so results follow the card's current
 * state: isSelf, the activity's lifecycle and the follow list. Taps on a tab header are turned
 * into window coordinates and routed to the card's header views. Follow requests carry the
 * fragment tag so their replies can be matched.
 */
package unnamed;

import android.graphics.Point;
import android.os.Bundle;
import android.graphics.Rect;
import android.view.View;
import android.widget.ImageView;

import com.qq.im.follow.FollowHandler;
import com.qq.im.follow.FollowListManager;
import com.qq.im.profile.QIMProfile;
import com.qq.im.profile.QIMProfileActivity;
import com.qq.im.profile.content.QIMProfileBaseFrame$FrameCallBack;
import com.qq.im.profile.views.ProfileTabTitleView;
import com.qq.im.profile.views.QIMProfileFragment;

/** What the profile's tabs ask of the card: its request tag, the signed-in account's follows, opening and following profiles. */
public class ProfileFrameCallBack implements QIMProfileBaseFrame$FrameCallBack {
    final QIMProfileFragment fragment;

    public ProfileFrameCallBack(QIMProfileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean canLoadMore() {
        // Paging is allowed exactly as long as isAvailable holds, that is, while the activity is
        // alive.
        return isAvailable();
    }

    /** The tag the card's requests carry, so that their answers find this card. */
    @Override
    public String getUin() {
        return this.fragment.getFragmentTag();
    }

    /** Whether uin is the signed-in account. */
    @Override
    public boolean isTargetUin(long uin) {
        // The long is turned into its decimal string before it is compared with the signed-in
        // account's uin string.
        return String.valueOf(uin).equals(this.fragment.app.getCurrentAccountUin());
    }

    @Override
    public boolean isSelf(String uin) {
        // The comparison starts from the current account's string, so a null uin gives false
        // instead of throwing.
        return this.fragment.app.getCurrentAccountUin().equals(uin);
    }

    /** Whether the signed-in account follows uin. */
    @Override
    public boolean isValidUin(String uin) {
        return ((FollowListManager) this.fragment.app.getManager(223)).containsProfile(uin);
    }

    @Override
    public void loadImage(ImageView view, String url) {
        this.fragment.loadAvatar(view, url);
    }

    /** A tap on a tab's transparent header (position inside it) goes to the header view under it, or to the cover. */
    @Override
    public void onAvatarClick(View view, Point position) {
        // position is relative to the view; adding the view's origin in the window gives
        // coordinates that can be tested against getGlobalVisibleRect. A view at (0, 300) tapped
        // at (50, 20) tests (50, 320).
        int[] origin = new int[2];
        view.getLocationInWindow(origin);
        int x = position.x + origin[0];
        int y = position.y + origin[1];
        // Order matters: the first shown view whose visible rect holds the point gets the click,
        // so the avatar wins where views overlap. Null entries are skipped.
        View[] targets = {this.fragment.avatarView, this.fragment.coverStoryText, this.fragment.phoneText};
        Rect rect = new Rect();
        for (View target : targets) {
            if ((target != null) && (target.isShown()) && (target.getGlobalVisibleRect(rect)) && (rect.contains(x, y))) {
                target.performClick();
                return;
            }
        }
        // elsewhere on the cover: the own card offers its cover sheet, another card shows the cover large
        View cover = this.fragment.videoContainer;
        // The cover is checked only after no header view matched, because a match returns early.
        if ((cover != null) && (cover.isShown()) && (cover.getGlobalVisibleRect(rect)) && (rect.contains(x, y))) {
            if (this.fragment.isSelf) {
                this.fragment.showCoverSheet();
            } else {
                this.fragment.previewCover();
            }
        }
    }

    /** Opens the profile of a listed account, from source. */
    @Override
    public void onProfileChanged(QIMProfile profile, int source) {
        // accountType is cast to int and the uin is turned into its decimal string for
        // openProfile.
        QIMProfileActivity.openProfile(this.fragment.app, this.fragment.activity, (int) profile.accountType, String.valueOf(profile.uin), profile.nickName, source);
    }

    @Override
    public void onRetry() {
        this.fragment.refreshProfile(true);
    }

    /** The number of videos, shown on the memory tab's title. */
    @Override
    public void onScrollPosition(int count) {
        // The bounds check drops the count when the title list is shorter than the memory tab
        // index; a count of 0 is shown as "0".
        if (this.fragment.memoryTabIndex < this.fragment.tabTitleViews.size()) {
            ((ProfileTabTitleView) this.fragment.tabTitleViews.get(this.fragment.memoryTabIndex)).setNumText(String.valueOf(count));
        }
    }

    /** The first-visit guide is shown on the own profile only. */
    @Override
    public boolean canShow(QIMProfile profile) {
        return (profile != null) && (this.fragment.isSelf);
    }

    @Override
    public boolean shouldShowEmpty() {
        // Empty states may always be shown.
        return true;
    }

    @Override
    public boolean hasCareList() {
        // True as soon as the follow list holds one entry.
        return ((FollowListManager) this.fragment.app.getManager(223)).getCount() > 0;
    }

    @Override
    public boolean isAvailable() {
        // A missing or finishing activity makes the card unavailable, which also stops paging
        // through canLoadMore.
        return (this.fragment.activity != null) && (!this.fragment.activity.isFinishing());
    }

    @Override
    public boolean isSelfProfile() {
        return this.fragment.isSelf;
    }

    /** Follows a listed account; false when there is nothing to follow it by. */
    @Override
    public boolean followProfile(QIMProfile profile) {
        // A null profile or a uin of zero or below gets no request.
        if ((profile == null) || (profile.uin <= 0L)) {
            return false;
        }
        // The answer reaches the card's follow observer, which knows its own request by act_str.
        Bundle extras = new Bundle();
        // Besides act_str, the extras carry the uin as a decimal string and the nickname; the
        // request itself also takes the profile's phone.
        extras.putString("act_str", this.fragment.getFragmentTag());
        extras.putString("uin", String.valueOf(profile.uin));
        extras.putString("nickName", profile.nickName);
        ((FollowHandler) this.fragment.app.getBusinessHandler(109)).reqFollow(String.valueOf(profile.uin), profile.phone, extras);
        // True means the request was sent, not that the follow succeeded.
        return true;
    }

    @Override
    public void onMemoryClick(Object memoryInfo) {
        // Any memory tap opens the fragment's share sheet, whatever memory was tapped.
        this.fragment.showShareSheet();
    }
}
