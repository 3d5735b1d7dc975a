/*
 * Shows one video item's cover and plays its video with the TVK player inside videoContainer.
 * initAndPlay initialises the SDK once per view, then either builds the player view at once or
 * installs the SDK in the background. createPlayerView makes the video view and media player, and
 * selectPlayMode chooses between auto-play and a path that depends on network type. An int state
 * records the phase, and updateViewState turns it into visibilities for the progress panel, retry
 * button, cover and play button, posting itself to the main thread when called from another
 * thread. While playing, the handler runs progressTask; stop, pause and release clear every
 * callback on it.
 */
package com.tencent.biz.pubaccount.Advertisement.view;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.tencent.biz.pubaccount.Advertisement.data.VideoCoverItem;
import com.tencent.biz.pubaccount.Advertisement.fragment.VideoCoverFragment;
import com.tencent.biz.pubaccount.Advertisement.manager.AdvertisementVideoManager;
import com.tencent.biz.pubaccount.readinjoy.view.ResizeURLImageView;
import com.tencent.biz.qqstory.playvideo.ProgressControler;
import com.tencent.mobileqq.R;
import com.tencent.mobileqq.app.ThreadManager;
import com.tencent.mobileqq.filemanager.util.FMDialogUtil;
import com.tencent.mobileqq.filemanager.util.FMToastUtil;
import com.tencent.mqpsdk.util.NetUtil;
import com.tencent.qqlive.mediaplayer.api.TVK_IMediaPlayer;
import com.tencent.qqlive.mediaplayer.api.TVK_IProxyFactory;
import com.tencent.qqlive.mediaplayer.api.TVK_PlayerVideoInfo;
import com.tencent.qqlive.mediaplayer.api.TVK_SDKMgr;
import com.tencent.qqlive.mediaplayer.api.TVK_UserInfo;
import com.tencent.qqlive.mediaplayer.view.IVideoViewBase;

import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import unnamed.RetryClickListener;
import unnamed.PlayClickListener;
import unnamed.SdkInstallTask;
import unnamed.VideoPreparedListener;
import unnamed.VideoErrorListener;
import unnamed.NetworkDialogListener;
import unnamed.PreloadTask;
import unnamed.StateUpdateTask;
import unnamed.ProgressTask;

