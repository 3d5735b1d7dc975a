/*
 * Renders one row of an activity feed for seven feed kinds (friend added, like, vote, comment, new
 * friend, grade, subscribe) into a shared header, an optional content line and a story area.
 * createView inflates and wires the views once, and bindData stores the feed and hands it to a
 * per-kind binder. Each binder sets the avatar, a rich title cached on the feed, a relative time
 * and the story area through updateStoryViews, which shows either one cover or a horizontal list.
 * Playback, refresh and click handling all read the stored feed, so they act on the row bound most
 * recently. setAutoPlayManager only works after createView, because createView creates
 * storyAdapter.
 */
package com.qq.im.activityfeeds;

import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.qq.im.activityfeeds.model.BaseActivityFeed;
import com.qq.im.activityfeeds.model.FeedAddFriend;
import com.qq.im.activityfeeds.model.FeedComment;
import com.qq.im.activityfeeds.model.FeedFollowDav;
import com.qq.im.activityfeeds.model.FeedGrade;
import com.qq.im.activityfeeds.model.FeedLike;
import com.qq.im.activityfeeds.model.FeedNewFriend;
import com.qq.im.activityfeeds.model.FeedVote;
import com.qq.im.activityfeeds.video.play.ActivityFeedsAutoPlayManager;
import com.qq.im.activityfeeds.widget.FeedsCover;
import com.qq.im.profile.QIMProfileActivity;
import com.qq.im.profile.views.ProfileHorizontalList;
import com.qq.story.QIMStoryPlayVideoActivity;
import com.tencent.biz.qqstory.model.item.FakeStoryVideoItem;
import com.tencent.biz.qqstory.model.item.QQUserUIItem;
import com.tencent.biz.qqstory.model.item.StoryVideoItem;
import com.tencent.biz.qqstory.utils.UIUtils;
import com.tencent.common.app.BaseApplicationImpl;
import com.tencent.mobileqq.activity.AddFriendLogicDialogSingleForQQ;
import com.tencent.mobileqq.activity.aio.AIOUtils;
import com.tencent.mobileqq.app.BaseActivity;
import com.tencent.mobileqq.app.FriendsManager;
import com.tencent.mobileqq.app.PhoneContactManagerImp;
import com.tencent.mobileqq.data.Friends;
import com.tencent.mobileqq.data.PhoneContact;
import com.tencent.mobileqq.msf.core.NetConnInfoCenter;
import com.tencent.mobileqq.service.message.MessageUtils;
import com.tencent.mobileqq.text.QQText;
import com.tencent.mobileqq.text.TextUtils;
import com.tencent.mobileqq.util.FaceDrawable;
import com.tencent.mobileqq.utils.StringUtil;
import com.tencent.mobileqq.utils.ViewUtils;
import com.tencent.qphone.base.util.QLog;
import com.tencent.qim.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.TitleTouchListener;
import unnamed.VipBadgeSpan;
import unnamed.UinClickSpan;

/**
 * 为了方便管理, 把所有的普通cell整理到一个bindData方法里
 */
