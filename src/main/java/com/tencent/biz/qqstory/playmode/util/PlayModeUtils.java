/*
 * Static helpers that the play modes call to reach the story app context, to test whether a user
 * or video is the user's own, banned or a troop video, and to fill a player page. bindVideoInfo
 * and bindInteractInfo write the owner's name, avatar, like count and comment count into the views
 * that a VideoViewHolder keeps in its viewMap, and skip any view the page lacks. Other helpers
 * delete a video by updating the store and then broadcasting an event, build album save paths, and
 * send a report request through ProtoUtils.
 */
package com.tencent.biz.qqstory.playmode.util;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Environment;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.tencent.biz.ProtoUtils;
import com.tencent.biz.ProtoUtils$TroopProtocolObserver;
import com.tencent.biz.qqstory.app.QQStoryContext;
import com.tencent.biz.qqstory.model.DeleteStoryVideoEvent;
import com.tencent.biz.qqstory.model.StoryManager;
import com.tencent.biz.qqstory.model.SuperManager;
import com.tencent.biz.qqstory.model.UserManager;
import com.tencent.biz.qqstory.network.pb.qqstory_service$ReqReportEvil;
import com.tencent.biz.qqstory.playmode.VideoPlayModeBase;
import com.tencent.biz.qqstory.videoplayer.VideoPlayerPagerAdapter;
import com.tencent.biz.qqstory.videoplayer.VideoPlayerPagerAdapter$VideoViewHolder;
import com.tencent.mobileqq.pb.ByteStringMicro;
import com.tencent.qim.R;
import com.tribe.async.dispatch.Dispatchers;
import com.tencent.biz.qqstory.model.item.QQUserUIItem;
import com.tencent.biz.qqstory.model.item.StoryVideoItem;
import com.tencent.biz.qqstory.troop.TroopStoryUtil;
import com.tencent.biz.qqstory.utils.UIUtils;
import com.tencent.image.URLDrawable;
import com.tencent.mobileqq.app.QQAppInterface;
import com.tencent.mobileqq.utils.ImageUtil;

import java.io.File;

/** What the play modes share: the app, who the user is, counts, names and avatars. */
public class PlayModeUtils
{
  /** The nick shown while a user's name is not known. */
  public static final String DEFAULT_NICK = "小视频用户";
  /**
   * The same string as DEFAULT_NICK under a second name, so both spellings give one value.
   */
  public static final String defaultNick = DEFAULT_NICK;
  /** The union id the story side gives the signed-in user before its own is known. */
  public static final String currentUserKey = "0_1000";
  /** The story service's command for a report of a video. */
  public static final String CMD_REPORT_EVIL = "StorySvc.report_evil";

  /**
   * Taken from QQStoryContext; reportVideo sends its request through this interface.
   */
  public static QQAppInterface getAppInterface()
  {
    return QQStoryContext.getApp();
  }

  public static Context getAppContext()
  {
    return QQStoryContext.getInstance().getContext();
  }

  /**
   * Delegates to QQStoryContext.isMyself, so whatever uid form that accepts applies here too.
   */
  public static boolean isCurrentUser(String uid)
  {
    return QQStoryContext.getInstance().isMyself(uid);
  }

  /**
   * A null item is never the user's own.
   */
  public static boolean isMyStory(StoryVideoItem item)
  {
    return (item != null) && (item.isMine());
  }

  /** Whether the story service has banned the video: it keeps its place but is not shown. */
  public static boolean isBannedVideo(StoryVideoItem item)
  {
    // Any nonzero mBanType counts as banned; a null item does not.
    return (item != null) && (item.mBanType != 0);
  }

  /** Whether the follow button stays hidden for the video: one's own or a troop video. */
  public static boolean shouldHideFollow(StoryVideoItem item)
  {
    // item must not be null: isMyStory accepts null, but the troop check then reads item.mVid.
    return isMyStory(item) || TroopStoryUtil.isTroopVideo(item.mVid);
  }

  /** A count as shown under a video (10000 as 1万). */
  public static String formatCount(long count)
  {
    // Negative counts are clamped to zero first, so -3 is formatted as 0.
    return UIUtils.formatCount(Math.max(count, 0L));
  }

  /** The remark, else the nick name, else the default nick. */
  public static String getUserName(QQUserUIItem item)
  {
    // A null item and an empty display name both fall back to DEFAULT_NICK.
    if ((item == null) || (TextUtils.isEmpty(item.getDisplayName()))) {
      return DEFAULT_NICK;
    }
    return item.getDisplayName();
  }

  /** Shows the avatar at url (round when asked) of size px, with the default face until it loads. */
  public static void loadAvatar(ImageView view, String url, boolean round, int size)
  {
    // A null or empty url shows the default face at once and starts no load.
    if (TextUtils.isEmpty(url))
    {
      view.setImageDrawable(ImageUtil.getDefaultFaceDrawable());
      return;
    }
    // size serves as both width and height, and round sets the corner radius to half of it, so
    // size 70 gives radius 35, a full circle; the default face stays until the image arrives.
    UIUtils.loadImage(view, url, size, size, round ? size / 2 : 0, ImageUtil.getDefaultFaceDrawable(), "QQStoryAvatar");
  }

