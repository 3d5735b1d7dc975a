/*
 * Builds and updates the top overlay of a story video player: the owner's avatar, nickname and
 * time line, an add-friend or follow control, upload-failure retry, a feed tag, description and
 * jump button, and a horizontal strip of video cards. Most state comes from the shared
 * outViewController, whose current feed, current video, video list and player are read by the
 * fill, click and time methods. A caller sets outViewController, then calls fillFeedFriendsData or
 * fillMyStoryData for each video and layoutFeedCards for the card strip. Clicks either open a
 * profile or page, send an add-friend or follow request, retry failed uploads, or switch pages.
 * Delayed runnables handle card scrolling and the end of the add-friend animation.
 */
package com.qq.story.view;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.qq.story.playmode.util.QIMPlayModeUtils;
import com.tencent.biz.qqstory.app.QQStoryContext;
import com.tencent.biz.qqstory.base.QQStoryHandler;
import com.tencent.biz.qqstory.boundaries.StoryApi;
import com.tencent.biz.qqstory.model.SuperManager;
import com.tencent.biz.qqstory.model.TroopNickNameManager;
import com.tencent.biz.qqstory.model.UserManager;
import com.tencent.biz.qqstory.model.item.QQUserUIItem;
import com.tencent.biz.qqstory.model.item.StoryVideoItem;
import com.tencent.biz.qqstory.playvideo.NewStoryPlayNickTextView;
import com.tencent.biz.qqstory.storyHome.model.VideoListFeedItem;
import com.tencent.biz.qqstory.storyHome.qqstorylist.common.StoryListUtils;
import com.tencent.biz.qqstory.support.report.StoryReportor;
import com.tencent.biz.qqstory.view.widget.StoryFaceDrawable;
import com.tencent.mobileqq.activity.QQBrowserActivity;
import com.tencent.mobileqq.activity.aio.AIOUtils;
import com.tencent.mobileqq.relation.RelationRecommendHandler;
import com.tencent.mobileqq.util.DisplayUtil;
import com.tencent.mobileqq.utils.ImageUtil;
import com.tencent.qphone.base.util.BaseApplication;
import com.tencent.qphone.base.util.QLog;
import com.tencent.widget.HorizontalListView;

import java.util.ArrayList;
import java.util.List;

import tencent.im.oidb.cmd0xa7d$OneAddFriendInfo;

import unnamed.AddFriendAnimationRunnable;
import unnamed.AddFriendObserver;
import unnamed.CardListScrollRunnable;
import unnamed.DescTextTouchListener;
import unnamed.TagTextTouchListener;

/**
 * Listens both for clicks on its child views and for taps on items in the card list.
 */
