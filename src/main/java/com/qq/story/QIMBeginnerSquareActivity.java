/*
 * Runs a full-screen beginner video square. launch builds an intent with fixed world-feed extras,
 * and doOnCreate sets up the layout, the NewStoryVideoPlayer, the feed managers, audio and a
 * delayed start task. The lifecycle callbacks then forward to the player. Audio focus is requested
 * on each resume and abandoned on each pause, and the card-list receiver is registered in
 * doOnCreate and unregistered in doOnDestroy. Static accessors let helper classes reach private
 * fields and methods, and split-screen mode closes the screen both at creation and when the mode
 * changes.
 */
package com.qq.story;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.qq.im.activityfeeds.ActivityFeedsManager;
import com.qq.im.newuser.push.DOVPushManager;
import com.qq.story.playmode.util.QIMPlayModeUtils;
import com.qq.story.view.BeginnerTaskCompleteDialog;
import com.qq.story.view.VideoPlayerOutViewController;
import com.tencent.biz.qqstory.model.SuperManager;
import com.tencent.biz.qqstory.storyHome.QQStoryBaseActivity;
import com.tencent.biz.qqstory.storyHome.model.FeedManager;
import com.tencent.biz.qqstory.storyHome.model.FeedVideoManager;
import com.tencent.biz.qqstory.storyHome.model.GeneralHomeFeed;
import com.tencent.biz.qqstory.storyHome.model.StoryHomeFeed;
import com.tencent.biz.qqstory.takevideo2.StoryPublishParams;
import com.tencent.mobileqq.widget.QQToast;
import com.tencent.qphone.base.util.QLog;
import com.tencent.widget.immersive.ImmersiveUtils;
import com.tribe.async.dispatch.Dispatchers;

import java.util.ArrayList;

import unnamed.BeginnerSquareAudioFocusListener;
import unnamed.BeginnerSquarePlayRecord;
import unnamed.BeginnerSquareCreateRunnable;
import unnamed.BeginnerSquareUiRunnable;
import unnamed.BeginnerSquareResumeRunnable;
import unnamed.BeginnerSquareTouchListener;

