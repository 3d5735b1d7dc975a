package com.tencent.biz.qqstory.playmode.util;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Environment;
import android.text.TextUtils;
import android.util.TypedValue;
import android.widget.ImageView;
import android.widget.TextView;

import com.tencent.biz.qqstory.app.QQStoryContext;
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
  public static final String defaultNick = DEFAULT_NICK;

  public static QQAppInterface getAppInterface()
  {
    return QQStoryContext.getApp();
  }

  public static Context getAppContext()
  {
    return QQStoryContext.getInstance().getContext();
  }

  public static boolean isCurrentUser(String uid)
  {
    return QQStoryContext.getInstance().isMyself(uid);
  }

  public static boolean isMyStory(StoryVideoItem item)
  {
    return (item != null) && (item.isMine());
  }

  /** Whether the follow button stays hidden for the video: one's own or a troop video. */
  public static boolean shouldHideFollow(StoryVideoItem item)
  {
    return isMyStory(item) || TroopStoryUtil.isTroopVideo(item.mVid);
  }

  /** A count as shown under a video (10000 as 1万). */
  public static String formatCount(long count)
  {
    return UIUtils.formatCount(Math.max(count, 0L));
  }

  /** The remark, else the nick name, else the default nick. */
  public static String getUserName(QQUserUIItem item)
  {
    if ((item == null) || (TextUtils.isEmpty(item.getDisplayName()))) {
      return DEFAULT_NICK;
    }
    return item.getDisplayName();
  }

  /** Shows the avatar at url (round when asked) of size px, with the default face until it loads. */
  public static void loadAvatar(ImageView view, String url, boolean round, int size)
  {
    if (TextUtils.isEmpty(url))
    {
      view.setImageDrawable(ImageUtil.getDefaultFaceDrawable());
      return;
    }
    UIUtils.loadImage(view, url, size, size, round ? size / 2 : 0, ImageUtil.getDefaultFaceDrawable(), "QQStoryAvatar");
  }

  /** Puts the icon at url right of the text, sizeDp square, paddingDp from it. */
  public static void setNameIcon(Resources res, TextView view, String url, int sizeDp, int paddingDp)
  {
    int size = (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, sizeDp, res.getDisplayMetrics());
    Drawable icon = URLDrawable.getDrawable(url, size, size);
    icon.setBounds(0, 0, size, size);
    view.setCompoundDrawables(null, null, icon, null);
    view.setCompoundDrawablePadding((int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, paddingDp, res.getDisplayMetrics()));
  }

  /** Where a published video (or picture) of vid is saved in the album. */
  public static String getAlbumVideoPath(String vid, boolean isPicture)
  {
    File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "Camera");
    return new File(dir, "qim_" + vid + (isPicture ? ".jpg" : ".mp4")).getAbsolutePath();
  }
}