public class VideoPlayerTopViewLayout extends RelativeLayout
        implements View.OnClickListener, AdapterView.OnItemClickListener
{
    /**
     * Block holding the name and time, whose right margin layoutFeedCards widens to make room for
     * the card list.
     */
    public RelativeLayout infoLayout;
    public HorizontalListView cardListView;
    public ImageView addFriendIcon;
    public TextView tagText;
    public Button jumpButton;
    /**
     * Supplies the current feed, current video, video list and player; no code in this class
     * assigns it, so it must be set from outside before any fill method runs or any click arrives.
     */
    public VideoPlayerOutViewController outViewController;
    public ImageView followIcon;
    public TextView descText;
    public NewStoryPlayNickTextView nickNameText;
    public TextView timeText;
    public ImageView topIcon;
    /**
     * Result of inflating with attachToRoot true, which returns this view itself, so lookups
     * through rootView and through findViewById on this are the same.
     */
    public View rootView;
    /**
     * Adapter for cardListView; its count decides the strip width here and the hasCards flag in
     * refreshTimeText.
     */
    public UserVideoCardAdapter cardAdapter;
    public ImageView avatarView;
    public ImageView retryIcon;
    public TextView uploadFailText;

    /**
     * Each shorter constructor passes null attributes and a zero default style down to the
     * three-argument one, so initView runs exactly once whichever constructor is used.
     */
    public VideoPlayerTopViewLayout(Context paramContext)
    {
        this(paramContext, null);
    }

    public VideoPlayerTopViewLayout(Context paramContext, AttributeSet paramAttributeSet)
    {
        this(paramContext, paramAttributeSet, 0);
    }

    public VideoPlayerTopViewLayout(Context paramContext, AttributeSet paramAttributeSet, int paramInt)
    {
        super(paramContext, paramAttributeSet, paramInt);
        initView(paramContext);
    }

    /**
     * Inflates the layout into this view, looks up each child, and connects click, item-click and
     * touch listeners. Every field that a later method reads is assigned here.
     */
    private void initView(Context paramContext)
    {
        this.rootView = LayoutInflater.from(paramContext).inflate(2130904399, this, true);
        this.avatarView = ((ImageView)this.rootView.findViewById(2131302027));
        this.avatarView.setOnClickListener(this);
        this.topIcon = ((ImageView)findViewById(2131302057));
        this.nickNameText = ((NewStoryPlayNickTextView)this.rootView.findViewById(2131297721));
        this.nickNameText.setOnClickListener(this);
        this.infoLayout = ((RelativeLayout)this.rootView.findViewById(2131302028));
        this.timeText = ((TextView)this.rootView.findViewById(2131300339));
        this.nickNameText.setOnClickListener(this);
        this.addFriendIcon = ((ImageView)this.rootView.findViewById(2131297969));
        this.addFriendIcon.setOnClickListener(this);
        this.cardListView = ((HorizontalListView)this.rootView.findViewById(2131302062));
        // A 12dp gap between cards, converted to pixels for the current screen density.
        int i = AIOUtils.dp2px(12.0F, paramContext.getResources());
        this.cardListView.setDividerWidth(i);
        this.cardAdapter = new UserVideoCardAdapter(paramContext, this.cardListView);
        this.cardListView.setAdapter(this.cardAdapter);
        this.cardListView.setOnItemClickListener(this);
        this.followIcon = ((ImageView)this.rootView.findViewById(2131297226));
        this.followIcon.setOnClickListener(this);
        this.retryIcon = ((ImageView)this.rootView.findViewById(2131300076));
        this.retryIcon.setOnClickListener(this);
        this.uploadFailText = ((TextView)this.rootView.findViewById(2131302060));
        this.tagText = ((TextView)this.rootView.findViewById(2131302058));
        // The tag and description take touch listeners rather than click listeners; what they do
        // is decided in their own classes, which receive this view.
        this.tagText.setOnTouchListener(new TagTextTouchListener(this));
        this.descText = ((TextView)this.rootView.findViewById(2131302059));
        this.descText.setOnTouchListener(new DescTextTouchListener(this));
        this.jumpButton = ((Button)this.rootView.findViewById(2131302063));
        this.jumpButton.setOnClickListener(this);
    }

    /**
     * Sizes the card strip and the info block's right margin from the number of visible cards,
     * then hands the data to the adapter. A null list leaves both layout and adapter untouched.
     * Compact mode applies when paramBoolean is true or the feed type is 3 or 4; it narrows the
     * strip for three or more cards.
     */
    public void layoutFeedCards(VideoListFeedItem paramVideoListFeedItem, List paramList, int paramInt, boolean paramBoolean)
    {
        if (paramList != null)
        {
            boolean compactMode;
            if ((paramBoolean) || ((paramVideoListFeedItem != null) && ((paramVideoListFeedItem.feedType == 3) || (paramVideoListFeedItem.feedType == 4)))) {
                compactMode = true;
            } else {
                compactMode = false;
            }
            RelativeLayout.LayoutParams localLayoutParams1 = (RelativeLayout.LayoutParams)this.infoLayout.getLayoutParams();
            // Starting right margin; paramBoolean raises it to 40dp, feed type 2 adds 60dp, and
            // the strip width is added on top.
            int rightMargin = AIOUtils.dp2px(20.0F, getResources());
            FrameLayout localFrameLayout = (FrameLayout)findViewById(2131302061);
            RelativeLayout.LayoutParams localLayoutParams2 = (RelativeLayout.LayoutParams)localFrameLayout.getLayoutParams();
            FrameLayout.LayoutParams localLayoutParams3 = (FrameLayout.LayoutParams)this.cardListView.getLayoutParams();
            if (paramBoolean)
            {
                rightMargin = AIOUtils.dp2px(40.0F, getResources());
                int frameRightMargin = AIOUtils.dp2px(40.0F, getResources());
                // With paramBoolean the strip's frame is also moved down by 18dp and in from the
                // right by 40dp.
                localLayoutParams2.setMargins(0, AIOUtils.dp2px(18.0F, getResources()), frameRightMargin, 0);
            }
            if ((paramVideoListFeedItem != null) && (paramVideoListFeedItem.feedType == 2)) {
                rightMargin += AIOUtils.dp2px(60.0F, getResources());
            }
            // Only the adapter's count of visible items matters here, not the raw size of the
            // list.
            int cardCount = this.cardAdapter.countVisibleItems(paramList);
            // the card list width also shifts the info block to the left
            int listWidth;
            int rightPadding;
            // Worked example: paramBoolean false, feed type 2, three visible cards. Compact mode
            // is off, so the width is 131dp with 14dp right padding, and the margin is 20 + 60 +
            // 131 = 211dp. With paramBoolean true and five cards the width is 102dp and the margin
            // is 40 + 102 = 142dp.
            if (cardCount > 3)
            {
                listWidth = AIOUtils.dp2px(145.0F, getResources());
                if (compactMode) {
                    listWidth = AIOUtils.dp2px(102.0F, getResources());
                }
                rightMargin += listWidth;
                rightPadding = 0;
            }
            else if (cardCount == 3)
            {
                if (compactMode)
                {
                    listWidth = AIOUtils.dp2px(102.0F, getResources());
                    rightMargin += listWidth;
                    rightPadding = 0;
                }
                else
                {
                    rightPadding = AIOUtils.dp2px(14.0F, getResources());
                    listWidth = AIOUtils.dp2px(131.0F, getResources());
                    rightMargin += listWidth;
                }
            }
            else if (cardCount >= 2)
            {
                rightPadding = AIOUtils.dp2px(14.0F, getResources());
                listWidth = AIOUtils.dp2px(88.0F, getResources());
                rightMargin += listWidth;
            }
            else
            {
                listWidth = 0;
                rightPadding = 0;
            }
            // The frame and the list inside it get the same width so the list fills its container
            // exactly.
            localLayoutParams2.width = listWidth;
            localFrameLayout.setLayoutParams(localLayoutParams2);
            localLayoutParams3.width = listWidth;
            this.cardListView.setPadding(0, 0, rightPadding, 0);
            this.cardListView.setLayoutParams(localLayoutParams3);
            localLayoutParams1.setMargins(AIOUtils.dp2px(4.0F, getResources()), AIOUtils.dp2px(16.0F, getResources()), rightMargin, 0);
            this.infoLayout.setLayoutParams(localLayoutParams1);
            // The adapter gets the count computed above, so its contents match the width just set.
            this.cardAdapter.updateData(paramVideoListFeedItem, paramList, paramInt, cardCount);
        }
    }

    /**
     * Turns off overscroll, jumps to the item now, and posts a second scroll with the same index
     * so it runs on the UI queue after pending layout work.
     */
    public void scrollCardList(int paramInt)
    {
        if (this.cardListView != null)
        {
            this.cardListView.setOverScrollMode(View.OVER_SCROLL_NEVER);
            this.cardListView.scrollToItem(paramInt);
            scrollCardListDelayed(paramInt);
        }
    }

    private void scrollCardListDelayed(int paramInt)
    {
        if (this.cardListView != null) {
            this.cardListView.post(new CardListScrollRunnable(this, paramInt));
        }
    }

    @Override
    public void onClick(View paramView)
    {
        // Does nothing until a current video exists, and nothing when no user item can be resolved
        // from the current feed and video.
        if (this.outViewController.mCurrentVideo == null) {
            return;
        }
        QQUserUIItem localQQUserUIItem = VideoPlayerOutViewController.resolveUserItem(this.outViewController.mCurrentFeed, this.outViewController.mCurrentVideo);
        if (localQQUserUIItem == null)
        {
            if (QLog.isColorLevel()) {
                QLog.e("VideoPlayerOutViewController_TopView", 2, "onClick item is null");
            }
            return;
        }
        UserManager localUserManager = (UserManager)SuperManager.getInstance().getManager(2);
        boolean isVip = localQQUserUIItem.isVip;
        boolean isMine = localQQUserUIItem.isMe();
        boolean isFriend = localUserManager.isFriend(localQQUserUIItem.getUnionId());
        if (QLog.isColorLevel()) {
            QLog.d("VideoPlayerOutViewController_TopView", 2, "onClick top user= " + localQQUserUIItem.getName() + "|isFri=" + isFriend + "|isMine=" + isMine + "|isVip=" + isVip + "|Subscribe" + localQQUserUIItem.isSubscribe);
        }
        // The avatar, nickname, time text, description and one further id all open the owner's
        // profile; the follow icon, add-friend icon, retry icon and jump button each have their
        // own branch.
        switch (paramView.getId())
        {
            case 2131297226:
                this.outViewController.mVideoPlayer.onFollowClick();
                break;
            case 2131297721:
            case 2131300339:
            case 2131302019:
            case 2131302027:
            case 2131302059:
                openOwnerProfile(getContext(), localQQUserUIItem.getUnionId());
                break;
            case 2131297969:
                // A friend request is sent only for a user who is not VIP, not already a friend
                // and not the viewer. Any other user falls through to a follow request instead.
                if ((!isVip) && (!isFriend) && (!isMine))
                {
                    // The current time in milliseconds serves as the request id, so the observer
                    // can match the response to this request.
                    String str = String.valueOf(System.currentTimeMillis());
                    if (QLog.isColorLevel()) {
                        QLog.d("VideoPlayerOutViewController_TopView", 2, "addFriend frienduin = " + localQQUserUIItem.qq + ",reqID = " + str);
                    }
                    AddFriendObserver localAddFriendObserver = new AddFriendObserver(this, str, localQQUserUIItem);
                    ArrayList localArrayList = new ArrayList();
                    cmd0xa7d$OneAddFriendInfo localOneAddFriendInfo = new cmd0xa7d$OneAddFriendInfo();
                    // The user's qq field must be a decimal number string, because Long.parseLong
                    // throws on anything else.
                    localOneAddFriendInfo.uint64_uin.set(Long.parseLong(localQQUserUIItem.qq));
                    localArrayList.add(localOneAddFriendInfo);
                    RelationRecommendHandler localRelationRecommendHandler = (RelationRecommendHandler)this.outViewController.mVideoPlayer.getHostActivity().app.getBusinessHandler(61);
                    long accountUin = Long.valueOf(this.outViewController.mVideoPlayer.getHostActivity().app.getAccount()).longValue();
                    // The observer is registered before the request goes out so that a fast reply
                    // is not missed.
                    this.outViewController.mVideoPlayer.getHostActivity().app.addObserver(localAddFriendObserver, false);
                    localRelationRecommendHandler.requestAddFriends(accountUin, localArrayList, str, 3999, 0);
                    break;
                }
                ((QQStoryHandler)QIMPlayModeUtils.getAppInterface().getBusinessHandler(98)).requestFollow(1, localQQUserUIItem.uid, 0, 1);
                StoryReportor.report("play_video", "follow_bigv", localQQUserUIItem.isVip ? 1 : 2, 0, new String[] { "1" });
                break;
            case 2131300076:
                // Retries every failed upload in the whole video list, not only the current video,
                // and reports once for each retry that returns false.
                for (StoryVideoItem localStoryVideoItem : (List<StoryVideoItem>)this.outViewController.mVideoList)
                {
                    if ((localStoryVideoItem.isUploadFail()) && (!QIMPlayModeUtils.retryUpload(localStoryVideoItem, BaseApplication.getContext(), false))) {
                        StoryReportor.report("play_video", "retrypub_fail", 0, 0, new String[0]);
                    }
                }
                break;
            case 2131302063:
                // The browser activity is opened only when the current feed exists and has a
                // non-empty jump URL.
                if ((this.outViewController.mCurrentFeed != null) && (!TextUtils.isEmpty(this.outViewController.mCurrentFeed.jumpUrl)))
                {
                    Intent localIntent = new Intent(this.outViewController.mVideoPlayer.getHostActivity(), QQBrowserActivity.class);
                    localIntent.putExtra("url", this.outViewController.mCurrentFeed.jumpUrl);
                    this.outViewController.mVideoPlayer.getHostActivity().startActivity(localIntent);
                }
                break;
            default:
                break;
        }
    }

    /**
     * An empty or null id only logs and returns. The context is cast to Activity, so callers must
     * pass an Activity context or the cast throws.
     */
    public static void openOwnerProfile(Context paramContext, String paramString)
    {
        if (TextUtils.isEmpty(paramString))
        {
            if (QLog.isColorLevel()) {
                QLog.e("VideoPlayerOutViewController_TopView", 2, "storyVideoItem ownerUid is null.");
            }
            return;
        }
        StoryApi.openProfilePage((android.app.Activity)paramContext, 9, paramString);
    }

    /**
     * Fills the header for one video. If no user item resolves, it only hides the add-friend icon.
     * Otherwise it sets the time line, name and avatar, then the feed tag or banner, and finally
     * decides which action icons to show.
     */
    public void fillFeedFriendsData(StoryVideoItem paramStoryVideoItem, String paramString)
    {
        if (QLog.isColorLevel()) {
            QLog.i("VideoPlayerOutViewController_TopView", 2, "fillFeedFriendsData, storyVideoItem:" + paramStoryVideoItem.mVid);
        }
        QQUserUIItem localQQUserUIItem = VideoPlayerOutViewController.resolveUserItem(this.outViewController.mCurrentFeed, paramStoryVideoItem);
        if (localQQUserUIItem == null)
        {
            this.addFriendIcon.setVisibility(View.GONE);
            return;
        }
        setTimeInfo(paramStoryVideoItem);
        // A story type of 2 selects the group nickname path, using paramString.
        setNickNameAndAuthIcon(getResources(), localQQUserUIItem, this.avatarView, this.nickNameText, paramStoryVideoItem.mStoryType == 2, paramString);
        // This must run after setTimeInfo because it can hide timeText again for feed types 2, 3
        // and 4.
        setVipOrBannerInfo(paramStoryVideoItem, this.outViewController.mCurrentFeed);
        UserManager localUserManager = (UserManager)SuperManager.getInstance().getManager(2);
        boolean isVip = localQQUserUIItem.isVip();
        boolean isMine = localQQUserUIItem.isMe();
        boolean isFriend = localUserManager.isFriend(localQQUserUIItem.getUnionId());
        boolean isBothFriend = localUserManager.isBothFriend(localQQUserUIItem.getUnionId());
        // own union id still holds its uninitialised value
        boolean isMineNotInit = QQStoryContext.getInstance().getCurrentUnionId().equals("0_1000");
        if (QLog.isColorLevel()) {
            QLog.w("VideoPlayerOutViewController_TopView", 2, "fillFeedFriendsData, userItem:" + localQQUserUIItem.nickName + ",isVip=" + isVip + ",isFriend=" + isFriend + ",isMine=" + isMine + "|Subscribe=" + localQQUserUIItem.isSubscribe + ",isMineNotInit=" + isMineNotInit + ",isBothFri=" + isBothFriend);
        }
        // Add-friend is shown only when the own id is set, the user is neither the viewer nor a
        // one-way or mutual friend, and the user is non-VIP or a VIP whose isSubscribe is not 1.
        // For example, a subscribed VIP has isSubscribe 1, so the icon is hidden.
        if ((!isMineNotInit) && (!isMine) && (!isFriend) && (!isBothFriend) && ((!isVip) || (localQQUserUIItem.isSubscribe != 1)))
        {
            this.addFriendIcon.setImageDrawable(getResources().getDrawable(2130841070));
            this.addFriendIcon.setVisibility(View.VISIBLE);
        }
        else
        {
            this.addFriendIcon.setVisibility(View.GONE);
        }
        // Whether the follow icon shows depends only on the player's flag, not on the user.
        if (this.outViewController.mVideoPlayer.showFollowIcon)
        {
            this.followIcon.setVisibility(View.VISIBLE);
            return;
        }
        this.followIcon.setVisibility(View.GONE);
    }

    /**
     * Counts failed uploads across the whole video list. For example, two failures make the label
     * end in "2 " and show the retry icon in place of the time. With no failures it shows the time
     * text and then refreshes it.
     */
    public void setTimeInfo(StoryVideoItem paramStoryVideoItem)
    {
        int failCount = 0;
        for (StoryVideoItem localStoryVideoItem : (List<StoryVideoItem>)this.outViewController.mVideoList)
        {
            if (localStoryVideoItem.isUploadFail()) {
                failCount += 1;
            }
        }
        if (failCount > 0)
        {
            this.uploadFailText.setText("上传失败 " + failCount + " ");
            this.retryIcon.setVisibility(View.VISIBLE);
            this.uploadFailText.setTextColor(getResources().getColor(2131427386));
            this.uploadFailText.setVisibility(View.VISIBLE);
            this.timeText.setVisibility(View.GONE);
            return;
        }
        this.uploadFailText.setVisibility(View.GONE);
        this.retryIcon.setVisibility(View.GONE);
        this.timeText.setVisibility(View.VISIBLE);
        // Called after timeText is made visible, because refreshTimeText returns early while the
        // view is hidden.
        refreshTimeText(paramStoryVideoItem);
    }

    /**
     * With no feed, or feed type 1, it hides the tag, description and jump button and shows the
     * time. Type 2 shows the tag, jump button and description. Type 3 shows the tag and
     * description without the jump button. Type 4 shows only the description. Any other type
     * leaves visibility as it was.
     */
    private void setVipOrBannerInfo(StoryVideoItem paramStoryVideoItem, VideoListFeedItem paramVideoListFeedItem)
    {
        if ((paramVideoListFeedItem == null) || (paramVideoListFeedItem.feedType == 1))
        {
            this.tagText.setVisibility(View.GONE);
            this.descText.setVisibility(View.GONE);
            this.jumpButton.setVisibility(View.GONE);
            this.timeText.setVisibility(View.VISIBLE);
            return;
        }
        if (QLog.isColorLevel()) {
            QLog.d("VideoPlayerOutViewController_TopView", 2, "setVipOrBannerInfo|type=" + paramVideoListFeedItem.feedType + ",recommend=" + paramVideoListFeedItem.recommendType + ",desc=" + paramVideoListFeedItem.recommendDesc);
        }
        if (paramVideoListFeedItem.feedType == 2)
        {
            this.tagText.setText("活动");
            this.tagText.setBackground(getResources().getDrawable(2130841115));
            this.tagText.setVisibility(View.VISIBLE);
            this.jumpButton.setVisibility(View.VISIBLE);
            this.timeText.setVisibility(View.GONE);
            this.descText.setText(paramVideoListFeedItem.recommendDesc);
            this.descText.setVisibility(View.VISIBLE);
            return;
        }
        if (paramVideoListFeedItem.feedType == 3)
        {
            this.tagText.setText("推荐");
            this.tagText.setBackground(getResources().getDrawable(2130841116));
            this.tagText.setVisibility(View.VISIBLE);
            this.jumpButton.setVisibility(View.GONE);
            this.timeText.setVisibility(View.GONE);
            this.descText.setText(paramVideoListFeedItem.recommendDesc);
            this.descText.setVisibility(View.VISIBLE);
            return;
        }
        if (paramVideoListFeedItem.feedType == 4)
        {
            this.timeText.setVisibility(View.GONE);
            this.tagText.setVisibility(View.GONE);
            this.jumpButton.setVisibility(View.GONE);
            this.timeText.setVisibility(View.GONE);
            this.descText.setText(paramVideoListFeedItem.recommendDesc);
            this.descText.setVisibility(View.VISIBLE);
        }
    }

    /**
     * With no user it shows the default face and default nickname. Otherwise paramBoolean chooses
     * between a group nickname looked up with paramString and passing the uid so the text view
     * resolves the name itself. The avatar is a 40dp square face drawable tagged for the player.
     */
    private void setNickNameAndAuthIcon(Resources paramResources, QQUserUIItem paramQQUserUIItem, ImageView paramImageView, NewStoryPlayNickTextView paramNewStoryPlayNickTextView, boolean paramBoolean, String paramString)
    {
        Drawable localDrawable = ImageUtil.getDefaultFaceDrawable();
        if (paramQQUserUIItem == null)
        {
            if (QLog.isColorLevel()) {
                QLog.e("VideoPlayerOutViewController_TopView", 2, "setNickNameAndAuthIcon, userItem == null");
            }
            paramImageView.setImageDrawable(localDrawable);
            paramNewStoryPlayNickTextView.setCustomText(QIMPlayModeUtils.defaultNickName);
            return;
        }
        if (paramBoolean) {
            paramNewStoryPlayNickTextView.setCustomText(((TroopNickNameManager)SuperManager.getInstance().getManager(24)).getTroopNickName(paramQQUserUIItem, paramString, false, true));
        } else {
            paramNewStoryPlayNickTextView.setUid(paramQQUserUIItem.uid);
        }
        int faceSize = AIOUtils.dp2px(40.0F, paramResources);
        paramImageView.setImageDrawable(StoryFaceDrawable.create(paramQQUserUIItem).setWidth(faceSize).setHeight(faceSize).setUrlTag("QQStory_player"));
    }

    /**
     * A lighter fill for the viewer's own story: display name, a 35dp avatar, an optional nick
     * icon, and the time. paramInt is only logged, and nothing changes when no user item resolves.
     */
    public void fillMyStoryData(Context paramContext, StoryVideoItem paramStoryVideoItem, int paramInt)
    {
        if (QLog.isColorLevel()) {
            QLog.d("VideoPlayerOutViewController_TopView", 2, "fillMyStoryData " + paramInt);
        }
        QQUserUIItem localQQUserUIItem = VideoPlayerOutViewController.resolveUserItem(this.outViewController.mCurrentFeed, paramStoryVideoItem);
        if (localQQUserUIItem != null)
        {
            String displayName = QIMPlayModeUtils.getDisplayName(localQQUserUIItem);
            this.nickNameText.setText(displayName);
            QIMPlayModeUtils.loadAvatar(this.avatarView, localQQUserUIItem.headUrl, true, DisplayUtil.dp2px(paramContext, 35.0F));
            String userIconUrl = localQQUserUIItem.getUserIconUrl();
            // The nick icon is added only when the user has an icon URL.
            if (!TextUtils.isEmpty(userIconUrl)) {
                QIMPlayModeUtils.setNickIcon(paramContext.getResources(), this.nickNameText, userIconUrl, 13.0F, 2.0F);
            }
            refreshTimeText(paramStoryVideoItem);
        }
    }

    @Override
    public void onItemClick(AdapterView paramAdapterView, View paramView, int paramInt, long paramLong)
    {
        if (QLog.isColorLevel()) {
            QLog.d("VideoPlayerOutViewController_TopView", 2, "onItemClick position=" + paramInt);
        }
        if (this.outViewController != null) {
            // The tapped position goes straight to the controller as a page index. The click is
            // reported even when no controller is set.
            this.outViewController.switchToPage(paramInt);
        }
        StoryReportor.report("play_video", "clk_video_card", 0, 0, new String[0]);
    }

    /**
     * Stops any frame animation already on the icon, starts a one-shot animation chosen by
     * paramBoolean1, and schedules a runnable for when it ends. The three parameters are passed on
     * to that runnable.
     */
    public void playAddFriendAnimation(boolean paramBoolean1, boolean paramBoolean2, int paramInt)
    {
        Drawable localDrawable = this.addFriendIcon.getDrawable();
        if ((localDrawable instanceof AnimationDrawable)) {
            ((AnimationDrawable)localDrawable).stop();
        }
        this.addFriendIcon.clearAnimation();
        AnimationDrawable localAnimationDrawable;
        if (paramBoolean1) {
            localAnimationDrawable = (AnimationDrawable)getResources().getDrawable(2130841113);
        } else {
            localAnimationDrawable = (AnimationDrawable)getResources().getDrawable(2130841099);
        }
        this.addFriendIcon.setImageDrawable(localAnimationDrawable);
        localAnimationDrawable.start();
        localAnimationDrawable.setOneShot(true);
        int totalDuration = 0;
        // The delay is the sum of all frame durations; for example, ten frames of 50ms post the
        // runnable after 500ms.
        for (int i = 0; i < localAnimationDrawable.getNumberOfFrames(); i++) {
            totalDuration += localAnimationDrawable.getDuration(i);
        }
        postDelayed(new AddFriendAnimationRunnable(this, localAnimationDrawable, paramBoolean1, paramBoolean2, paramInt), totalDuration);
    }

    /**
     * Only updates the text while timeText is visible and a video is given. hasCards is true when
     * the adapter holds at least one card and is passed into the formatting.
     */
    protected void refreshTimeText(StoryVideoItem paramStoryVideoItem)
    {
        if ((this.timeText.getVisibility() != View.VISIBLE) || (paramStoryVideoItem == null)) {
            return;
        }
        boolean hasCards;
        if (this.cardAdapter.getCount() > 0) {
            hasCards = true;
        } else {
            hasCards = false;
        }
        this.timeText.setText(QIMPlayModeUtils.getTimeText(paramStoryVideoItem, paramStoryVideoItem.mStoryType, hasCards));
        // For feeds with specialType 1, the feed's update time replaces the video's own time;
        // multiplying by 1000L turns seconds into milliseconds using long arithmetic.
        if ((this.outViewController.mCurrentFeed != null) && (this.outViewController.mCurrentFeed.specialType == 1))
        {
            String updateTimeText = StoryListUtils.formatUpdateTime(this.outViewController.mCurrentFeed.updateTime * 1000L, hasCards);
            this.timeText.setText(updateTimeText);
        }
        else
        {
            this.timeText.setText(QIMPlayModeUtils.getTimeText(paramStoryVideoItem, paramStoryVideoItem.mStoryType, hasCards));
        }
    }
}
