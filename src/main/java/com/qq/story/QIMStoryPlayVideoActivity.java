package com.qq.story;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.tencent.mobileqq.app.BaseActivity;

import java.util.ArrayList;

/** The story player screen of an account's collections: opened at one collection (index) and video (position). */
public class QIMStoryPlayVideoActivity
  extends BaseActivity
{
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
