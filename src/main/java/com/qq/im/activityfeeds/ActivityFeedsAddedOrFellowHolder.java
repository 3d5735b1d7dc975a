/*
 * Binds one activity-feed row of two kinds: a friendship feed (FeedAddFriend) or a subscription
 * feed (FeedFollowDav), each with a list of source users and one target user. createView must run
 * first, because it inflates the row, caches its child views in fields and registers this holder
 * as their click listener. bindData then dispatches on the feed type, builds and caches the bold,
 * clickable title, and shows or hides the add, chat, remark and follow controls. Clicks act on the
 * last bound feed in mItem, and handlers that change a friendship feed's status call
 * notifyDataSetChanged on mAdapter so the row is bound again with new controls.
 */
package com.qq.im.activityfeeds;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.qq.im.activityfeeds.model.BaseActivityFeed;
import com.qq.im.activityfeeds.model.FeedAddFriend;
import com.qq.im.activityfeeds.model.FeedFollowDav;
import com.qq.im.activityfeeds.model.FeedNewFriend;
import com.qq.im.follow.FollowHandler;
import com.qq.im.profile.QIMProfileActivity;
import com.qq.story.QIMStoryPlayVideoActivity;
import com.tencent.biz.qqstory.model.item.QQUserUIItem;
import com.tencent.biz.qqstory.model.item.StoryVideoItem;
import com.tencent.image.URLDrawable;
import com.tencent.image.URLDrawable$URLDrawableOptions;
import com.tencent.mobileqq.activity.AddFriendLogicDialogSingleForQQ;
import com.tencent.mobileqq.activity.SplashActivity;
import com.tencent.mobileqq.activity.aio.AIOUtils;
import com.tencent.mobileqq.app.BaseActivity;
import com.tencent.mobileqq.app.FriendsManager;
import com.tencent.mobileqq.data.Friends;
import com.tencent.mobileqq.msf.core.NetConnInfoCenter;
import com.tencent.mobileqq.relation.RelationRecommendHandler;
import com.tencent.mobileqq.urldrawable.URLDrawableDecodeHandler;
import com.tencent.mobileqq.util.FaceDrawable;
import com.tencent.mobileqq.util.Utils;
import com.tencent.mobileqq.utils.ImageUtil;
import com.tencent.mobileqq.utils.NetworkUtil;
import com.tencent.mobileqq.utils.StringUtil;
import com.tencent.mobileqq.widget.QQToast;
import com.tencent.mobileqq.widget.RemarkModifyDialog;
import com.tencent.mobileqq.widget.RemarkModifyTextView;
import com.tencent.qphone.base.util.BaseApplication;
import com.tencent.qphone.base.util.QLog;

import java.util.ArrayList;
import java.util.List;

import tencent.im.oidb.cmd0xa7d$OneAddFriendInfo;

import unnamed.TitleTouchListener;
import unnamed.RemarkExitCallback;
import unnamed.RemarkSaveListener;
import unnamed.DialogDismissListener;
import unnamed.FeedAddFriendObserver;
import unnamed.UinClickableSpan;