public class QIMBeginnerSquareActivity
  extends QQStoryBaseActivity
  implements View.OnClickListener, NewStoryVideoPlayer$OnCloseListener, com.tribe.async.dispatch.IEventReceiver
{
  private AudioManager audioManager;
  /**
   * Built at construction and passed to every focus request and to abandonAudioFocus, so the same
   * listener is released on pause.
   */
  private AudioManager.OnAudioFocusChangeListener audioFocusListener = new BeginnerSquareAudioFocusListener(this);
  /**
   * Calls stopPlaybackOf whenever a card-list result arrives while registered.
   */
  private QIMBeginnerSquareActivity$BestFriendCardReceiver bestFriendCardReceiver = new QIMBeginnerSquareActivity$BestFriendCardReceiver(this);
  public View contentView;
  /**
   * Main-looper handler, null until doOnCreate; carries the delayed create and resume tasks.
   */
  private Handler handler;
  private ViewStub videoViewStub;
  private NewStoryVideoPlayer videoPlayer;
  
  public QIMBeginnerSquareActivity() {}
  
  // Accessors used by the helper classes outside this class
  public static ViewStub getVideoViewStub(QIMBeginnerSquareActivity paramActivity)
  {
    return paramActivity.videoViewStub;
  }
  
  public static NewStoryVideoPlayer getVideoPlayer(QIMBeginnerSquareActivity paramActivity)
  {
    return paramActivity.videoPlayer;
  }
  
  public static void requestAudioFocusOf(QIMBeginnerSquareActivity paramActivity)
  {
    paramActivity.requestAudioFocus();
  }
  
  public static void stopPlaybackOf(QIMBeginnerSquareActivity paramActivity)
  {
    paramActivity.stopOutViewPlayback();
  }
  
  public static void showTaskCompleteDialogOf(QIMBeginnerSquareActivity paramActivity)
  {
    paramActivity.showTaskCompleteDialog();
  }
  
  public static void launch(Activity paramActivity, boolean paramBoolean, int paramInt)
  {
    Intent localIntent = buildIntent(paramActivity, paramBoolean, paramInt);
    startWithTransition(paramActivity, localIntent);
  }
  
  /**
   * The boolean and int are read back by showTaskCompleteDialog; e.g. buildIntent(ctx, true, 7)
   * later shows the dialog for task 7, while false or a task id of -1 shows none.
   */
  public static Intent buildIntent(Context paramContext, boolean paramBoolean, int paramInt)
  {
    Intent localIntent = new Intent(paramContext, QIMBeginnerSquareActivity.class);
    localIntent.putExtra("EXTRA_VIDEO_MODE", 53);
    localIntent.putExtra("extra_feedid", "FEED_ID_WORLD");
    localIntent.putExtra("extra_info_special", 1);
    localIntent.putExtra("extra_show_task_complete", paramBoolean);
    localIntent.putExtra("extra_task_id", paramInt);
    return localIntent;
  }
  
  private static void startWithTransition(Activity paramActivity, Intent paramIntent)
  {
    paramActivity.startActivity(paramIntent);
    // Called right after startActivity so the enter animation applies to this launch; 0 gives the
    // caller no exit animation.
    paramActivity.overridePendingTransition(2130968735, 0);
  }
  
  protected boolean doOnCreate(Bundle paramBundle)
  {
    this.mNeedStatusTrans = true;
    this.mActNeedImmersive = false;
    Intent localIntent = getIntent();
    // Written before getExtras, so the bundle that is logged and handed to the player already
    // includes it.
    getIntent().putExtra("fling_action_key", 0);
    Bundle localBundle1 = localIntent.getExtras();
    StoryPublishParams.dumpExtras("QIMBeginnerSquareActivity", localBundle1);
    super.doOnCreate(paramBundle);
    // Returning false skips all later setup, leaving videoPlayer and handler null; doOnDestroy
    // null-checks the player for this case.
    if (isInMultiWindow())
    {
      QQToast.makeText(this, "该功能无法在分屏模式下使用。", 0).show();
      finish();
      return false;
    }
    Window localWindow = super.getWindow();
    if (localWindow != null) {
      // The screen stays on while this activity is shown.
      localWindow.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }
    setContentViewNoTitle(2130904395);
    ViewGroup localViewGroup = (ViewGroup)findViewById(2131297304);
    FrameLayout.LayoutParams localLayoutParams = (FrameLayout.LayoutParams)localViewGroup.getLayoutParams();
    // Moves the container down by the status bar height so its content starts below the bar.
    localLayoutParams.topMargin = ImmersiveUtils.getStatusBarHeight(this);
    localViewGroup.setLayoutParams(localLayoutParams);
    View localView = findViewById(2131302070);
    localView.setOnClickListener(this);
    // The close view gets both this click handler and a separate touch listener.
    setupTouchListener(localView);
    this.videoViewStub = ((ViewStub)findViewById(2131302069));
    this.videoPlayer = ((NewStoryVideoPlayer)findViewById(2131302051));
    this.videoPlayer.setOnCloseListener(this);
    this.videoPlayer.setIStoryPlayRecord(new BeginnerSquarePlayRecord(this));
    this.videoPlayer.setExtras(localBundle1);
    String str = localIntent.getStringExtra("extra_feedid");
    FeedVideoManager localFeedVideoManager = (FeedVideoManager)SuperManager.getInstance().getManager(12);
    FeedManager localFeedManager = (FeedManager)SuperManager.getInstance().getManager(11);
    localFeedVideoManager.prepareFeed(str);
    // Only a GeneralHomeFeed for the world feed has its video list replaced with an empty one;
    // other feed types are left as they are.
    StoryHomeFeed localStoryHomeFeed = localFeedManager.getHomeFeed("FEED_ID_WORLD");
    if ((localStoryHomeFeed instanceof GeneralHomeFeed)) {
      ((GeneralHomeFeed)localStoryHomeFeed).setVideoList(new ArrayList(), true);
    }
    // The feed query runs only when the intent carries a non-empty feed id.
    if (!TextUtils.isEmpty(str))
    {
      ArrayList localArrayList = new ArrayList();
      localArrayList.add(str);
      localFeedManager.queryFeeds(localArrayList).isEmpty();
    }
    this.audioManager = ((AudioManager)super.getSystemService("audio"));
    this.handler = new Handler(getMainLooper());
    // The create task runs on the main thread one second later, after the layout and player are
    // set up.
    this.handler.postDelayed(new BeginnerSquareCreateRunnable(this), 1000L);
    // Push clicks are reported only for intents flagged ext_is_push, using their ext_push_reason.
    if (localIntent.getBooleanExtra("ext_is_push", false)) {
      DOVPushManager.reportClick(localIntent.getStringExtra("ext_push_reason"));
    }
    Dispatchers.get().registerSubscriber(this.bestFriendCardReceiver);
    return true;
  }
  
  public boolean isValidate()
  {
    return !isFinishing();
  }

  public void scheduleUiUpdate()
  {
    // Runs at once when already on the UI thread; otherwise it is queued there.
    runOnUiThread(new BeginnerSquareUiRunnable(this));
  }
  
  protected void doOnActivityResult(int paramInt1, int paramInt2, Intent paramIntent)
  {
    super.doOnActivityResult(paramInt1, paramInt2, paramIntent);
    this.videoPlayer.onActivityResult(paramInt1, paramInt2, paramIntent);
  }
  
  protected void doOnPause()
  {
    super.doOnPause();
    // The player pauses before focus is released; doOnResume requests focus again.
    this.videoPlayer.onPause();
    if (this.audioManager != null) {
      this.audioManager.abandonAudioFocus(this.audioFocusListener);
    }
  }
  
  protected void doOnResume()
  {
    super.doOnResume();
    this.videoPlayer.onResume();
    requestAudioFocus();
    // Each resume posts a fresh resume task half a second later.
    this.handler.postDelayed(new BeginnerSquareResumeRunnable(this), 500L);
  }
  
  protected void doOnDestroy()
  {
    super.doOnDestroy();
    if (this.videoPlayer != null) {
      this.videoPlayer.onDestroy();
    }
    Dispatchers.get().unRegisterSubscriber(this.bestFriendCardReceiver);
    QIMPlayModeUtils.releasePlayMode(System.identityHashCode(this));
  }
  
  public boolean onKeyDown(int paramInt, KeyEvent paramKeyEvent)
  {
    // The player sees the key first; only keys it does not consume reach the base class.
    if (!this.videoPlayer.onKeyDown(paramInt, paramKeyEvent)) {
      return super.onKeyDown(paramInt, paramKeyEvent);
    }
    return true;
  }
  
  public void onMultiWindowModeChanged(boolean paramBoolean)
  {
    super.onMultiWindowModeChanged(paramBoolean);
    // Same check and toast as in doOnCreate, so switching to split-screen while open also closes
    // the screen.
    if (isInMultiWindow())
    {
      QQToast.makeText(this, "该功能无法在分屏模式下使用。", 0).show();
      finish();
    }
  }
  
  @Override
  public void onClose(int paramInt)
  {
    // Closing from the player is handled like the back key.
    onBackPressed();
  }
  
  public void onClick(View paramView)
  {
    switch (paramView.getId())
    {
    // Only the close view's id is handled; other clicks are ignored.
    case 2131302070: 
      onBackPressed();
      break;
    default: 
      break;
    }
  }
  
  private void requestAudioFocus()
  {
    try
    {
      if (this.audioManager != null)
      {
        // Fall back to other focus types when the request is refused
        int i = this.audioManager.requestAudioFocus(this.audioFocusListener, 3, 2);
        // A second request with a different duration hint is made only when the first returned 0,
        // and a third only when the second did; the third result is not checked.
        int j = i;
        if (i == 0) {
          j = this.audioManager.requestAudioFocus(this.audioFocusListener, 3, 1);
        }
        if (j == 0) {
          this.audioManager.requestAudioFocus(this.audioFocusListener, 3, 3);
        }
      }
    }
    catch (Exception localException)
    {
      // Failures are logged and swallowed, so the caller carries on without focus.
      QLog.e("QIMBeginnerSquareActivity", 1, "getAudioResource fail.", localException);
    }
  }
  
  private void stopOutViewPlayback()
  {
    if (this.videoPlayer != null)
    {
      VideoPlayerOutViewController localVideoPlayerOutViewController = this.videoPlayer.getOutViewController();
      // Does nothing when the player or its out-view controller is absent.
      if (localVideoPlayerOutViewController != null) {
        localVideoPlayerOutViewController.viewHolder.playerView.stop();
      }
    }
  }
  
  private void showTaskCompleteDialog()
  {
    Intent localIntent = getIntent();
    boolean bool;
    int i;
    if (localIntent != null)
    {
      bool = localIntent.getBooleanExtra("extra_show_task_complete", false);
      i = localIntent.getIntExtra("extra_task_id", -1);
    }
    else
    {
      bool = false;
      i = -1;
    }
    // Both conditions must hold: the flag is true and a task id other than -1 was supplied; a
    // missing intent counts as neither.
    if ((bool) && (i != -1))
    {
      BeginnerTaskCompleteDialog localBeginnerTaskCompleteDialog = new BeginnerTaskCompleteDialog(this);
      localBeginnerTaskCompleteDialog.onTaskComplete(i);
      try
      {
        localBeginnerTaskCompleteDialog.show();
      }
      catch (Exception localException)
      {
        // A failed show is only logged; onTaskCompleteShown below still runs.
        QLog.d("QIMBeginnerSquareActivity", 1, "showTaskCompleteDialog fail.", localException);
      }
      ActivityFeedsManager.getInstance().onTaskCompleteShown();
    }
  }
  
  private void setupTouchListener(View paramView)
  {
    paramView.setOnTouchListener(new BeginnerSquareTouchListener(this));
  }
}
