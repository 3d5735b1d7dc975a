package com.qq.story;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import java.util.ArrayList;

import com.tencent.mobileqq.app.BaseActivity;

/**
 * The story player screen. The feed rows open it on a video of a feed (the viewed user's uin, the
 * video's owner, the feed, the vid and where it is played from); the profile at one collection
 * (index) and video (position) of an account's collections.
 */
public class QIMStoryPlayVideoActivity
  extends BaseActivity
{
  public static void launch(Activity activity, String uin, String ownerUid, String feedId, int feedType, String vid, int videoType, boolean showInfo, int playMode, int sourceType, View view, boolean isFriend)
  {
    Intent intent = new Intent(activity, QIMStoryPlayVideoActivity.class);
    intent.putExtra("uin", uin);
    intent.putExtra("extra_owner_uid", ownerUid);
    intent.putExtra("extra_feedid", feedId);
    intent.putExtra("extra_feed_type", feedType);
    intent.putExtra("extra_vid", vid);
    intent.putExtra("extra_video_type", videoType);
    intent.putExtra("extra_show_info", showInfo);
    intent.putExtra("extra_play_mode", playMode);
    intent.putExtra("extra_source_type", sourceType);
    intent.putExtra("extra_is_friend", isFriend);
    activity.startActivity(intent);
  }

  public static void startPlay(Activity activity, String uin, String ownerUid, String feedId, int feedType, String vid, int videoType, boolean showInfo, int playMode, int sourceType, View view, boolean isFriend)
  {
    launch(activity, uin, ownerUid, feedId, feedType, vid, videoType, showInfo, playMode, sourceType, view, isFriend);
  }

  public static void startPlay(Activity activity, String ownerUid, ArrayList collectionKeys, int index, int position, ArrayList feedIds,
      View view, boolean firstInCollection, int source, String playDataKey, int playMode)
  {
    Intent intent = new Intent(activity, QIMStoryPlayVideoActivity.class);
    intent.putExtra("ownerUid", ownerUid);
    intent.putStringArrayListExtra("collectionKeys", collectionKeys);
    intent.putExtra("index", index);
    intent.putExtra("position", position);
    intent.putStringArrayListExtra("feedIds", feedIds);
    intent.putExtra("firstInCollection", firstInCollection);
    intent.putExtra("source", source);
    intent.putExtra("playDataKey", playDataKey);
    intent.putExtra("playMode", playMode);
    activity.startActivity(intent);
  }
}