public class ActivityFeedsAddedOrFellowHolder
  extends ActivityFeedsBaseHolder
  implements View.OnClickListener, AdapterView.OnItemClickListener
{
  ImageView addIcon;
  private BaseActivity app;
  /**
   * Set through setAdapter; while null, status changes are stored on the feed but no refresh is
   * requested.
   */
  public ActivityFeedsAdapter mAdapter;
  /**
   * Feed from the most recent bindData call; every click handler reads it, so it must be set
   * before any click arrives.
   */
  private BaseActivityFeed mItem;
  /**
   * One-shot request: the next bind of a status-4 friendship feed starts the remark view flashing
   * and clears this flag.
   */
  public boolean mNeedRemarkEdit = false;
  ImageView modifyIcon;
  private TextView titleView;
  private ImageView faceView;
  private RelativeLayout userLayout;
  private TextView followButton;
  /**
   * Built once in createView with 14 dp square bounds; used both as the VIP mark inside titles and
   * as the right-hand drawable beside a subscription target's name.
   */
  Drawable vipDrawable;
  private TextView timeView;
  private ImageView avatarView;
  private TextView nameView;
  private TextView commonFriendsView;
  ImageView chatIcon;
  private TextView followedView;
  RemarkModifyTextView remarkView;
  Drawable iconDrawable;
  
  /**
   * Static accessors that let code outside this class reach the private remark exit, the activity
   * and the bound feed.
   */
  public static void callExitModifyRemark(ActivityFeedsAddedOrFellowHolder holder)
  {
    holder.exitModifyRemark();
  }
  
  public static BaseActivity getActivity(ActivityFeedsAddedOrFellowHolder holder)
  {
    return holder.app;
  }
  
  public static BaseActivityFeed getFeed(ActivityFeedsAddedOrFellowHolder holder)
  {
    return holder.mItem;
  }
  
  /**
   * Shows an avatar from a URL at a square size read from a dimension resource, with the default
   * face bitmap while loading and on failure; an empty or null URL leaves the view's current
   * drawable unchanged.
   */
  private void loadImage(ImageView imageView, String url)
  {
    if (!TextUtils.isEmpty(url))
    {
      URLDrawable$URLDrawableOptions options = URLDrawable$URLDrawableOptions.obtain();
      options.mRequestHeight = imageView.getResources().getDimensionPixelSize(2131559361);
      options.mRequestWidth = options.mRequestHeight;
      options.mFailedDrawable = new BitmapDrawable(imageView.getResources(), ImageUtil.getDefaultFaceBitmap());
      options.mLoadingDrawable = options.mFailedDrawable;
      URLDrawable drawable = URLDrawable.getDrawable(url, options);
      drawable.setDecodeHandler(URLDrawableDecodeHandler.avatarDecodeHandler);
      imageView.setImageDrawable(drawable);
    }
  }
  
  @Override
  public void bindData(Object data)
  {
    // The cast runs before the type checks, so data that is not a BaseActivityFeed fails with
    // ClassCastException, while other feed subclasses reach the IllegalArgumentException below.
    this.mItem = ((BaseActivityFeed)data);
    if ((data instanceof FeedAddFriend))
    {
      bindAddFriend((FeedAddFriend)data);
      return;
    }
    if ((data instanceof FeedFollowDav))
    {
      bindFollowDav((FeedFollowDav)data);
      return;
    }
    throw new IllegalArgumentException("Unsupport feed data.");
  }
  
  @Override
  public void onStart() {}
  
  private void bindAddFriend(FeedAddFriend feed)
  {
    List fromUidList = feed.fromUidList;
    // At least one source user is required, because the face and the name list both read element 0
    // unconditionally.
    if ((fromUidList == null) || (fromUidList.size() < 1)) {
      throw new IllegalArgumentException("no from uidList" + feed);
    }
    // Two or more source users give a combined face of the first two; a null result falls back to
    // a default drawable.
    Drawable face = buildFaceDrawable(fromUidList);
    if (face == null)
    {
      QLog.e("ActivityFeedsAdapter", 1, "no face");
      face = FaceDrawable.getDefaultDrawable(1, 3);
    }
    this.faceView.setImageDrawable(face);
    // The tag is the uin that onClick passes to the profile page when the face is tapped.
    this.faceView.setTag(getDisplayUin((QQUserUIItem)fromUidList.get(0)));
    this.faceView.setOnClickListener(this);
    // The title is built once and stored on the feed, so later binds reuse it. Example with
    // sources A, B, C and target T: 'A 、B 等3人和 T 成为了好友' (became friends), with each name bold and
    // clickable.
    if (this.mItem.title == null)
    {
      SpannableStringBuilder builder = buildNames(fromUidList, "、");
      builder.append("和");
      builder.append(buildUserName(feed.toUser, true, true, true)).append("成为了好友");
      this.mItem.title = builder;
    }
    this.titleView.setText(this.mItem.title);
    String time = formatTime(feed.feedTime);
    this.timeView.setText(time);
    this.userLayout.setTag(getDisplayUin(feed.getToUser()));
    // Here the target's avatar comes from the face cache by uin; subscription feeds load it from
    // headUrl instead.
    FaceDrawable avatar = FaceDrawable.getFaceDrawable(this.app.app, feed.getToUser().qq, (byte)2);
    this.avatarView.setImageDrawable(avatar);
    this.nameView.setText(buildUserName(feed.getToUser(), false, false, false));
    // Clearing compound drawables removes any VIP mark that a subscription bind left on this
    // reused view.
    this.nameView.setCompoundDrawables(null, null, null, null);
    int count;
    if (feed.fromUidList != null) {
      count = feed.fromUidList.size();
    } else {
      count = 0;
    }
    // Example: three source users give '3个共同好友' (3 mutual friends).
    this.commonFriendsView.setText(count == 0 ? "" : count + "个共同好友");
    // Defaults set before the status branches; a status outside 1 to 4 changes only these.
    this.followButton.setVisibility(View.INVISIBLE);
    this.followedView.setVisibility(View.INVISIBLE);
    this.addIcon.setVisibility(View.VISIBLE);
    this.addIcon.setEnabled(true);
    // Status 1: add icon shown and enabled.
    if (feed.status == 1)
    {
      this.nameView.setVisibility(View.VISIBLE);
      this.commonFriendsView.setVisibility(View.VISIBLE);
      this.followButton.setVisibility(View.INVISIBLE);
      this.followedView.setVisibility(View.INVISIBLE);
      this.modifyIcon.setVisibility(View.INVISIBLE);
      this.remarkView.setVisibility(View.INVISIBLE);
      this.chatIcon.setVisibility(View.INVISIBLE);
      this.addIcon.setVisibility(View.VISIBLE);
    }
    else if (feed.status == 2)
    {
      // Status 2, set when the add icon is tapped: the icon stays visible but disabled, so this
      // row cannot send a second request.
      this.nameView.setVisibility(View.VISIBLE);
      this.commonFriendsView.setVisibility(View.VISIBLE);
      this.followButton.setVisibility(View.INVISIBLE);
      this.followedView.setVisibility(View.INVISIBLE);
      this.modifyIcon.setVisibility(View.INVISIBLE);
      this.remarkView.setVisibility(View.INVISIBLE);
      this.chatIcon.setVisibility(View.INVISIBLE);
      this.addIcon.setVisibility(View.VISIBLE);
      this.addIcon.setEnabled(false);
    }
    else if (feed.status == 3)
    {
      // Status 3: add icon hidden and chat icon shown; exitModifyRemark moves a feed to this
      // status.
      this.nameView.setVisibility(View.VISIBLE);
      this.commonFriendsView.setVisibility(View.VISIBLE);
      this.followButton.setVisibility(View.INVISIBLE);
      this.followedView.setVisibility(View.INVISIBLE);
      this.addIcon.setVisibility(View.INVISIBLE);
      this.modifyIcon.setVisibility(View.INVISIBLE);
      this.remarkView.setVisibility(View.INVISIBLE);
      this.chatIcon.setVisibility(View.VISIBLE);
    }
    else if (feed.status == 4)
    {
      // Status 4: name and count give way to the remark view, which is prefilled with the
      // displayed name.
      this.nameView.setVisibility(View.INVISIBLE);
      this.commonFriendsView.setVisibility(View.INVISIBLE);
      this.followButton.setVisibility(View.INVISIBLE);
      this.followedView.setVisibility(View.INVISIBLE);
      this.addIcon.setVisibility(View.INVISIBLE);
      this.chatIcon.setVisibility(View.INVISIBLE);
      this.modifyIcon.setVisibility(View.VISIBLE);
      this.remarkView.setVisibility(View.VISIBLE);
      this.remarkView.setText(this.nameView.getText());
      if (this.mNeedRemarkEdit)
      {
        // The flag is cleared before the flash starts, so a later rebind does not restart it.
        this.mNeedRemarkEdit = false;
        this.remarkView.startFlash(new RemarkExitCallback(this));
      }
    }
  }
  
  /**
   * Mirrors bindAddFriend, but joins names with '和', loads the target avatar from headUrl and
   * shows a follow control instead of the friend controls.
   */
  private void bindFollowDav(FeedFollowDav feed)
  {
    List fromUidList = feed.fromUidList;
    if ((fromUidList == null) || (fromUidList.size() < 1)) {
      throw new IllegalArgumentException("no from uidList" + feed);
    }
    Drawable face = buildFaceDrawable(fromUidList);
    if (face == null)
    {
      QLog.e("ActivityFeedsAdapter", 1, "no face");
      face = FaceDrawable.getDefaultDrawable(1, 3);
    }
    this.faceView.setImageDrawable(face);
    this.faceView.setTag(getDisplayUin((QQUserUIItem)fromUidList.get(0)));
    this.faceView.setOnClickListener(this);
    if (this.mItem.title == null)
    {
      // Example with sources A, B, C and target T: 'A 和 B 等3人订阅了 T ' (subscribed to T).
      SpannableStringBuilder builder = buildNames(fromUidList, "和");
      builder.append("订阅了");
      builder.append(buildUserName(feed.toUser, true, true, true));
      this.mItem.title = builder;
    }
    this.titleView.setText(this.mItem.title);
    String time = formatTime(feed.feedTime);
    this.timeView.setText(time);
    this.userLayout.setTag(getDisplayUin(feed.getToUser()));
    loadImage(this.avatarView, feed.getToUser().headUrl);
    this.nameView.setText(buildUserName(feed.getToUser(), false, false, false));
    // The VIP drawable already has bounds from createView, which setCompoundDrawables requires.
    this.nameView.setCompoundDrawables(null, null, this.vipDrawable, null);
    int count;
    if (feed.fromUidList != null) {
      count = feed.fromUidList.size();
    } else {
      count = 0;
    }
    // Example: three source users give '3个好友已订阅' (3 friends have subscribed).
    this.commonFriendsView.setText(count == 0 ? "" : count + "个好友已订阅");
    QQUserUIItem user = feed.getToUser();
    String unionId = user.getUnionId();
    // The union id carries a two-character prefix before the uin
    String uin = (!TextUtils.isEmpty(unionId)) && (unionId.length() > 2) ? unionId.substring(2) : user.qq;
    // The follow-button click derives the uin the same way, so this check and the follow request
    // use the same id. Known care info shows the '已订阅' (subscribed) label; otherwise the '订阅'
    // (subscribe) button appears.
    if (ActivityFeedsManager.getInstance().hasCareInfo(uin))
    {
      this.followButton.setVisibility(View.GONE);
      this.followedView.setVisibility(View.VISIBLE);
      this.followedView.setText("已订阅");
    }
    else
    {
      this.followButton.setText("订阅");
      this.followButton.setVisibility(View.VISIBLE);
      this.followedView.setVisibility(View.GONE);
    }
    this.nameView.setVisibility(View.VISIBLE);
    this.commonFriendsView.setVisibility(View.VISIBLE);
    this.addIcon.setVisibility(View.INVISIBLE);
    this.modifyIcon.setVisibility(View.INVISIBLE);
    this.remarkView.setVisibility(View.INVISIBLE);
    this.chatIcon.setVisibility(View.INVISIBLE);
  }
  
  /**
   * Inflates the row and caches each child view; it must run before bindData, which dereferences
   * these fields.
   */
  @Override
  public View createView(BaseActivity activity)
  {
    this.app = activity;
    View view = LayoutInflater.from(activity).inflate(2130903364, null);
    this.titleView = ((TextView)view.findViewById(2131297987));
    this.titleView.setOnTouchListener(new TitleTouchListener(this));
    this.timeView = ((TextView)view.findViewById(2131297400));
    this.faceView = ((ImageView)view.findViewById(2131298118));
    this.userLayout = ((RelativeLayout)view.findViewById(2131298120));
    this.userLayout.setOnClickListener(this);
    this.avatarView = ((ImageView)this.userLayout.findViewById(2131298121));
    this.nameView = ((TextView)this.userLayout.findViewById(2131298123));
    this.commonFriendsView = ((TextView)this.userLayout.findViewById(2131298124));
    this.followButton = ((Button)this.userLayout.findViewById(2131298125));
    this.followButton.setOnClickListener(this);
    this.followedView = ((TextView)this.userLayout.findViewById(2131298126));
    this.addIcon = ((ImageView)this.userLayout.findViewById(2131297013));
    this.modifyIcon = ((ImageView)this.userLayout.findViewById(2131297014));
    this.chatIcon = ((ImageView)this.userLayout.findViewById(2131297015));
    this.remarkView = ((RemarkModifyTextView)this.userLayout.findViewById(2131297017));
    this.addIcon.setOnClickListener(this);
    this.chatIcon.setOnClickListener(this);
    this.remarkView.setOnClickListener(this);
    // Drawables load only while still null, so calling createView again on the same holder reuses
    // them.
    if (this.vipDrawable == null)
    {
      this.vipDrawable = this.app.getResources().getDrawable(2130837549);
      // Bounds are set explicitly because ImageSpan and setCompoundDrawables draw using the
      // drawable's own bounds.
      int size = AIOUtils.dp2px(14.0F, this.app.getResources());
      this.vipDrawable.setBounds(0, 0, size, size);
    }
    if (this.iconDrawable == null) {
      this.iconDrawable = this.app.getResources().getDrawable(2130841917);
    }
    return view;
  }
  
  /**
   * Turns a feed timestamp into a relative label, with the thresholds treating the server-time
   * difference as seconds. Examples: 59 s or any negative difference gives '刚刚' (just now), 125 s
   * gives '2分钟前', 2000 s gives '半小时前' (half an hour ago), 7200 s gives '2小时前', and 3 days gives
   * '3天前'.
   */
  private String formatTime(int feedTime)
  {
    int elapsed = (int)(NetConnInfoCenter.getServerTime() - feedTime);
    if ((elapsed >= 60) && (elapsed < 1800)) {
      return elapsed / 60 + "分钟前";
    }
    if ((elapsed >= 1800) && (elapsed < 3600)) {
      return "半小时前";
    }
    if ((elapsed >= 3600) && (elapsed < 86400)) {
      return elapsed / 3600 + "小时前";
    }
    if ((elapsed >= 86400) && (elapsed < 604800)) {
      return elapsed / 86400 + "天前";
    }
    // A month here is 2419200 s (four weeks), and the year cut-off of 29030400 s is twelve such
    // months, or 336 days. For example, 60 days is 5184000 / 2419200 = 2, giving '2月前'.
    if ((elapsed >= 604800) && (elapsed < 2419200)) {
      return elapsed / 604800 + "周前";
    }
    if ((elapsed >= 2419200) && (elapsed < 29030400)) {
      return elapsed / 2419200 + "月前";
    }
    if (elapsed >= 29030400) {
      return "一年前";
    }
    return "刚刚";
  }
  
  /**
   * Dispatches by view id. The ids match views cached in createView: add icon, chat icon, remark
   * view, face, user layout, avatar, name and follow button.
   */
  @Override
  public void onClick(View view)
  {
    switch (view.getId())
    {
    // Add icon: sends the request, then at once marks a friendship feed as status 2 and refreshes,
    // so the rebind disables the icon without waiting for a reply.
    case 2131297013: 
      addFriend(this.app, this.mItem.getToUser().qq);
      if ((this.mItem instanceof FeedAddFriend))
      {
        ((FeedAddFriend)this.mItem).status = 2;
        if (this.mAdapter != null) {
          this.mAdapter.notifyDataSetChanged();
        }
      }
      break;
    case 2131297015: 
    {
      // Chat icon: opens a one-to-one conversation with the target through SplashActivity, passing
      // the displayed name as uinname.
      Intent intent = AIOUtils.prepareAIOIntent(new Intent(this.app, SplashActivity.class), null);
      intent.putExtra("uin", this.mItem.getToUser().qq);
      intent.putExtra("uintype", 0);
      intent.putExtra("uinname", this.nameView.getText().toString());
      intent.putExtra("entrance", 0);
      this.app.startActivity(intent);
      break;
    }
    case 2131297017: 
    {
      // Remark view: opens the remark dialog with the current avatar and name, and stops the flash
      // started by a status-4 bind.
      QQUserUIItem user = this.mItem.getToUser();
      showRemarkDialog(this.app, this.avatarView.getDrawable(), this.nameView.getText().toString(), user.qq);
      if (this.remarkView != null) {
        this.remarkView.stopFlash();
      }
      break;
    }
    case 2131298118: 
    case 2131298120: 
    case 2131298121: 
    case 2131298123: 
    {
      // Face and user layout carry the uin set during binding as their tag; a view without a
      // String tag does nothing.
      Object tag = view.getTag();
      if ((tag instanceof String))
      {
        String uin = (String)tag;
        QIMProfileActivity.startProfile(this.app.app, this.app, uin, 98);
      }
      break;
    }
    // Follow button: a friendship feed opens the add-friend dialog, and a subscription feed sends
    // a follow request after a network check.
    case 2131298125: 
      if ((this.mItem instanceof FeedAddFriend))
      {
        QQUserUIItem user = this.mItem.getToUser();
        AddFriendLogicDialogSingleForQQ.showDialog(this.app, user.qq, user.nickName, user.nickName, null, null);
        break;
      }
      if ((this.mItem instanceof FeedFollowDav))
      {
        if (!NetworkUtil.isNetSupport(BaseApplication.getContext()))
        {
          // Without a network, only an error toast appears and no request is sent.
          QQToast.makeText(BaseApplication.getContext(), QQToast.ICON_ERROR, 2131365934, 0).show(this.app.getTitleBarHeight());
          break;
        }
        QQUserUIItem user = this.mItem.getToUser();
        String unionId = user.getUnionId();
        String uin;
        if ((!TextUtils.isEmpty(unionId)) && (unionId.length() > 2)) {
          uin = unionId.substring(2);
        } else {
          uin = user.qq;
        }
        FollowHandler handler = (FollowHandler)this.app.app.getBusinessHandler(109);
        // The bundle carries the activity string, uin and nickname along with the follow request.
        Bundle bundle = new Bundle(3);
        bundle.putString("act_str", this.app.toString());
        bundle.putString("uin", uin);
        bundle.putString("nickName", this.mItem.getToUser().nickName);
        handler.reqFollow(uin, null, bundle);
        if (QLog.isColorLevel()) {
          QLog.d("ActivityFeedsNormalHolder", 2, "followDaV u:" + Utils.maskUin(uin));
        }
      }
      break;
    case 2131298132: 
    {
      // This id reads a FeedNewFriend from the view tag and opens the add-friend dialog for its
      // target, showing the source user's nickname.
      Object tag = view.getTag();
      if ((tag instanceof FeedNewFriend))
      {
        FeedNewFriend feed = (FeedNewFriend)tag;
        QQUserUIItem fromUser = feed.fromUser;
        QQUserUIItem toUser = feed.toUser;
        AddFriendLogicDialogSingleForQQ.showDialog(this.app, toUser.qq, fromUser.nickName, toUser.nickName, null, null);
      }
      break;
    }
    default: 
      break;
    }
  }
  
  @Override
  public void onItemClick(AdapterView parent, View view, int position, long id)
  {
    if (this.mItem != null)
    {
      // Positions of these feed types are offset by one
      if (((this.mItem instanceof FeedAddFriend)) || ((this.mItem instanceof FeedFollowDav))) {
        position -= 1;
      }
      // Only positions inside the video list play; an adjusted position of -1 or one past the end
      // is ignored.
      if ((position >= 0) && (position < this.mItem.getVideoList().size())) {
        playVideo(position, view);
      }
    }
  }
  
  /**
   * Public entry that rechecks the range itself and then starts playback of the chosen video,
   * passing whether the target is VIP or a friend; a null target gives a null uin and false.
   */
  public void playVideo(int position, View view)
  {
    if ((position >= 0) && (position < this.mItem.getVideoList().size()))
    {
      StoryVideoItem videoItem = this.mItem.getVideoList().get(position);
      QQUserUIItem user = this.mItem.getToUser();
      boolean isVipOrFriend = (user != null) && ((user.isVip) || (user.isFriend()));
      String uin = user != null ? user.qq : null;
      QIMStoryPlayVideoActivity.startPlay(this.app, uin, videoItem.mOwnerUid, this.mItem.getFeedId(), 1, videoItem.mVid, 1, true, 4004, 0, view, isVipOrFriend);
    }
  }
  
  /**
   * Joins up to two source names with the separator and appends '等N人' (N people in total) when
   * there are more; only with '和' does the second name get a leading space. Example with '、' and
   * users A, B, C: 'A 、B 等3人'.
   */
  private SpannableStringBuilder buildNames(List users, String separator)
  {
    SpannableStringBuilder builder = buildUserName((QQUserUIItem)users.get(0), false, true, true);
    int size = users.size();
    if (size > 1)
    {
      boolean isAnd = separator.equals("和");
      builder.append(separator).append(buildUserName((QQUserUIItem)users.get(1), isAnd, true, true));
      if (size > 2) {
        builder.append("等").append(String.valueOf(size)).append("人");
      }
    }
    return builder;
  }
  
  /**
   * Picks a display name in this order: the user's remark, the user's nickname, the friend
   * record's remark, then its name, and finally the uin. The name is then made bold and clickable.
   */
  private SpannableStringBuilder buildUserName(QQUserUIItem user, boolean leadingSpace, boolean trailingSpace, boolean showVipIcon)
  {
    String name;
    if (!TextUtils.isEmpty(user.remark))
    {
      name = user.remark;
    }
    else if (!TextUtils.isEmpty(user.nickName))
    {
      name = user.nickName;
    }
    else
    {
      Friends friends = ((FriendsManager)this.app.app.getManager(50)).findFriend(user.qq, false);
      if (friends != null)
      {
        if (!TextUtils.isEmpty(friends.remark)) {
          name = friends.remark;
        } else if (!TextUtils.isEmpty(friends.name)) {
          name = friends.name;
        } else {
          name = null;
        }
      }
      else
      {
        name = null;
      }
    }
    if (TextUtils.isEmpty(name)) {
      name = user.qq;
    }
    // Cut the name once its display width (wide chars count twice) exceeds 20
    int length = name.length();
    int width = 0;
    int index = 0;
    boolean truncated = false;
    while (index < length)
    {
      if (StringUtil.isWideChar(name.charAt(index))) {
        width += 2;
      } else {
        width++;
      }
      if (width > 20)
      {
        truncated = true;
        break;
      }
      index++;
    }
    // Example: 21 ASCII characters overflow at index 20 and keep 20 plus '...'; twelve wide
    // characters overflow at index 10 and keep ten; a name exactly 20 columns wide is kept whole.
    if (truncated) {
      name = name.substring(0, index) + "...";
    }
    if (leadingSpace) {
      name = " " + name;
    }
    SpannableStringBuilder builder = new SpannableStringBuilder(name);
    // Flag 17 is SPAN_EXCLUSIVE_EXCLUSIVE, so text appended afterwards does not take on the bold
    // or click spans.
    builder.setSpan(new StyleSpan(1), 0, name.length(), 17);
    // For VIPs the click span carries the second '_'-separated field of the union id, the same
    // value getDisplayUin returns; for others it carries the qq uin.
    if (user.isVip)
    {
      String uin = user.getUnionId().split("_")[1];
      builder.setSpan(new UinClickableSpan(uin), 0, name.length(), 17);
    }
    else
    {
      builder.setSpan(new UinClickableSpan(user.qq), 0, name.length(), 17);
    }
    // The VIP mark is a one-character 'v' drawn as an image span with baseline alignment; it is
    // appended after the clickable range, so it is not part of the link.
    if ((user.isVip) && (showVipIcon))
    {
      ImageSpan span = new ImageSpan(this.vipDrawable, 1);
      SpannableString vipMark = new SpannableString("v");
      vipMark.setSpan(span, 0, 1, 33);
      builder.append(vipMark);
    }
    if (trailingSpace) {
      builder.append(" ");
    }
    return builder;
  }
  
  /**
   * Uin used for profile tags: the union-id field for VIPs, qq otherwise.
   */
  private String getDisplayUin(QQUserUIItem user)
  {
    return user.isVip ? user.getUnionId().split("_")[1] : user.qq;
  }
  
  /**
   * Two or more users give a combined drawable of the first two faces, and one user gives a single
   * face; the default drawable is shown while loading and on failure.
   */
  private Drawable buildFaceDrawable(List users)
  {
    Drawable defaultDrawable = FaceDrawable.getDefaultDrawable(1, 2);
    Drawable result;
    if (users.size() > 1)
    {
      QQUserUIItem first = (QQUserUIItem)users.get(0);
      QQUserUIItem second = (QQUserUIItem)users.get(1);
      FaceDrawable firstFace = FaceDrawable.getFaceDrawable(this.app.app, 1, String.valueOf(first.qq), 2, defaultDrawable, defaultDrawable, null);
      FaceDrawable secondFace = FaceDrawable.getFaceDrawable(this.app.app, 1, String.valueOf(second.qq), 2, defaultDrawable, defaultDrawable, null);
      result = new ComplexFaceDrwaable(firstFace, secondFace);
    }
    else
    {
      QQUserUIItem first = (QQUserUIItem)users.get(0);
      result = FaceDrawable.getFaceDrawable(this.app.app, 1, String.valueOf(first.qq), 2, defaultDrawable, defaultDrawable, null);
    }
    return result;
  }
  
  /**
   * Opens the remark dialog for uin, turning a null avatar into the default face bitmap. Listeners
   * bound to this holder handle saving and dismissal, and a failing show() is logged instead of
   * thrown.
   */
  private void showRemarkDialog(Context context, Drawable avatar, String name, String uin)
  {
    if (avatar == null)
    {
      Bitmap bitmap = ImageUtil.getDefaultFaceBitmap();
      avatar = new BitmapDrawable(bitmap);
    }
    RemarkModifyDialog dialog = new RemarkModifyDialog(context);
    dialog.setAvatar(avatar);
    dialog.setInputText(name);
    dialog.setConfirmListener(new RemarkSaveListener(this, uin));
    dialog.setOnDismissListener(new DialogDismissListener(this));
    try
    {
      dialog.show();
    }
    catch (Exception e)
    {
      QLog.d("ActivityFeedsNormalHolder", 1, "modifyRemark fail.", e);
    }
  }
  
  /**
   * Sends a single-entry add-friend request for friendUin. The request id is the current time in
   * milliseconds, and it is given to the observer along with the uin and activity.
   */
  public void addFriend(BaseActivity activity, String friendUin)
  {
    String reqId = String.valueOf(System.currentTimeMillis());
    if (QLog.isColorLevel()) {
      QLog.d("ActivityFeedsNormalHolder", 2, "addFriend frienduin = " + friendUin + ",reqID = " + reqId);
    }
    FeedAddFriendObserver observer = new FeedAddFriendObserver(this, reqId, activity, friendUin);
    ArrayList list = new ArrayList();
    cmd0xa7d$OneAddFriendInfo info = new cmd0xa7d$OneAddFriendInfo();
    // Long.parseLong throws NumberFormatException for a non-numeric uin, before anything is
    // registered.
    info.uint64_uin.set(Long.parseLong(friendUin));
    list.add(info);
    RelationRecommendHandler handler = (RelationRecommendHandler)activity.app.getBusinessHandler(61);
    long selfUin = Long.valueOf(activity.app.getAccount());
    // Both the manager record and the observer are in place before the request is sent.
    ActivityFeedsManager.getInstance().addAddFriendUin(friendUin);
    activity.app.addObserver(observer, false);
    handler.requestAddFriends(selfUin, list, reqId, 3908, 1);
  }
  
  /**
   * Leaves remark mode: a friendship feed moves to status 3 and the adapter refreshes, so the
   * rebind shows the chat icon; other feed types are only logged.
   */
  private void exitModifyRemark()
  {
    if (QLog.isColorLevel()) {
      QLog.d("ActivityFeedsNormalHolder", 2, "exitModifyRemark");
    }
    if ((this.mItem instanceof FeedAddFriend))
    {
      ((FeedAddFriend)this.mItem).status = 3;
      if (this.mAdapter != null) {
        this.mAdapter.notifyDataSetChanged();
      }
    }
  }
  
  public void setAdapter(ActivityFeedsAdapter adapter)
  {
    this.mAdapter = adapter;
  }
}
