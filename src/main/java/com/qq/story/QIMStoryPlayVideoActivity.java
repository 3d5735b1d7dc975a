/*
 * Builds intents for this screen from several callers. When the screen opens, it picks one of
 * three play modes from the extras: extra_single_vid set to true gives QIMSingleVidMode, a present
 * extra_self_24_limit gives QIMUidPlayMode, and anything else gives QIMNewFriendsPlayMode. The
 * player and mode are created together and the player becomes the content view. The mode's
 * onCreate runs last, with the same extras. After that, the activity passes resume, pause,
 * destroy, results and keys on to the player and mode.
 */
package com.qq.story;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import com.qq.story.playmode.QIMNewFriendsPlayMode;
import com.qq.story.playmode.QIMSingleVidMode;
import com.qq.story.playmode.QIMUidPlayMode;
import com.tencent.biz.qqstory.model.StoryManager;
import com.tencent.biz.qqstory.model.SuperManager;
import com.tencent.biz.qqstory.model.item.QQUserUIItem;
import com.tencent.biz.qqstory.model.item.StoryVideoItem;
import com.tencent.mobileqq.app.BaseActivity;

import java.util.ArrayList;

/**
 * The app's story player screen: a NewStoryVideoPlayer run by an app play mode over the videos of
 * extra_uid, starting at extra_vid. Extras: extra_uid, extra_vid, extra_feed_id, extra_source,
 * extra_start_index, extra_self_24_limit, extra_single_vid (only the video extra_vid, in QIMSingleVidMode).
 */
