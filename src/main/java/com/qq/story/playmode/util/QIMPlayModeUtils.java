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
 * The QIM play modes' and overlays' helpers, on the story player's PlayModeUtils.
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
    view.setImageDrawable(com.tencent.mobileqq.util.FaceDrawable.getFaceDrawable(getAppInterface(), 1, uin));
  }

  public static void setNickIcon(Resources res, TextView view, String url, float sizeDp, float paddingDp)
  {
    PlayModeUtils.setNameIcon(res, view, url, (int)sizeDp, (int)paddingDp);
  }

  public static boolean isMyVideo(StoryVideoItem item)
  {
    return PlayModeUtils.isMyStory(item);
  }

  /** The user of a video's owner uid, null while the user manager does not know it. */
  public static QQUserUIItem getUserItem(String ownerUid)
  {
    return ((UserManager)SuperManager.getInstance().getManager(2)).getUserItem(UserManager.getUnionId(ownerUid));
  }

  private static final java.util.Set<String> LIST_ENDS = java.util.Collections.synchronizedSet(new java.util.HashSet<String>());
  private static final android.util.SparseArray<com.qq.story.playmode.QIMNewFriendsPlayMode> PLAY_MODES = new android.util.SparseArray<com.qq.story.playmode.QIMNewFriendsPlayMode>();

  /** item is the last video of its list: nothing loads after it. */
  public static void markListEnd(StoryVideoItem item)
  {
    LIST_ENDS.add(item.mVid);
  }

  /** Whether more videos may load after item, the last one shown. */
  public static boolean canLoadMore(StoryVideoItem item)
  {
    return (item != null) && (!LIST_ENDS.contains(item.mVid));
  }

  /** Keeps the play mode a screen (its identity hash) runs, until releasePlayMode. */
  public static void keepPlayMode(int hostHash, com.qq.story.playmode.QIMNewFriendsPlayMode mode)
  {
    synchronized (PLAY_MODES)
    {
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
      PLAY_MODES.remove(hostHash);
    }
    if (mode != null) {
      mode.release();
    }
  }
}