public class VideoCoverView
  extends RelativeLayout
{
  private FrameLayout videoContainer;

  private ResizeURLImageView coverImage;
  private AdvertisementSplitedProgressBar progressBar;
  public ProgressControler progressControler;
  private View progressPanel;
  private View retryButton;

  private View playButton;
  public String videoUrl;
  public TVK_UserInfo userInfo;
  public TVK_PlayerVideoInfo playerVideoInfo;
  private Context context;
  private ArrayList itemList;
  private long lastUpdateTime;
  /**
   * Phase code set here: 1 install pending, 2 view built, 3 opened, 4 resumed, 5 paused, 6 stopped
   * or not playable; updateViewState also handles 7.
   */
  public int state;
  private TVK_IMediaPlayer.OnCompletionListener completionListener;
  private int itemIndex;
  private static final String TAG = VideoCoverView.class.getSimpleName();
  private int totalCount;
  /**
   * Bound to the main looper, so progressTask runs on the UI thread; release sets it to null.
   */
  private Handler handler = new Handler(Looper.getMainLooper());
  public boolean sdkInitialized;
  public boolean sdkInstalled;

  Runnable progressTask = new ProgressTask(this);

  private TVK_IMediaPlayer mediaPlayer;
  private View videoView;
  private TVK_IProxyFactory proxyFactory;

  public VideoCoverView(Context context, VideoCoverItem item, int total, AdvertisementSplitedProgressBar progressBar
    , TVK_IMediaPlayer.OnCompletionListener completionListener, ArrayList itemList)
  {
    super(context);
    this.context = context;
    LayoutInflater.from(this.getContext()).inflate(R.layout.adcover_publish_view_cover, this);

    videoContainer = (FrameLayout)this.findViewById(R.id.public_adver_container);
    coverImage = (ResizeURLImageView)this.findViewById(R.id.image);
    progressPanel = this.findViewById(R.id.progress_bar);
    retryButton = this.findViewById(R.id.btn_retry);
    retryButton.setOnClickListener(new RetryClickListener(this, context));
    playButton = this.findViewById(R.id.icon_play);
    playButton.setOnClickListener(new PlayClickListener(this));
    this.itemIndex = item.index;
    this.videoUrl = item.videoUrl;
    this.totalCount = total;
    this.progressBar = progressBar;
    this.completionListener = completionListener;
    this.itemList = itemList;
    // The same bar gets the item total and is wrapped by the ProgressControler.
    this.progressBar.setTotalCount(this.totalCount);
    this.progressControler = new ProgressControler(this.progressBar);

    // The cover loads only for a non-empty URL; a failure while loading it is printed, and
    // construction goes on.
    if (!TextUtils.isEmpty(item.coverUrl))
      try {
        coverImage.setImage(new URL(item.coverUrl));
      } catch (Exception e) {
        e.printStackTrace();
      }
  }

  public void initAndPlay(Context context)
  {
    if (!sdkInitialized) {
      TVK_SDKMgr.initSdk(context, 
        "N4QejKbz1le475fk++KlIA9kNWH2xNow+G71QpXRu1psQjywa9MBN6kQMJPbznuEpOZWLIO0GU7vxXhzje81pXpZsPVsAmq5X/A8Qyaz6nvyksVQ0Xe60P5RrWFbbyW7GNYRNNbx+LtGEJO15w+yz+bjKUKnL6bB76G7675wHzPPRCaRz7l1GjnOZNOnnUpBURvTdjmxHLNcF44ytr7Hj4AjWfd+RyZq/LgI8nNy32kf8M6o7G/GcfI65N3tE9lufnc0CT8If9CCIBPNpO626AL38jXDrpszN87xdcLzb8PBENbfKhPs4qgXoONpjTpYyn/y9ZMQgh09o2v3GOGe9A==", 
        "");
      sdkInitialized = true;
    }

    // When installed the view is built now; otherwise state becomes 1 and the build waits on the
    // background task.
    if (TVK_SDKMgr.isInstalled(context)) {
      sdkInstalled = true;
      createPlayerView(context);
    } else {
      sdkInstalled = false;
      installSdkAsync(context);
    }
  }

  private void installSdkAsync(Context context) {
    state = 1;
    ThreadManager.post(new SdkInstallTask(this, context), 2, null, false);
  }

  private void createPlayerView(Context context) {
    state = 2;
    proxyFactory = TVK_SDKMgr.getProxyFactory();
    // If the factory or the view is null nothing is built, state stays 2 and mediaPlayer stays
    // null, so later play, pause and stop calls do nothing.
    if (proxyFactory != null) {
      videoView = (View)proxyFactory.createVideoView_Scroll(context);
      if (videoView != null) {
        videoView.setBackgroundColor(-16777216);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(-1, -1);
        videoView.setLayoutParams(lp);
        videoContainer.addView(videoView, new FrameLayout.LayoutParams(-1, -1));
        mediaPlayer = proxyFactory.createMediaPlayer(context, (IVideoViewBase)videoView);
        mediaPlayer.setOnVideoPreparedListener(new VideoPreparedListener(this));
        // The completion listener comes from the caller; the prepared and error listeners are
        // bound to this view.
        mediaPlayer.setOnCompletionListener(completionListener);
        mediaPlayer.setOnErrorListener(new VideoErrorListener(this));
        // false here, so this first call never resumes; it opens playback or asks.
        selectPlayMode(false);
      }
    }
  }

  private void selectPlayMode(boolean playIfPause) {
    // The auto-play flags are static on VideoCoverFragment and shared by every view; playback
    // starts directly only when the check was made and allowed.
    if (!VideoCoverFragment.autoPlayChecked) {
      handleNetworkState(playIfPause);
    } else {
      if (VideoCoverFragment.autoPlayAllowed) {
        playVideo(this.context);
      } else {
        handleNetworkState(playIfPause);
      }
    }
  }

  private void handleNetworkState(boolean playIfPause) {
    int netType = NetUtil.getNetworkType(null);
    // Type 0 shows a toast and plays only a cached video, otherwise state 6 shows cover and play
    // button; type 1 resumes when asked and paused (state 5), else opens; any other type asks
    // through a dialog.
    if (netType == 0) {
      FMToastUtil.showToast(R.string.adcover_publish_no_network);
      if (isCached(this.videoUrl)) {
        playVideo(this.context);
      } else {
        this.state = 6;
        updateViewState();
      }
    } else if (netType == 1) {
      if ((playIfPause) && (this.state == 5))
        resumePlayback();
      else
        playVideo(this.context);
    }
    else
      showNetworkDialog();
  }

  public void showNetworkDialog() {
    FMDialogUtil.showConfirmDialog(this.context, R.string.cancel, R.string.video_network_unavailable, new NetworkDialogListener(this));
  }

  public void playVideo(Context context)
  {
    // Does nothing without a player, while already playing, or with an empty URL.
    if ((this.mediaPlayer != null) && (!mediaPlayer.isPlaying())) {
      this.userInfo = new TVK_UserInfo("", "");
      if (!TextUtils.isEmpty(this.videoUrl)) {
        this.playerVideoInfo = new TVK_PlayerVideoInfo(2, this.videoUrl, "");
        this.proxyFactory.getCacheMgr(context);
        Map<String, String> reportInfoMap = new HashMap<>();
        reportInfoMap.put("shouq_bus_type", "bus_type_pa_advertisement");
        this.playerVideoInfo.setReportInfoMap(reportInfoMap);
        // Loops only when there is a single item.
        this.mediaPlayer.setLoopback(this.totalCount == 1);
        this.mediaPlayer.setXYaxis(2);
        this.mediaPlayer.openMediaPlayer(context, this.userInfo, this.playerVideoInfo, "", 0L, 0L);
        this.state = 3;
        // Mute follows the shared static flag on VideoCoverFragment.
        if (VideoCoverFragment.muted)
          this.mediaPlayer.setOutputMute(true);
        else
          this.mediaPlayer.setOutputMute(false);
        updateViewState();
        // Starts progress polling on the main-thread handler.
        this.handler.post(this.progressTask);

        // Preload the next video when on the preferred network
        if ((NetUtil.getNetworkType(null) == 1) && (this.itemIndex + 1 < this.totalCount))
          ThreadManager.executeOnSubThread(new PreloadTask(this));
      }
    }
  }

  public void stopPlayback()
  {
    if (this.mediaPlayer != null) {
      this.mediaPlayer.stop();
      this.state = 6;
      updateViewState();
    }
    // Clears every pending progressTask and message, even when there is no player.
    this.handler.removeCallbacksAndMessages(null);
  }

  public void pausePlayback()
  {
    if (this.mediaPlayer != null) {
      this.mediaPlayer.pause();
      this.state = 5;
      updateViewState();
    }
    this.handler.removeCallbacksAndMessages(null);
  }

  public void resumePlayback() {
    if (this.mediaPlayer != null) {
      this.state = 4;
      updateViewState();
      this.mediaPlayer.start();
    }
    this.handler.post(this.progressTask);
  }

  public void releasePlayer() {
    if (this.mediaPlayer != null) {
      this.mediaPlayer.stop();
      this.mediaPlayer.release();
      this.mediaPlayer = null;
    }
  }

  /**
   * The controller goes first, then the player, then the handler. After this the view must not be
   * played, paused, resumed or stopped, since those methods use the handler nulled here.
   */
  public void release() {
    this.progressControler.destroy();
    releasePlayer();
    this.progressBar = null;
    this.handler.removeCallbacksAndMessages(null);
    this.handler = null;
  }

  public void updateViewState() {
    // Views may only be touched on the main thread, so a call from another thread re-posts itself
    // there and returns.
    if (Looper.myLooper() != Looper.getMainLooper()) {
      ThreadManager.getUIHandler().post(new StateUpdateTask(this));
      return;
    }
    switch (this.state) {
    case 2:
    case 3:
    // States 2, 3 and any unknown value show the cover with no buttons; the progress panel (8 is
    // GONE, 0 is VISIBLE) shows only when the video is not cached.
    default:
      if (isCached(this.videoUrl))
        this.progressPanel.setVisibility(8);
      else {
        this.progressPanel.setVisibility(0);
      }
      this.retryButton.setVisibility(8);
      this.coverImage.setVisibility(0);
      this.playButton.setVisibility(8);
      break;
    // Everything hidden so only the playing video is seen.
    case 4:
      this.progressPanel.setVisibility(8);
      this.retryButton.setVisibility(8);
      this.coverImage.setVisibility(8);
      this.playButton.setVisibility(8);
      break;
    // Play button over the paused frame.
    case 5:
      this.progressPanel.setVisibility(8);
      this.retryButton.setVisibility(8);
      this.coverImage.setVisibility(8);
      this.playButton.setVisibility(0);
      break;
    // Cover with a play button.
    case 6:
      this.progressPanel.setVisibility(8);
      this.retryButton.setVisibility(8);
      this.coverImage.setVisibility(0);
      this.playButton.setVisibility(0);
      break;
    // Only the retry button.
    case 7:
      this.progressPanel.setVisibility(8);
      this.retryButton.setVisibility(0);
      this.coverImage.setVisibility(8);
      this.playButton.setVisibility(8);
    }
  }

  /**
   * Null before the player is built and after releasePlayer.
   */
  public TVK_IMediaPlayer getPlayer()
  {
    return this.mediaPlayer;
  }

  private boolean isCached(String url) {
    // Builds the same kind of video info playVideo opens, type 2 with this URL, and asks the
    // shared manager whether it is cached.
    TVK_PlayerVideoInfo playerVideoInfo = new TVK_PlayerVideoInfo(2, url, "");
    return AdvertisementVideoManager.getInstance().isVideoCached(playerVideoInfo);
  }
}
