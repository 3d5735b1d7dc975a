/*
 * Shows the profile header of the memories list from the user item held by the owning adapter:
 * avatar, badge, background, name, signature, fans and follow counts, and a red-dot marker for
 * extra fans. The constructor finds the views, attaches a RedTouch to its anchor view and
 * registers this holder as the click listener of several views. onClick then sends each click to a
 * method of owner.listener, chosen by view id. bindCollectionItem ignores the item it is given and
 * reads owner.userItem each time, doing nothing until a user is set.
 */
package com.tencent.biz.qqstory.storyHome.memories.view;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.tencent.biz.qqstory.model.SuperManager;
import com.tencent.biz.qqstory.model.UserManager;
import com.tencent.biz.qqstory.playmode.util.PlayModeUtils;
import com.tencent.biz.qqstory.storyHome.memory.model.VideoCollectionItem;
import com.tencent.biz.qqstory.utils.RedPointUtils;
import com.tencent.biz.qqstory.utils.ThumbnailUrlHelper;
import com.tencent.biz.qqstory.utils.UIUtils;
import com.tencent.biz.qqstory.view.widget.StoryUserBadgeView;
import com.tencent.mobileqq.redtouch.RedTouch;
import com.tencent.mobileqq.utils.ImageUtil;
import com.tencent.pb.getbusiinfo.BusinessInfoCheckUpdate$AppInfo;