  /** Puts the icon at url right of the text, sizeDp square, paddingDp from it. */
  public static void setNameIcon(Resources res, TextView view, String url, int sizeDp, int paddingDp)
  {
    // Both sizes are converted from dp to pixels with the screen density; for example, 16 dp at
    // density 2 gives 32 px.
    int size = (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, sizeDp, res.getDisplayMetrics());
    Drawable icon = URLDrawable.getDrawable(url, size, size);
    // setCompoundDrawables draws at the drawable's own bounds, so they must be set here or the
    // icon has no size.
    icon.setBounds(0, 0, size, size);
    view.setCompoundDrawables(null, null, icon, null);
    view.setCompoundDrawablePadding((int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, paddingDp, res.getDisplayMetrics()));
  }

  /** Where a published video (or picture) of vid is saved in the album. */
  public static String getAlbumVideoPath(String vid, boolean isPicture)
  {
    // The Camera folder under the shared DCIM directory; the folder is not created here.
    File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "Camera");
    // The name is qim_ plus vid, ending in .jpg for pictures and .mp4 otherwise.
    return new File(dir, "qim_" + vid + (isPicture ? ".jpg" : ".mp4")).getAbsolutePath();
  }

  /** The owner of item on the page: name and avatar. */
  public static void bindVideoInfo(Activity activity, VideoPlayerPagerAdapter$VideoViewHolder holder, StoryVideoItem item)
  {
    // Manager 2 is cast to UserManager. The owner may be unknown, and then user is null, so the
    // name and avatar fall back to their defaults.
    QQUserUIItem user = ((UserManager)SuperManager.getInstance().getManager(2)).getUserItem(item.mOwnerUid);
    TextView nick = (TextView)holder.viewMap.get(R.id.story_player_nick);
    if (nick != null) {
      nick.setText(getUserName(user));
    }
    ImageView avatar = (ImageView)holder.viewMap.get(R.id.story_player_avatar);
    if (avatar != null) {
      // A round avatar 35 dp across, converted to pixels for this activity.
      loadAvatar(avatar, user == null ? null : user.headUrl, true, UIUtils.dip2px(activity, 35.0F));
    }
  }

  /** A video of the group groupId: its sender's name and avatar. */
  public static void bindTroopVideoInfo(Activity activity, VideoPlayerPagerAdapter$VideoViewHolder holder, StoryVideoItem item, String groupId)
  {
    // Shows the same owner name and avatar as bindVideoInfo.
    bindVideoInfo(activity, holder, item);
  }

  /** The likes and comments of item on the page. */
  public static void bindInteractInfo(Activity activity, VideoPlayerPagerAdapter$VideoViewHolder holder, StoryVideoItem item)
  {
    // The like count and like state come from refreshLikeView, so a change in likes can refresh
    // them on their own.
    refreshLikeView(activity, holder, item);
    TextView comments = (TextView)holder.viewMap.get(R.id.story_player_comment_count);
    if (comments != null) {
      comments.setText(formatCount(item.mCommentCount));
    }
  }

  /** The like count of item, and whether the user likes it. */
  public static void refreshLikeView(Activity activity, VideoPlayerPagerAdapter$VideoViewHolder holder, StoryVideoItem item)
  {
    TextView count = (TextView)holder.viewMap.get(R.id.story_player_like_count);
    if (count != null) {
      count.setText(formatCount(item.mTotalLikeCount));
    }
    View icon = (View)holder.viewMap.get(R.id.story_player_like_icon);
    if (icon != null) {
      // The icon is selected only when mHasLike is exactly 1.
      icon.setSelected(item.mHasLike == 1);
    }
  }

  /** Deletes the user's video: it leaves the stored videos and everyone hears it. */
  public static void deleteVideo(VideoPlayModeBase mode, StoryVideoItem item, int sourceType)
  {
    ((StoryManager)SuperManager.getInstance().getManager(5)).deleteVideo(item.mVid);
    // The video leaves the StoryManager (manager 5) before the event goes out, so listeners that
    // read the store no longer find it.
    Dispatchers.get().dispatch(new DeleteStoryVideoEvent(item.mVid, 0, ""));
  }

  /** The group of the video at index, for reports ("" when unknown). */
  public static String getReportGroupId(VideoPlayerPagerAdapter adapter, int index)
  {
    // An index outside the list gives ""; for example, index 5 in a list of 5.
    if ((index < 0) || (index >= adapter.storyVideoItemList.size())) {
      return "";
    }
    String groupId = ((StoryVideoItem)adapter.storyVideoItemList.get(index)).mGroupId;
    // A video with no group id also reports "".
    return groupId == null ? "" : groupId;
  }

  /** Reports the video vid to the story service; observer hears the answer. */
  public static void reportVideo(Activity activity, String vid, ProtoUtils$TroopProtocolObserver observer)
  {
    qqstory_service$ReqReportEvil req = new qqstory_service$ReqReportEvil();
    // Only the vid is set in the request, encoded as UTF-8.
    req.vid.set(ByteStringMicro.copyFromUtf8(vid));
    // The server's answer goes to observer.
    ProtoUtils.sendRequest(getAppInterface(), observer, req.toByteArray(), CMD_REPORT_EVIL);
  }
}