public class ActivityFeedsNormalHolder extends ActivityFeedsBaseHolder
        implements View.OnClickListener, AdapterView.OnItemClickListener {
    /**
     * Set in createView and used later for resources, app managers and launching profile or player
     * screens, so every bind and click needs createView to have run first.
     */
    private BaseActivity activity;

    // header
    private TextView timeView;
    /**
     * Title text carries bold, clickable name spans and VIP badges built by buildUserName, and a
     * TitleTouchListener is attached to it.
     */
    private TextView titleView;
    /**
     * Clicking the avatar opens the profile of the user key stored in its tag by each binder.
     */
    private ImageView avatarView;
    // content
    private ViewGroup actionLayout;
    /**
     * Row under the title that holds the icon and content text; binders hide it for friend-added,
     * subscribe and new-friend feeds and show it for the others.
     */
    private TextView contentView;
    private ImageView iconView; //小图标
    /**
     * Shown only for new-friend feeds whose user is not yet marked as added; its tag holds that
     * feed for onClick.
     */
    private TextView actionButton;
    /**
     * Shown instead of actionButton when the new friend's number is already marked as added by
     * ActivityFeedsManager.
     */
    private TextView addedLabel;
    /**
     * Shows the single story video; updateStoryViews uses it when the story area holds one item
     * and avatarList when it holds several.
     */
    private FeedsCover coverView;
    /**
     * Cover size and corner radius are converted from dp once, when the class loads, and are
     * shared by every holder.
     */
    static final int coverWidth = ViewUtils.dpToPx(65);
    static final int coverHeight = ViewUtils.dpToPx(87); //cover宽高
    static final int coverRadius = ViewUtils.dpToPx(6);  //cover圆角
    // list
    private ProfileHorizontalList avatarList; // 封面列表

    /**
     * Last bound feed; bindData sets it before dispatching, and the binders write the cached title
     * and summary back into it.
     */
    private BaseActivityFeed feed;
    /**
     * Feeds avatarList with the story items; created anew in each createView call and released
     * whenever the cover is shown, the story area is hidden, or onStop runs.
     */
    private ActivityFeedStoryListAdapter storyAdapter;

    /**
     * One opaque grey span instance reused for the short prefix of the vote, grade and comment
     * lines ("选择", "评分", "说").
     */
    private ForegroundColorSpan highlightSpan = new ForegroundColorSpan(0xffa7a7a7);

    /**
     * Inflates the row layout, finds and wires each view, and loads the shared drawables; it must
     * run before bindData or setAutoPlayManager.
     */
    @Override
    public View createView(BaseActivity activity) {
        // Kept so later binds can reach resources and app managers without a context argument.
        this.activity = activity;
        View view = LayoutInflater.from(activity).inflate(R.layout.activity_feeds_normal_item_container, null);
        // header
        titleView = (TextView) view.findViewById(R.id.qim_custom_feed_title);
        // The title's spans come from buildUserName; the touch listener gets this holder as its
        // argument.
        titleView.setOnTouchListener(new TitleTouchListener(this));
        timeView = (TextView) view.findViewById(R.id.qim_custom_feed_time);
        avatarView = (ImageView) view.findViewById(R.id.qim_custom_feed_user_avatar);
        // content
        actionLayout = (ViewGroup) view.findViewById(R.id.qim_custom_feed_user_action_layout);
        contentView = (TextView) view.findViewById(R.id.qim_custom_feed_user_content);
        iconView = (ImageView) view.findViewById(R.id.qim_custom_feed_icon);
        actionButton = (TextView) view.findViewById(R.id.qim_custom_feed_action_button);
        addedLabel = (TextView) view.findViewById(R.id.qim_custom_feed_added);
        // list
        if (avatarList == null) {
            avatarList = new ProfileHorizontalList(activity);
            // The list is as tall as a cover and listWidth wide, so a list row lines up with a
            // single-cover row.
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(listWidth, coverHeight);
            lp.topMargin = listTopMargin;
            LinearLayout llRoot = (LinearLayout) view.findViewById(R.id.qim_activity_feed_story_list_container);
            llRoot.addView(avatarList, lp);
        }
        avatarList.setDividerWidth(listDividerWidth); // 项间隔
        avatarList.setOnItemClickListener(this);
        // story list
        storyAdapter = new ActivityFeedStoryListAdapter(activity, activity.getLayoutInflater(), this);
        avatarList.setAdapter(storyAdapter);
        avatarList.setOverScrollRightListener(storyAdapter); // 尾项刷新
        coverView = (FeedsCover) view.findViewById(R.id.qim_activity_feed_story_cover);
        coverView.setCornerRadius(coverRadius);
        coverView.setOnClickListener(this);

        // decor
        if (iconDrawable == null) {
            iconDrawable = activity.getResources().getDrawable(R.drawable.intimate_qq_vip);
            int vipWidth = AIOUtils.dpToPx(12f, activity.getResources());
            int vipHeight = AIOUtils.dpToPx(12.5f, activity.getResources());
            iconDrawable.setBounds(0, 0, vipWidth, vipHeight);
        }
        // The transparent placeholder is also loaded only once per holder.
        if (placeholderDrawable == null) {
            placeholderDrawable = activity.getResources().getDrawable(R.drawable.dov_cover_transparent);
        }
        return view;
    }

    /**
     * Hands the same manager to both the list adapter and the cover, so either can take part in
     * auto play; calling it before createView fails on a null storyAdapter.
     */
    public void setAutoPlayManager(ActivityFeedsAutoPlayManager autoPlayManager) {
        storyAdapter.autoPlayManager = autoPlayManager;
        this.coverView.setAutoPlayManager(autoPlayManager);
    }

    @Override
    public void bindData(Object data) {
        // Stored before dispatch so that the click handlers and the cached title/summary
        // act on the feed bound most recently. A type that matches no branch leaves the previous
        // row's views unchanged.
        feed = (BaseActivityFeed) data;
        if (data instanceof FeedAddFriend) {
            bindAddFriend((FeedAddFriend) data);
        } else if (data instanceof FeedLike) {
            bindLike((FeedLike) data);
        } else if (data instanceof FeedVote) {
            bindVote((FeedVote) data);
        } else if (data instanceof FeedComment) {
            bindComment((FeedComment) data);
        } else if (data instanceof FeedNewFriend) {
            bindNewFriend((FeedNewFriend) data);
        } else if (data instanceof FeedGrade) {
            bindGrade((FeedGrade) data);
        } else if (data instanceof FeedFollowDav) {
            bindFollowDav((FeedFollowDav) data);
        }
    }

    /**
     * 异步更新list
     *
     * @param result
     */
    public void updateStoryList(List<StoryVideoItem> result) {
        // Does nothing when no feed has been bound or the bound feed has no videos.
        if (feed != null) {
            List<StoryVideoItem> videoList = feed.getVideoList();
            if (!videoList.isEmpty()) {
                // This mirrors updateStoryViews, where one video means the cover and several mean
                // the list. For add-friend and follow feeds the fake item is counted too, so one
                // video there means the list.
                if (videoList.size() == 1 && !(feed instanceof FeedAddFriend || feed instanceof FeedFollowDav)) {
                    // A cover that has already loaded only refreshes; one that has not yet loaded
                    // receives the new result so it can load from it.
                    if (coverView.isLoaded()) {
                        coverView.refresh();
                    } else {
                        coverView.onVideoListUpdated(feed, result);
                    }
                } else {
                    // Several videos mean the list is showing, so the adapter gets the new result
                    // together with the feed it belongs to.
                    if (storyAdapter != null) {
                        storyAdapter.onVideoListUpdated(feed, result);
                    }
                }
            }
        }
    }

    /**
     * Click handlers and outside callers use this to find out which feed the row currently shows.
     */
    public BaseActivityFeed getFeed() {
        return feed;
    }

    /**
     * Plays the feed's single video in its cover, once its file is downloaded.
     */
    public void startPlay(List feeds) {
        // The feeds argument is not read; only the stored feed's video count and the cover's own
        // playable state decide whether playback starts.
        if (feed != null && feed.getVideoList().size() == 1 && coverView.isPlayable()) {
            coverView.startPlay();
        }
    }

    /**
     * Stopping the row only pauses the cover or the list; it does not release them.
     */
    public void stopPlay() {
        pauseCover();
    }

    /**
     * Reports playing only for cover state 1, the same state pauseCover checks before pausing.
     */
    public boolean isPlaying() {
        return coverView.getPlayState() == 1;
    }

    /**
     * 停止播放视频
     */
    public void pauseCover() {
        // Pauses the part that is showing: the cover when the feed has one video, otherwise the
        // list adapter; a missing feed or an empty video list does nothing.
        if (feed != null) {
            List<StoryVideoItem> videoList = feed.getVideoList();
            if (!videoList.isEmpty()) {
                if (videoList.size() == 1) {
                    if (coverView.getPlayState() == 1) {
                        coverView.pausePlay();
                    }
                } else {
                    if (storyAdapter != null) {
                        storyAdapter.pause();
                    }
                }
            }
        }
    }

    /**
     * Returns false when no feed is bound or its video list is empty; otherwise the answer comes
     * from the cover's playable state.
     */
    public boolean hasPlayableCover() {
        if (feed != null) {
            List<StoryVideoItem> videoList = feed.getVideoList();
            if (!videoList.isEmpty()) {
                if (videoList.size() == 1) {
                    return coverView.isPlayable();
                } else {
                    if (storyAdapter != null) {
                        return coverView.isPlayable();
                    }
                }
            }
        }
        return false;
    }

    /**
     * Binds a friend-added feed; its title reads like "A、B 和 C 成为了好友", and with more than two
     * senders it appends "等N人" after the second name.
     */
    private void bindAddFriend(FeedAddFriend data) {
        // 1. update head image
        List<QQUserUIItem> fromUidList = data.fromUidList;
        // A feed without senders throws here, so the row cannot be bound without at least one
        // sender to show.
        if (fromUidList == null || fromUidList.size() < 1) {
            throw new IllegalArgumentException("no from uidList" + data);
        }
        // With two or more senders the avatar combines the first two faces; otherwise it shows the
        // first sender's face, and null falls back to a default face.
        Drawable drawable = buildAvatarDrawable(fromUidList);
        if (drawable == null) {
            QLog.e("ActivityFeedsAdapter", 1, "no face");
            drawable = FaceDrawable.getDefaultDrawable(1, 3);
        }
        avatarView.setImageDrawable(drawable);
        avatarView.setTag(getUserKey(fromUidList.get(0)));
        avatarView.setOnClickListener(this);
        // The title is built once and stored on the feed, so later binds of the same feed reuse
        // the spans and skip the name lookups in buildUserName.
        if (feed.title == null) {
            SpannableStringBuilder spanUser = buildUserNames(fromUidList, "、");
            spanUser.append("和");
            spanUser.append(buildUserName(data.toUser, true, true)).append("成为了好友");
            feed.title = spanUser;
        }
        titleView.setText(feed.title);
        // 2. update time
        String timeText = formatTimeAgo(data.feedTime);
        timeView.setText(timeText);
        // 3. update story list
        updateStoryViews(data, data.videoList);
        // 4. update button
        actionButton.setVisibility(View.GONE);
        actionLayout.setVisibility(View.GONE);
    }

    /**
     * Binds a like feed; its title lists up to two likers joined by "和", the owner's name and
     * "的日迹".
     */
    private void bindLike(FeedLike data) {
        List<QQUserUIItem> fromUsers = data.fromUsers;
        if (fromUsers == null || fromUsers.size() < 1) {
            throw new IllegalArgumentException("no from uidList" + data);
        }
        Drawable drawable = buildAvatarDrawable(fromUsers);
        if (drawable == null) {
            QLog.e("ActivityFeedsAdapter", 1, "no face");
            drawable = FaceDrawable.getDefaultDrawable(1, 3);
        }
        avatarView.setImageDrawable(drawable);
        avatarView.setTag(getUserKey(fromUsers.get(0)));
        avatarView.setOnClickListener(this);
        if (feed.title == null) {
            SpannableStringBuilder spanUser = buildUserNames(fromUsers, "和");
            spanUser.append("赞了");
            spanUser.append(buildUserName(data.toUser, true, true)).append("的日迹");
            feed.title = spanUser;
        }
        titleView.setText(feed.title);

        String timeText = formatTimeAgo(data.feedTime);
        timeView.setText(timeText);

        updateStoryViews(data, data.videoList);

        actionButton.setVisibility(View.GONE);
        actionLayout.setVisibility(View.VISIBLE);
        iconView.setVisibility(View.VISIBLE);
        // The like count appears only when more than one user is listed, and it shows the feed's
        // own fromUidNum total instead of the list size.
        if (fromUsers.size() > 1) {
            contentView.setVisibility(View.VISIBLE);
            contentView.setText(String.valueOf(data.fromUidNum));
        } else {
            contentView.setVisibility(View.GONE);
        }
    }

    /**
     * Binds a vote feed with one voter; the single user is wrapped in a list so the shared avatar
     * builder can be reused.
     */
    private void bindVote(FeedVote data) {
        QQUserUIItem fromUser = data.fromUser;
        if (fromUser == null) {
            throw new IllegalArgumentException("no from uidList" + data);
        }
        List<QQUserUIItem> fromUsers = new ArrayList<QQUserUIItem>();
        fromUsers.add(fromUser);
        Drawable drawable = buildAvatarDrawable(fromUsers);
        if (drawable == null) {
            QLog.e("ActivityFeedsAdapter", 1, "no face");
            drawable = FaceDrawable.getDefaultDrawable(1, 3);
        }
        avatarView.setImageDrawable(drawable);
        avatarView.setTag(getUserKey(fromUser));
        avatarView.setOnClickListener(this);
        if (feed.title == null) {
            SpannableStringBuilder spanUser = buildUserName(fromUser, false, true);
            spanUser.append("给");
            spanUser.append(buildUserName(data.toUser, true, true)).append("的日迹投票");
            feed.title = spanUser;
        }
        titleView.setText(feed.title);

        String timeText = formatTimeAgo(data.feedTime);
        timeView.setText(timeText);

        updateStoryViews(data, data.videoList);
        actionLayout.setVisibility(View.VISIBLE);
        iconView.setVisibility(View.GONE);
        contentView.setVisibility(View.VISIBLE);
        actionButton.setVisibility(View.GONE);
        // Builds text such as "选择 A" for a voteResult of "A", then greys only the first two
        // characters.
        String sateline = new String("选择" + " " + data.voteResult);
        SpannableString spanText = null;
        spanText = new SpannableString(sateline);
        spanText.setSpan(highlightSpan, 0, 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        contentView.setText(spanText);
    }

    /**
     * Binds a subscribe feed; the title reads like "A 和 B 订阅了 C", and the story area starts with a
     * "+订阅" item.
     */
    private void bindFollowDav(FeedFollowDav data) {
        List<QQUserUIItem> fromUidList = data.fromUidList;
        if (fromUidList == null || fromUidList.size() < 1) {
            throw new IllegalArgumentException("no from uidList" + data);
        }
        Drawable drawable = buildAvatarDrawable(fromUidList);
        if (drawable == null) {
            QLog.e("ActivityFeedsAdapter", 1, "no face");
            drawable = FaceDrawable.getDefaultDrawable(1, 3);
        }
        avatarView.setImageDrawable(drawable);
        avatarView.setTag(getUserKey(fromUidList.get(0)));
        avatarView.setOnClickListener(this);
        if (feed.title == null) {
            SpannableStringBuilder spanUser = buildUserNames(fromUidList, "和");
            spanUser.append("订阅了");
            spanUser.append(buildUserName(data.toUser, true, true));
            feed.title = spanUser;
        }
        titleView.setText(feed.title);

        String timeText = formatTimeAgo(data.feedTime);
        timeView.setText(timeText);

        updateStoryViews(data, data.videoList);

        actionButton.setVisibility(View.GONE);
        actionLayout.setVisibility(View.GONE);
    }

    /**
     * Binds a grade feed; the title reads like "A 给 B 的日迹评分", and the content line shows "评分"
     * followed by a grade icon.
     */
    private void bindGrade(FeedGrade data) {
        QQUserUIItem fromUser = data.fromUser;
        if (fromUser == null) {
            throw new IllegalArgumentException("no from uidList" + data);
        }
        List<QQUserUIItem> fromUsers = new ArrayList<QQUserUIItem>();
        fromUsers.add(fromUser);
        Drawable drawable = buildAvatarDrawable(fromUsers);
        if (drawable == null) {
            QLog.e("ActivityFeedsAdapter", 1, "no face");
            drawable = FaceDrawable.getDefaultDrawable(1, 3);
        }
        avatarView.setImageDrawable(drawable);
        avatarView.setTag(getUserKey(fromUser));
        avatarView.setOnClickListener(this);
        if (feed.title == null) {
            SpannableStringBuilder spanUser = buildUserName(fromUser, false, true);
            spanUser.append("给");
            spanUser.append(buildUserName(data.toUser, true, true)).append("的日迹评分");
            feed.title = spanUser;
        }
        titleView.setText(feed.title);

        String timeText = formatTimeAgo(data.feedTime);
        timeView.setText(timeText);

        updateStoryViews(data, data.videoList);

        actionButton.setVisibility(View.GONE); // 普通显示
        actionLayout.setVisibility(View.VISIBLE);
        iconView.setVisibility(View.GONE);
        contentView.setVisibility(View.VISIBLE);
        // The summary with its icon is built once per feed and cached, like the title.
        if (feed.summary == null) {
            // Index 3 holds the placeholder "p" that the ImageSpan below replaces with the grade
            // icon; indices 0 and 1 are the greyed "评分".
            SpannableString spanText = new SpannableString("评分" + " p");
            spanText.setSpan(highlightSpan, 0, 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            int iconId;
            // Grades 1 to 5 each pick one icon; any other value falls back to the grade-5 icon.
            switch (data.gradeResult) {
                case 1:
                    iconId = 2130840912;
                    break;
                case 2:
                    iconId = 2130840914;
                    break;
                case 3:
                    iconId = 2130840913;
                    break;
                case 4:
                    iconId = 2130840911;
                    break;
                case 5:
                    iconId = 2130840910;
                    break;
                default:
                    iconId = 2130840910;
                    break;
            }
            Drawable icon = activity.getResources().getDrawable(iconId);
            // The icon is sized to 27 by 12 dp so it fits inside the line of text.
            int iconWidth = UIUtils.dpToPx(BaseApplicationImpl.getContext(), 27f);
            int iconHeight = UIUtils.dpToPx(BaseApplicationImpl.getContext(), 12f);
            icon.setBounds(0, 0, iconWidth, iconHeight);
            // 用图标替换占位字符 "p"
            spanText.setSpan(new ImageSpan(icon), 3, 4, 1);
            feed.summary = spanText;
        }
        contentView.setText(feed.summary);
    }

    /**
     * Binds a new-friend feed: the avatar and profile link belong to toUser, the account that
     * joined, while fromUser names the friend shown in the title.
     */
    private void bindNewFriend(FeedNewFriend data) {
        QQUserUIItem fromUser = data.fromUser;
        QQUserUIItem toUser = data.toUser;
        if (fromUser == null || toUser == null) {
            // Both users are required because the title names fromUser and the avatar, tag and
            // add-friend check use toUser.
            throw new IllegalArgumentException("updateFeedNewFriend" + data);
        }
        List<QQUserUIItem> fromUsers = new ArrayList<QQUserUIItem>();
        fromUsers.add(toUser);
        Drawable drawable = buildAvatarDrawable(fromUsers);
        if (drawable == null) {
            QLog.e("ActivityFeedsAdapter", 1, "no face");
            drawable = FaceDrawable.getDefaultDrawable(1, 3);
        }
        avatarView.setImageDrawable(drawable);
        avatarView.setOnClickListener(this);
        avatarView.setTag(getUserKey(toUser));
        if (feed.title == null) {
            SpannableStringBuilder spanUser = new SpannableStringBuilder("你的");
            // fromType 1 labels the friend as a QQ friend; any other value labels them as a phone
            // contact.
            spanUser.append(data.fromType == 1 ? "QQ好友" : "通讯录好友");
            String buildFromUser = buildUserName(fromUser, true, true).toString();
            spanUser.append(buildFromUser);
            SpannableStringBuilder buildToUser = buildUserName(data.toUser, true, false);
            // When the two display names match as plain strings, the title leaves out the "，昵称"
            // part to avoid printing the same name twice.
            if (buildFromUser != null && buildToUser != null && buildFromUser.toString().equals(buildToUser.toString())) {
                spanUser.append("加入了DOV");
            } else {
                spanUser.append("加入了DOV，昵称").append(buildToUser);
            }
            feed.title = spanUser;
        }
        titleView.setText(feed.title);

        String timeText = formatTimeAgo(data.feedTime);
        timeView.setText(timeText);

        updateStoryViews(data, data.videoList);

        // A number already marked by ActivityFeedsManager shows the added label; otherwise the add
        // button is shown and wired with this feed as its tag.
        if (ActivityFeedsManager.getInstance().isAddFriendUin(toUser.qq)) {
            addedLabel.setVisibility(View.VISIBLE);
            actionButton.setVisibility(View.GONE);
        } else {
            addedLabel.setVisibility(View.GONE);
            actionButton.setVisibility(View.VISIBLE);
            actionButton.setOnClickListener(this);
            actionButton.setTag(data); // click事件需要
        }
        actionLayout.setVisibility(View.GONE);
    }

    /**
     * Binds a comment feed; the content line is "说 " plus the comment text, with any emoticons
     * turned into images.
     */
    private void bindComment(FeedComment data) {
        QQUserUIItem fromUser = data.fromUser;
        if (fromUser == null) {
            throw new IllegalArgumentException("no from uidList" + data);
        }
        List<QQUserUIItem> fromUsers = new ArrayList<QQUserUIItem>();
        fromUsers.add(fromUser);
        Drawable drawable = buildAvatarDrawable(fromUsers);
        if (drawable == null) {
            QLog.e("ActivityFeedsAdapter", 1, "no face");
            drawable = FaceDrawable.getDefaultDrawable(1, 3);
        }
        avatarView.setImageDrawable(drawable);
        avatarView.setTag(getUserKey(fromUser));
        avatarView.setOnClickListener(this);
        if (feed.title == null) {
            SpannableStringBuilder spanUser = buildUserName(fromUser, false, true);
            spanUser.append("评论了");
            spanUser.append(buildUserName(data.toUser, true, true)).append("的日迹");
            feed.title = spanUser;
        }
        titleView.setText(feed.title);

        String timeText = formatTimeAgo(data.feedTime);
        timeView.setText(timeText);

        updateStoryViews(data, data.videoList);

        actionButton.setVisibility(View.GONE);
        actionLayout.setVisibility(View.VISIBLE);
        iconView.setVisibility(View.GONE);
        contentView.setVisibility(View.VISIBLE);

        String generateText = "说 " + data.commentContent;
        String htmlText = null;
        // Emoticons are converted only when the text contains one; otherwise the plain text goes
        // into a SpannableStringBuilder.
        if (TextUtils.hasEmoticon(generateText)) {
            htmlText = MessageUtils.convertEmoticon(generateText);
        }
        // 文字+表情
        SpannableStringBuilder spannable = null;
        if (htmlText != null) {
            QQText builder = new QQText(
                    htmlText, 3, 16);
            spannable = builder;
        } else {
            spannable = new SpannableStringBuilder(generateText);
        }
        // Greys the leading "说" in either form of the text.
        spannable.setSpan(highlightSpan, 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        contentView.setText(spannable);
    }

    /**
     * Picks the story area layout: hidden for new-friend feeds or empty lists, otherwise one cover
     * or a list. Friend-added and subscribe feeds get a leading fake item, so one real video there
     * makes two items and shows the list, while a like with one video shows the cover.
     */
    private void updateStoryViews(BaseActivityFeed feed, List<StoryVideoItem> list) {
        if (feed instanceof FeedNewFriend || list == null || list.size() <= 0) {
            // 封面消失
            coverView.setVisibility(View.GONE);
            // list消失
            avatarList.setVisibility(View.GONE);
            // 释放资源
            storyAdapter.release();
        } else {
            // A new list is built so the fake item can be placed first without changing the feed's
            // own video list.
            List<StoryVideoItem> newList = new ArrayList<StoryVideoItem>();
            if (feed instanceof FeedAddFriend) {
                // 加好友动态文字
                newList.add(new FakeStoryVideoItem(feed, feed.getToUser().qq, "+好友"));
            } else if (feed instanceof FeedFollowDav) {
                // 订阅Dov
                newList.add(new FakeStoryVideoItem(feed, feed.getToUser().qq, "+订阅"));
            }
            newList.addAll(list);
            // 只有一个视频时显示封面
            if (newList.size() <= 1 || feed instanceof FeedNewFriend) {
                StoryVideoItem video = newList.get(0);
                coverView.setVisibility(View.VISIBLE);
                avatarList.setVisibility(View.GONE);
                coverView.setVideo(video);
                coverView.setCoverSize(coverWidth, coverHeight);
                // The adapter is released whenever it is not shown, so a recycled row frees the
                // resources of the list it showed before.
                storyAdapter.release();
            } else {
                coverView.setVisibility(View.GONE);
                avatarList.setVisibility(View.VISIBLE);
                storyAdapter.setData(newList);
            }
        }
    }

    // util
    private String formatTimeAgo(int time) {
        // Returns "刚刚" when the server time minus the feed time is under 60 s, and also when it is
        // negative.
        String timeText = "刚刚";
        // Both times are in seconds. For example, 5400 s gives 5400/3600 = "1小时前", and 40 days
        // (3456000 s) gives 3456000/2419200 = "1月前", since a month here is 28 days.
        int timeLong = (int) (NetConnInfoCenter.getServerTime() - time); //s
        if (timeLong >= 60 && timeLong < 30 * 60) {
            timeText = (timeLong / 60) + "分钟前";
        } else if (timeLong >= 30 * 60 && timeLong < 60 * 60) {
            timeText = "半小时前";
        } else if (timeLong >= 60 * 60 && timeLong < 24 * 60 * 60) {
            timeText = (timeLong / (60 * 60)) + "小时前";
        } else if (timeLong >= 24 * 60 * 60 && timeLong < 7 * 24 * 60 * 60) {
            timeText = (timeLong / (24 * 60 * 60)) + "天前";
        } else if (timeLong >= 7 * 24 * 60 * 60 && timeLong < (27 + 1) * 24 * 60 * 60) {
            timeText = (timeLong / (7 * 24 * 60 * 60)) + "周前";
        } else if (timeLong >= (27 + 1) * 24 * 60 * 60 && timeLong < (335 + 1) * 24 * 60 * 60) {
            timeText = (timeLong / ((27 + 1) * 24 * 60 * 60)) + "月前";
        } else if (timeLong >= (335 + 1) * 24 * 60 * 60) {
            timeText = "一年前";
        }
        return timeText;
    }

    /**
     * Joins at most two names and then adds a count. With three users and "和" the result is "A 和 B
     * 等3人"; with "、" the second name gets no leading space, giving "A 、B 等3人". The list must hold
     * at least one user.
     */
    private SpannableStringBuilder buildUserNames(List<QQUserUIItem> fromUidUsers, String join) {
        SpannableStringBuilder spanUser = null;
        spanUser = buildUserName(fromUidUsers.get(0), false, true);
        int fromUidSize = fromUidUsers.size();
        if (fromUidSize > 1) {
            boolean heStyle = join.equals("和");
            spanUser.append(join).append(buildUserName(fromUidUsers.get(1), heStyle, true));
            if (fromUidSize > 2) {
                spanUser.append("等").append(String.valueOf(fromUidSize)).append("人");
            }
        }
        return spanUser;
    }

    /**
     * Picks a display name in this order: remark, nickname, then the friends store's remark or
     * name, then a phone contact whose mobile number equals the QQ number, and finally the number
     * itself. It then trims the name, makes it bold and clickable, adds the VIP badge, and adds
     * spaces as the two flags ask.
     */
    private SpannableStringBuilder buildUserName(QQUserUIItem user, boolean space, boolean trailingSpace) { // 获取显示名称
        String nickname = null;
        if (!android.text.TextUtils.isEmpty(user.remark)) {
            nickname = user.remark; // 备注
        } else if (!android.text.TextUtils.isEmpty(user.nickName)) {
            nickname = user.nickName; // 昵称
        } else {
            // Looks the friend up in the friends manager only when the item itself has neither a
            // remark nor a nickname.
            Friends friends = ((FriendsManager) activity.app.getManager(50)).findFriend(user.qq, false); // 从friends.db中拿数据
            if (friends != null) {
                if (!android.text.TextUtils.isEmpty(friends.remark)) {
                    nickname = friends.remark; //备注
                } else if (!android.text.TextUtils.isEmpty(friends.name)) {
                    nickname = friends.name;   // 昵称
                }
            }
        }
        if (android.text.TextUtils.isEmpty(nickname)) {
            // 从系统通讯录拿
            nickname = user.qq;
            PhoneContactManagerImp mPhoneContactManagerService = (PhoneContactManagerImp) activity.app.getManager(10);
            List<List<PhoneContact>> groupList = mPhoneContactManagerService.getContactGroups();
            if (groupList != null) {
                for (int i = 0; i < groupList.size(); i++) {
                    if (groupList.get(i) != null && groupList.get(i).size() > 0) {
                        for (int j = 0; j < groupList.get(i).size(); j++) {
                            PhoneContact phone = groupList.get(i).get(j);
                            if (phone.mobileNo.equals(user.qq)) {
                                nickname = phone.name;
                                break;
                            }
                        }
                    }
                }
            }
        }
        // 名字超长裁减
        int nickNameLen = 0;
        int i = 0;
        boolean cutted = false;
        for (; i < nickname.length(); i++) {
            if (StringUtil.isWideChar(nickname.charAt(i))) {
                nickNameLen += 2;
            } else {
                nickNameLen += 1;
            }
            if (nickNameLen > 20) {
                cutted = true;
                break;
            }
        }
        if (cutted) {
            nickname = nickname.substring(0, i) + "...";
        }
        if (space) {
            nickname = " " + nickname;
        }
        // 构建点击昵称的跳转页面
        SpannableStringBuilder span = new SpannableStringBuilder(nickname);
        StyleSpan styleSpan = new StyleSpan(Typeface.BOLD);
        span.setSpan(styleSpan, 0, nickname.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // For VIP users the click span and getUserKey both use the second "_"-separated part of
        // the union id, so that id must contain an underscore.
        if (user.isVip) {
            String[] uins = user.getUnionId().split("_");
            String uin = uins[1];
            span.setSpan(new UinClickSpan(uin), 0, nickname.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else {
            span.setSpan(new UinClickSpan(user.qq), 0, nickname.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        // 构建VIP小图标
        if (user.isVip) {
            // The badge is a separate "v" character with a VipBadgeSpan built on the shared
            // iconDrawable, placed after a space and outside the bold, clickable range.
            VipBadgeSpan vip = new VipBadgeSpan(iconDrawable, 0);
            SpannableString vipSpan = new SpannableString("v");
            vipSpan.setSpan(vip, 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            span.append(" ");
            span.append(vipSpan);
        }
        if (trailingSpace) {
            span.append(" ");
        }
        return span;
    }

    /**
     * Gives the same key as the name click span, and each binder stores it in the avatar tag for
     * onClick.
     */
    private String getUserKey(QQUserUIItem user) {
        return user.isVip ? user.getUnionId().split("_")[1] : user.qq;
    }

    // click
    @Override
    public void onClick(View view) {
        // Dispatches on view id; the avatar and action button carry their data in tags, while the
        // cover case reads the stored feed and the cover's current video.
        switch (view.getId()) {
            case R.id.qim_custom_feed_user_avatar: {
                // user
                Object object = view.getTag();
                if (object instanceof String) {
                    String uid = (String) object;
                    QIMProfileActivity.launch(activity.app, activity, uid, 98);
                }
                break;
            }
            case R.id.qim_custom_feed_action_button: {
                Object object = view.getTag();
                if (object instanceof FeedNewFriend) {
                    FeedNewFriend newFriend = (FeedNewFriend) object;
                    QQUserUIItem fromUser = newFriend.fromUser;
                    QQUserUIItem toUser = newFriend.toUser;
                    // Opens the add-friend dialog for the new account's number, passing both
                    // users' nicknames.
                    AddFriendLogicDialogSingleForQQ.showDialog(activity, toUser.qq, fromUser.nickName, toUser.nickName, null, null);
                }
                break;
            }
            case R.id.qim_activity_feed_story_cover: {
                // cover
                if (feed != null) {
                    // Plays the video the cover is currently showing, which can differ from the
                    // first item after a refresh; isFriend is true for a VIP owner or a friend.
                    StoryVideoItem mFeedsItem = coverView.getCurrentVideo(); // cover目前展示的vid
                    QQUserUIItem user = feed.getToUser();
                    boolean isFriend = user != null && (user.isVip || user.isFriend());
                    String uin = user == null ? null : user.qq;
                    QIMStoryPlayVideoActivity.launch(activity, uin, mFeedsItem.mOwnerUid, feed.getFeedId(),
                            1, mFeedsItem.mVid, 1, true, 4004,
                            0, coverView, isFriend);
                }
                break;
            }
            default:
                break;
        }
    }

    // AdapterView.OnItemClickListener
    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // The row index is shifted back by one for friend-added and subscribe feeds because of
        // their leading fake item; tapping that item gives -1, which the range check ignores.
        if (feed != null) {
            position = feed instanceof FeedAddFriend || feed instanceof FeedFollowDav ? position - 1 : position; // 首项是加好友/订阅的占位项
            if (position >= 0 && position < feed.getVideoList().size()) {
                playStoryAt(position, view);
            }
        }
    }

    /**
     * Only a position inside the feed's real video list launches the player, and the tapped view
     * is passed along with it.
     */
    public void playStoryAt(int position, View view) {
        if (position >= 0 && position < feed.getVideoList().size()) {
            StoryVideoItem mFeedsItem = feed.getVideoList().get(position);
            QQUserUIItem user = feed.getToUser();
            boolean isFriend = user != null && (user.isVip || user.isFriend());
            String uin = user == null ? null : user.qq;
            QIMStoryPlayVideoActivity.launch(activity, uin, mFeedsItem.mOwnerUid, feed.getFeedId(), 1,
                                        mFeedsItem.mVid, 1, true, 4004, 0, view, isFriend);
        }
    }

    /**
     * 释放列表资源
     */
    @Override
    public void onStop() {
        // Frees the list's resources when the host stops; the cover is left as it is.
        if (storyAdapter != null) {
            storyAdapter.release();
        }
    }

    /**
     * VIP badge drawable, loaded and sized once in createView and shared by every name span this
     * holder builds.
     */
    Drawable iconDrawable;
    /**
     * The list width is the screen width minus 75 dp of horizontal space, computed once when the
     * class loads.
     */
    static final int listWidth = ViewUtils.getScreenWidth() - ViewUtils.dipToPx(15 + 25 + 15 + 20);
    static final int listDividerWidth = ViewUtils.dipToPx(5);
    static final int listTopMargin = ViewUtils.dipToPx(14);
    Drawable placeholderDrawable; // cover占位图片(透明图片)

    /**
     * Uses a default face as both the placeholder and the failure image for each face. Two or more
     * users give a drawable combining the first two faces, and one user gives that user's face.
     * The callers make sure the list is not empty.
     */
    private Drawable buildAvatarDrawable(List<QQUserUIItem> users) {
        Drawable drawable = FaceDrawable.getDefaultDrawable(1, 2);
        Drawable fullDrawable = null;
        if (users.size() > 1) {
            QQUserUIItem user1 = users.get(0);
            QQUserUIItem user2 = users.get(1);
            String uin1 = String.valueOf(user1.qq);
            String uin2 = String.valueOf(user2.qq);
            FaceDrawable face1 = FaceDrawable.getFaceDrawable(activity.app, 1, uin1,
                    2, drawable, drawable, null);
            FaceDrawable face2 = FaceDrawable.getFaceDrawable(activity.app, 1, uin2,
                    2, drawable, drawable, null);
            fullDrawable = new ComplexFaceDrwaable(face1, face2);
        } else {
            QQUserUIItem user1 = users.get(0);
            String uin1 = String.valueOf(user1.qq);
            FaceDrawable face1 = FaceDrawable.getFaceDrawable(activity.app, 1, uin1,
                    2, drawable, drawable, null);
            fullDrawable = face1;
        }
        return fullDrawable;
    }
}