public class QIMStoryPlayVideoActivity
  extends BaseActivity
{
  public static final String EXTRA_FEED_ID = "extra_feed_id";
  public static final String EXTRA_SELF_24_LIMIT = "extra_self_24_limit";
  public static final String EXTRA_SINGLE_VID = "extra_single_vid";
  public static final String EXTRA_CAN_INTERACT = "extra_can_interact";
  public static final String EXTRA_VID_LIST = "extra_vid_list";
  /**
   * Created in doOnCreate and used by every later callback, so those callbacks assume doOnCreate
   * has run.
   */
  public NewStoryVideoPlayer player;
  public QIMVideoPlayerPagerAdapter adapter;
  public QIMNewFriendsPlayMode playMode;

  /**
   * Shared by all entry points: the owner uid goes under extra_uid and the vid under the mode's
   * EXTRA_VID; either may be null.
   */
  private static Intent intent(Activity activity, String ownerUid, String vid)
  {
    Intent intent = new Intent(activity, QIMStoryPlayVideoActivity.class);
    intent.putExtra("extra_uid", ownerUid);
    intent.putExtra(QIMNewFriendsPlayMode.EXTRA_VID, vid);
    return intent;
  }

  /** A feed's video vid of ownerUid (the feed rows): uin is the viewed user, playMode and sourceType where it plays from. */
  public static void launch(Activity activity, String uin, String ownerUid, String feedId, int feedType, String vid, int videoType, boolean showInfo, int playMode, int sourceType, View view, boolean isFriend)
  {
    Intent intent = intent(activity, ownerUid, vid);
    intent.putExtra(EXTRA_FEED_ID, feedId);
    // extra_source carries sourceType to the mode.
    intent.putExtra("extra_source", sourceType);
    activity.startActivity(intent);
  }

  public static void startPlay(Activity activity, String uin, String ownerUid, String feedId, int feedType, String vid, int videoType, boolean showInfo, int playMode, int sourceType, View view, boolean isFriend)
  {
    launch(activity, uin, ownerUid, feedId, feedType, vid, videoType, showInfo, playMode, sourceType, view, isFriend);
  }

  /** One video, vid, alone (a story video sent in a chat); canInteract tells whether it may be liked and commented. */
  public static void start(Activity activity, String vid, String feedId, boolean canInteract, View view)
  {
    // No owner uid is given; the single-vid flag makes doOnCreate choose QIMSingleVidMode.
    Intent intent = intent(activity, null, vid);
    intent.putExtra(EXTRA_SINGLE_VID, true);
    intent.putExtra(EXTRA_FEED_ID, feedId);
    intent.putExtra(EXTRA_CAN_INTERACT, canInteract);
    activity.startActivity(intent);
  }

  /** The videos of a picked-video collection (data) of user, in the collection's order. */
  public static void launch(Activity activity, ArrayList videos, QQUserUIItem user, String feedId, Object data, View view)
  {
    // Each video is first saved through StoryManager, and the vid of the returned item is what
    // goes into the list.
    StoryManager storyManager = (StoryManager)SuperManager.getInstance().getManager(5);
    ArrayList<String> vids = new ArrayList<String>();
    for (Object video : videos) {
      vids.add(storyManager.saveVideo((StoryVideoItem)video).mVid);
    }
    // videos must not be empty, since vids.get(0) needs at least one entry; the first saved vid is
    // the start video.
    Intent intent = intent(activity, user == null ? null : user.uid, vids.get(0));
    intent.putStringArrayListExtra(EXTRA_VID_LIST, vids);
    intent.putExtra(EXTRA_FEED_ID, feedId);
    activity.startActivity(intent);
  }

  /** A user's videos from a friend card; cardType is the card's 24-hour rule. */
  public static void startPlay(Activity activity, QQUserUIItem user, int cardType, View view)
  {
    // No start vid is given; the mere presence of EXTRA_SELF_24_LIMIT selects QIMUidPlayMode,
    // whatever cardType is, even 0.
    Intent intent = intent(activity, user.uid, null);
    intent.putExtra(EXTRA_SELF_24_LIMIT, cardType);
    activity.startActivity(intent);
  }

  /** The videos of ownerUid from the index-th item of a profile list. */
  public static void startPlay(Activity activity, String ownerUid, ArrayList collectionKeys, int index, int position, ArrayList feedIds, View view, boolean firstInCollection, int source, String playDataKey, int playMode)
  {
    Intent intent = intent(activity, ownerUid, null);
    intent.putExtra("extra_source", source);
    // extra_start_index carries index, the item to start from.
    intent.putExtra("extra_start_index", index);
    activity.startActivity(intent);
  }

  @Override
  protected boolean doOnCreate(Bundle savedInstanceState)
  {
    super.doOnCreate(savedInstanceState);
    // Missing extras become an empty Bundle, which falls through to QIMNewFriendsPlayMode.
    Bundle extras = getIntent().getExtras() != null ? getIntent().getExtras() : new Bundle();
    this.player = new NewStoryVideoPlayer(this);
    this.adapter = new QIMVideoPlayerPagerAdapter(this.player);
    // Order matters: the single-vid flag wins over the 24-hour extra when both are present.
    if (extras.getBoolean(EXTRA_SINGLE_VID)) {
      this.playMode = new QIMSingleVidMode(0, this.player, this.adapter, extras);
    } else if (extras.containsKey(EXTRA_SELF_24_LIMIT)) {
      this.playMode = new QIMUidPlayMode(0, this.player, this.adapter, extras);
    } else {
      this.playMode = new QIMNewFriendsPlayMode(0, this.player, this.adapter, extras);
    }
    // The adapter and mode are installed before setContentView and before onCreate, so the mode
    // starts with its pages ready.
    this.player.setAdapter(this.adapter, this.playMode);
    setContentView(this.player);
    this.playMode.onCreate(extras);
    return true;
  }

  @Override
  protected void doOnResume()
  {
    super.doOnResume();
    // Resumes only when the mode's playState is 0; any other state leaves the player paused.
    if (this.playMode.playState == 0) {
      this.player.resume();
    }
  }

  @Override
  protected void doOnPause()
  {
    super.doOnPause();
    this.player.pause();
  }

  @Override
  protected void doOnDestroy()
  {
    super.doOnDestroy();
    this.playMode.release();
    this.player.release();
  }

  @Override
  protected void doOnActivityResult(int requestCode, int resultCode, Intent data)
  {
    super.doOnActivityResult(requestCode, resultCode, data);
    this.playMode.onActivityResult(requestCode, resultCode, data);
  }

  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event)
  {
    // The mode gets the key first; only keys it does not handle reach the activity's default
    // handling, such as back finishing the screen.
    if (this.playMode.onKeyDown(keyCode, event)) {
      return true;
    }
    return super.onKeyDown(keyCode, event);
  }
}