public class MyMemoriesListAdapter$ProfilePlaceholderViewHolder
        extends BaseStoryTimeLineAdapter$BaseViewHolder
        implements View.OnClickListener {
    /**
     * Set to true at the end of the first complete bind, so the badge is fully refreshed only once
     * per holder.
     */
    public boolean bound;
    public final View fansArea;

    public final TextView fansText;
    public final View followArea;
    public final TextView followText;
    public final TextView playModeText;
    public final View infoContainer;
    public final RedTouch redTouch;
    public final View redTouchAnchor;
    public final ImageView avatarView;
    public final ImageView backgroundView;
    public final StoryUserBadgeView badgeView;

    public final TextView signatureText;
    /**
     * The UserManager is fetched from SuperManager with key 2 when the holder is created, and is
     * used only to decide whether the badge is hidden.
     */
    public UserManager userManager = (UserManager) SuperManager.getInstance().getManager(2);
    final MyMemoriesListAdapter owner;

    public MyMemoriesListAdapter$ProfilePlaceholderViewHolder(MyMemoriesListAdapter paramMyMemoriesListAdapter, View paramView) {
        super();
        owner = paramMyMemoriesListAdapter;
        // View type 2 matches the profile case in MyMemoriesListAdapter.createItemView.
        this.viewType = 2;
        this.fansText = ((TextView) paramView.findViewById(2131368589));
        this.followText = ((TextView) paramView.findViewById(2131368579));
        this.playModeText = ((TextView) paramView.findViewById(2131368583));
        this.signatureText = ((TextView) paramView.findViewById(2131368585));
        this.infoContainer = paramView.findViewById(2131368586);
        this.avatarView = ((ImageView) paramView.findViewById(2131368582));
        this.badgeView = ((StoryUserBadgeView) paramView.findViewById(2131368584));
        this.backgroundView = ((ImageView) paramView.findViewById(2131368580));
        this.redTouchAnchor = paramView.findViewById(2131368590);
        this.fansArea = paramView.findViewById(2131368587);
        this.followArea = paramView.findViewById(2131368591);
        // The RedTouch wraps redTouchAnchor, with the margins and gravity set here, and later
        // displays the "+N" extra-fans marker.
        this.redTouch = new RedTouch(paramView.getContext(), this.redTouchAnchor).setGravity(21).setTopMargin(3).setRightMargin(5).apply();
        // Every click source below shares this one listener. onClick tells them apart by view id.
        paramView.findViewById(2131368594).setOnClickListener(this);
        this.followText.setOnClickListener(this);
        this.redTouchAnchor.setOnClickListener(this);
        paramView.findViewById(2131368592).setOnClickListener(this);
        this.fansText.setOnClickListener(this);
        this.fansArea.setOnClickListener(this);
        paramView.findViewById(2131368588).setOnClickListener(this);
        this.avatarView.setOnClickListener(this);
    }

    /**
     * Renders the header from owner.userItem. The item, view and third argument are not used.
     */
    @Override
    public void bindCollectionItem(VideoCollectionItem paramVideoCollectionItem, View paramView, int paramInt) {
        // Without a user item the views keep whatever they showed before. setUserItem on the
        // adapter later triggers a rebind.
        if (owner.userItem == null) {
            return;
        }
        // Both areas are hidden together, and only when neither count is positive.
        if ((owner.userItem.fansCount <= 0) && (owner.userItem.followCount <= 0)) {
            this.fansArea.setVisibility(8);
            this.followArea.setVisibility(8);
        } else {
            this.fansArea.setVisibility(0);
            this.followArea.setVisibility(0);
        }
        this.infoContainer.setVisibility(0);
        String localHeadUrl = ThumbnailUrlHelper.getThumbnailUrl(owner.userItem.headUrl);
        // The avatar loads at 200x200 through the cache, with the default face drawable as a
        // placeholder.
        UIUtils.loadImageWithCache(this.avatarView, localHeadUrl, 200, 200, ImageUtil.getDefaultFaceDrawable(), "QQStory200");
        this.badgeView.setUnionID(owner.userItem.getUnionId(), 3);
        // Later binds only update the union id and skip refreshBadge.
        if (!this.bound) {
            this.badgeView.refreshBadge();
        }
        if (this.userManager.shouldHideBadge(owner.userItem.qq)) {
            this.badgeView.setVisibility(8);
        } else {
            this.badgeView.setVisibility(0);
        }
        // With an empty background URL no load is started, so the view keeps its current image.
        if (!TextUtils.isEmpty(owner.userItem.backgroundUrl)) {
            UIUtils.loadImage(this.backgroundView, owner.userItem.backgroundUrl, 0, 0, null);
        }
        String localUserName = PlayModeUtils.getUserName(owner.userItem);
        // Negative counts are clamped to 0 before formatting.
        this.fansText.setText(UIUtils.formatCount(Math.max(owner.userItem.fansCount, 0)));
        this.followText.setText(UIUtils.formatCount(Math.max(owner.userItem.followCount, 0)));
        this.playModeText.setText(localUserName);
        this.signatureText.setText(owner.userItem.signature);
        // Any non-zero extra count shows the marker, for example 5 gives "+" followed by
        // formatCount(5). Only exactly 0 hides it.
        if (owner.userItem.fansCountExtra == 0) {
            this.redTouch.setVisibility(8);
        } else {
            BusinessInfoCheckUpdate$AppInfo localAppInfo = RedPointUtils.createAppInfo(4, "+" + UIUtils.formatCount(owner.userItem.fansCountExtra), 0);
            this.redTouch.setVisibility(0);
            this.redTouch.setAppInfo(localAppInfo);
        }
        // The user name doubles as the accessibility label for the avatar and the name text.
        this.avatarView.setContentDescription(localUserName);
        this.playModeText.setContentDescription(localUserName);
        this.bound = true;
    }

    /**
     * Avatar clicks open the profile card only when a user item exists. followText and view
     * 2131368592 open the message list. fansArea, fansText, redTouchAnchor and view 2131368588
     * open the shield settings. Ids with no case are ignored.
     */
    @Override
    public void onClick(View paramView) {
        switch (paramView.getId()) {
            default:
                return;
            case 2131368582:
                if (owner.userItem != null) {
                    owner.listener.openProfileCard(this.avatarView, owner.userItem.uid);
                    return;
                }
                break;
            case 2131368594:
            case 2131368814:
                owner.listener.openFriendSettings();
                return;
            case 2131368579:
            case 2131368592:
                owner.listener.openMessageList();
                return;
            case 2131368587:
            case 2131368588:
            case 2131368589:
            case 2131368590:
                owner.listener.openShieldSettings();
        }
    }
}
