/*
 * Static helpers for the app's play modes and overlays, most passing through to PlayModeUtils and
 * the user manager. Two shared registries sit here as well: LIST_ENDS records vids after which no
 * more videos load, and PLAY_MODES keeps each screen's play mode from keepPlayMode until
 * releasePlayMode releases it. createPlayMode picks the mode class for a video mode.
 */
package com.qq.story.playmode.util;

import android.content.Context;
import android.content.res.Resources;
import android.widget.ImageView;
import android.widget.TextView;

import com.tencent.biz.qqstory.model.SuperManager;
import com.tencent.biz.qqstory.model.UserManager;
import com.tencent.biz.qqstory.model.item.QQUserUIItem;
import com.tencent.biz.qqstory.model.item.StoryVideoItem;
import com.tencent.biz.qqstory.playmode.util.PlayModeUtils;
import com.tencent.mobileqq.app.QQAppInterface;

/**
 * The app's play modes' and overlays' helpers, on the story player's PlayModeUtils.
 */
public class QIMPlayModeUtils
{
  public static Context getContext()
  {
    return PlayModeUtils.getAppContext();
  }

  public static QQAppInterface getAppInterface()
  {
    return PlayModeUtils.getAppInterface();
  }

  public static String getDisplayName(QQUserUIItem item)
  {
    return PlayModeUtils.getUserName(item);
  }

  public static void loadAvatar(ImageView view, String url, boolean round, int size)
  {
    PlayModeUtils.loadAvatar(view, url, round, size);
  }

  /** The face of the account uin (its round avatar). */
  public static void loadAvatar(ImageView view, String uin)
  {
    // The avatar comes as a face drawable from the app interface by uin, not from a URL.
    view.setImageDrawable(com.tencent.mobileqq.util.FaceDrawable.getFaceDrawable(getAppInterface(), 1, uin));
  }

  public static void setNickIcon(Resources res, TextView view, String url, float sizeDp, float paddingDp)
  {
    // Float sizes are truncated to ints: 14.7 dp becomes 14.
    PlayModeUtils.setNameIcon(res, view, url, (int)sizeDp, (int)paddingDp);
  }

  public static boolean isMyVideo(StoryVideoItem item)
  {
    return PlayModeUtils.isMyStory(item);
  }

  /** The user of a video's owner uid, null while the user manager does not know it. */
  public static QQUserUIItem getUserItem(String ownerUid)
  {
    // The owner uid goes through getUnionId before the lookup, so callers pass the raw owner uid.
    return ((UserManager)SuperManager.getInstance().getManager(2)).getUserItem(UserManager.getUnionId(ownerUid));
  }

  /**
   * A synchronized set, so single add and contains calls need no extra lock. It is private and
   * nothing here removes from it, so every marked vid stays for the life of the process.
   */
  private static final java.util.Set<String> LIST_ENDS = java.util.Collections.synchronizedSet(new java.util.HashSet<String>());
  /**
   * Keyed by the host's identity hash. Every access locks on the array itself, because SparseArray
   * has no locking of its own.
   */
  private static final android.util.SparseArray<com.qq.story.playmode.QIMNewFriendsPlayMode> PLAY_MODES = new android.util.SparseArray<com.qq.story.playmode.QIMNewFriendsPlayMode>();

  /** item is the last video of its list: nothing loads after it. */
  public static void markListEnd(StoryVideoItem item)
  {
    LIST_ENDS.add(item.mVid);
  }

  /** Whether more videos may load after item, the last one shown. */
  public static boolean canLoadMore(StoryVideoItem item)
  {
    // A null item means nothing can load.
    return (item != null) && (!LIST_ENDS.contains(item.mVid));
  }

  /** Keeps the play mode a screen (its identity hash) runs, until releasePlayMode. */
  public static void keepPlayMode(int hostHash, com.qq.story.playmode.QIMNewFriendsPlayMode mode)
  {
    synchronized (PLAY_MODES)
    {
      // put replaces any mode already kept under the same hash.
      PLAY_MODES.put(hostHash, mode);
    }
  }

  /** Releases the play mode of the screen hostHash. */
  public static void releasePlayMode(int hostHash)
  {
    com.qq.story.playmode.QIMNewFriendsPlayMode mode;
    synchronized (PLAY_MODES)
    {
      mode = PLAY_MODES.get(hostHash);
      // The mode is taken out under the lock but released after the lock is dropped; an unknown
      // hash does nothing.
      PLAY_MODES.remove(hostHash);
    }
    if (mode != null) {
      mode.release();
    }
  }

  public static final String defaultNickName = PlayModeUtils.DEFAULT_NICK;

  /** The app user of a video's owner uid, loaded from the store when not in memory. */
  public static QQUserUIItem getQimUser(String ownerUid)
  {
    UserManager userManager = (UserManager)SuperManager.getInstance().getManager(2);
    QQUserUIItem item = getUserItem(ownerUid);
    // Memory is tried first, then the store, and the store lookup also uses the union id.
    return item != null ? item : userManager.loadUserItem(UserManager.getUnionId(ownerUid));
  }

  /** Whether the video was shot in this app (a story of type 1) rather than shared from elsewhere. */
  public static boolean isQimVideo(StoryVideoItem item)
  {
    return (item != null) && (item.mStoryType == 1);
  }

  /** The time the player shows for a video. */
  public static String getTimeText(StoryVideoItem item, int storyType, boolean hasCards)
  {
    // The text comes from the creation time and hasCards, through StoryListUtils.formatUpdateTime.
    return com.tencent.biz.qqstory.storyHome.qqstorylist.common.StoryListUtils.formatUpdateTime(item.mCreateTime, hasCards);
  }

  /** Publishes a failed upload of the user's again; false when item did not fail. */
  public static boolean retryUpload(StoryVideoItem item, Context context, boolean silent)
  {
    if (!item.isUploadFail()) {
      return false;
    }
    // The restart goes through resumeUploads, which is not given item.
    com.tencent.biz.qqstory.base.videoupload.StoryVideoUploadManager.resumeUploads("retry");
    return true;
  }

  /** The play mode of a video mode (EXTRA_VIDEO_MODE): 53 is the discovery square. */
  public static com.qq.story.playmode.QIMNewFriendsPlayMode createPlayMode(int videoMode, com.qq.story.NewStoryVideoPlayer player, com.qq.story.QIMVideoPlayerPagerAdapter adapter, android.os.Bundle extras)
  {
    // Every other mode gets the base QIMNewFriendsPlayMode; both are built with type 0.
    if (videoMode == 53) {
      return new com.qq.story.playmode.QIMBeginnerSquarePlayMode(0, player, adapter, extras);
    }
    return new com.qq.story.playmode.QIMNewFriendsPlayMode(0, player, adapter, extras);
  }
}
