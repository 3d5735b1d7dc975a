/*
 * Shows the cover video named in the launching intent as a looping full-screen preview, with
 * public actions to forward the file or save it locally. doOnCreate builds the player before
 * reading the path. playVideo then starts a loading animation, and handleMessage hides it for some
 * message codes arriving on handler, which both the video handler and the save task receive. The
 * menu button and the menu key open an action sheet. A tap on the video area or the back text
 * closes the screen. The player pauses and resumes with the activity and is torn down in
 * doOnDestroy.
 */
package com.qq.im.profile;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Animatable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.tencent.biz.qqstory.playvideo.player.TextureVideoView;
import com.tencent.mobileqq.app.BaseActivity;
import com.tencent.mobileqq.app.ThreadManager;
import com.tencent.mobileqq.filemanager.data.FileManagerEntity;
import com.tencent.mobileqq.filemanager.data.ForwardFileInfo;
import com.tencent.mobileqq.filemanager.recreate.FileModel;
import com.tencent.mobileqq.filemanager.util.FMDialogUtil;
import com.tencent.mobileqq.forward.ForwardBaseOption;
import com.tencent.mobileqq.forward.ForwardFileOption;
import com.tencent.mobileqq.shortvideo.ShortVideoUtils$VideoFileSaveRunnable;
import com.tencent.mobileqq.statistics.QIMReportController;
import com.tencent.mobileqq.statistics.reportitem.QIMReadWriteReportItem;
import com.tencent.mobileqq.utils.DialogUtil;
import com.tencent.mobileqq.utils.ImageUtil;
import com.tencent.mobileqq.utils.NetworkUtil;
import com.tencent.mobileqq.widget.QQToast;
import com.tencent.qphone.base.util.BaseApplication;
import com.tencent.widget.ActionSheet;

import java.io.File;

import mqq.os.MqqHandler;

import unnamed.CoverActionSheetListener;
import unnamed.CoverLongClickListener;
import unnamed.FileDialogCancelListener;
import unnamed.FileDialogConfirmListener;
import unnamed.ForwardConfirmListener;
import unnamed.ResourceVideoRunnable;

public class QIMVideoCoverAcitivity
  extends BaseActivity
  implements Handler.Callback, View.OnClickListener
{
  /**
   * showLoading and hideLoading cast its drawable to Animatable and catch the failure if it is not
   * one.
   */
  ImageView loadingView;
  TextView backText;
  ImageView moreButton;
  FrameLayout container;
  public String sourcePath;
  public String previewPath;
  /**
   * Set when the preview path starts with the android.resource: scheme.
   */
  public boolean isResourceVideo = false;
  private QIMProfileVideoHandler videoHandler;
  private TextureVideoView videoView;
  /**
   * Built with this activity as its callback, so its messages run handleMessage here.
   */
  public MqqHandler handler = new MqqHandler(this);
  /**
   * Runs ResourceVideoRunnable on the shared sub-thread looper instead of the main thread.
   */
  private Handler subThreadHandler = new Handler(ThreadManager.getSubThreadLooper());
  
  @Override
  protected boolean doOnCreate(Bundle savedInstanceState)
  {
    getWindow().setFormat(-3);
    super.doOnCreate(savedInstanceState);
    setContentView(2130903940);
    this.backText = ((TextView)findViewById(2131300337));
    this.backText.setOnClickListener(this);
    this.backText.setVisibility(View.GONE);
    this.moreButton = ((ImageView)findViewById(2131300338));
    this.moreButton.setOnClickListener(this);
    this.container = ((FrameLayout)findViewById(2131300272));
    // A tap anywhere on the video area closes the screen, as onClick shows.
    this.container.setOnClickListener(this);
    this.loadingView = ((ImageView)findViewById(2131300275));
    this.container.setOnLongClickListener(new CoverLongClickListener(this));
    // Must come before readPreviewPath: playVideo does nothing unless videoView and videoHandler
    // already exist.
    initVideoPlayer();
    readPreviewPath();
    return true;
  }
  
  private void readPreviewPath()
  {
    // The extra must be present; a null path throws at startsWith.
    this.previewPath = getIntent().getStringExtra("QIM_PREVIEW_VIDEO_PATH");
    if (this.previewPath.startsWith("android.resource:"))
    {
      // The resource path is still handed to playVideo below while the runnable works on the sub
      // thread.
      this.isResourceVideo = true;
      this.subThreadHandler.post(new ResourceVideoRunnable(this));
    }
    playVideo(this.previewPath);
  }
  
  private void initVideoPlayer()
  {
    // Both guards let a second call reuse the existing view and handler.
    if (this.videoView == null)
    {
      this.videoView = new TextureVideoView(this);
      FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
      layoutParams.gravity = Gravity.CENTER;
      this.videoView.setLayoutParams(layoutParams);
      this.videoView.setBackgroundColor(Color.TRANSPARENT);
      // Index 0 places the video beneath the children the container already has.
      this.container.addView(this.videoView, 0);
    }
    if (this.videoHandler == null)
    {
      this.videoHandler = new QIMProfileVideoHandler(this.videoView, this, this.handler);
      // Looping is set before init, so the preview repeats until the screen closes.
      this.videoHandler.setLoop(true);
      this.videoHandler.init();
    }
  }
  
  private void playVideo(String path)
  {
    // An empty path or a missing player skips playback and leaves the loading view as it was.
    if ((!TextUtils.isEmpty(path)) && (this.videoView != null) && (this.videoHandler != null))
    {
      this.videoView.setVisibility(View.VISIBLE);
      // Any current playback is stopped before the new uri is set.
      this.videoHandler.stop();
      Uri uri = Uri.parse(path);
      this.videoHandler.setVideoUri(uri);
      this.videoHandler.play();
      showLoading();
    }
  }
  
  @Override
  public boolean handleMessage(Message message)
  {
    // Codes 106, 103 and 3 break out to hideLoading; 104, 2, 1 and unknown codes return early and
    // leave the loading view unchanged.
    switch (message.what)
    {
    default: 
      return true;
    case 106: 
      break;
    case 103: 
      break;
    case 104: 
      showLoadFailed();
      return true;
    case 3: 
      // Here obj is a file path; the dialog is built only if that file exists, and a failure to
      // show it is swallowed.
      if (message.obj != null)
      {
        File file = new File((String)message.obj);
        if (file.exists())
        {
          Dialog dialog = DialogUtil.createCustomDialog(this, 232, getResources().getString(2131367496), getResources().getString(2131367497), 2131367498, 2131365922, new FileDialogConfirmListener(this, file), new FileDialogCancelListener(this));
          try
          {
            dialog.show();
          }
          catch (Throwable e) {}
        }
      }
      break;
    case 2: 
      // Here obj is a saved path, shown after the prefix text and then announced to the gallery.
      String prefix = getString(2131367474);
      String path = (String)message.obj;
      QQToast.makeText(this, QQToast.ICON_SUCCESS, prefix + path, 0).show();
      ImageUtil.notifyGallery(this, path);
      return true;
    case 1: 
      QQToast.makeText(this, 2131367473, 0).show();
      return true;
    }
    hideLoading();
    return true;
  }
  
  @Override
  public void onClick(View view)
  {
    if (view == this.moreButton) {
      showActionSheet();
    } else if (view == this.backText) {
      onBackEvent();
    } else if (view == this.container) {
      onBackEvent();
    }
  }
  
  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event)
  {
    boolean handled;
    // menu key opens the action sheet
    if (82 == event.getKeyCode())
    {
      showActionSheet();
      handled = true;
    }
    else
    {
      handled = super.onKeyDown(keyCode, event);
    }
    return handled;
  }
  
  /**
   * A drawable that is null or not Animatable throws inside the try; the error is only printed and
   * the view stays visible without animating.
   */
  private void showLoading()
  {
    if (this.loadingView != null)
    {
      this.loadingView.setVisibility(View.VISIBLE);
      try
      {
        Animatable animatable = (Animatable)this.loadingView.getDrawable();
        if (!animatable.isRunning()) {
          animatable.start();
        }
      }
      catch (Exception e)
      {
        e.printStackTrace();
      }
    }
  }
  
  private void hideLoading()
  {
    if (this.loadingView != null)
    {
      try
      {
        Animatable animatable = (Animatable)this.loadingView.getDrawable();
        // Unlike showLoading this checks for a null drawable, and the view is hidden even when
        // stopping fails.
        if ((animatable != null) && (animatable.isRunning())) {
          animatable.stop();
        }
      }
      catch (Exception e)
      {
        e.printStackTrace();
      }
      this.loadingView.setVisibility(View.GONE);
    }
  }
  
  public void showActionSheet()
  {
    // Two buttons and a cancel button; CoverActionSheetListener receives the clicks along with the
    // sheet.
    ActionSheet actionSheet = ActionSheet.create(this);
    actionSheet.addButton(2131366536);
    actionSheet.addButton(2131366541);
    actionSheet.addCancelButton(2131365059);
    actionSheet.setOnButtonClickListener(new CoverActionSheetListener(this, actionSheet));
    try
    {
      // Skipped while the activity is finishing; show errors are printed, not thrown.
      if (!isFinishing()) {
        actionSheet.show();
      }
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
  }
  
  @Override
  protected boolean onBackEvent()
  {
    // Finishes with no enter animation and the given exit animation; returning true consumes the
    // back event.
    finish();
    overridePendingTransition(0, 2130968773);
    return true;
  }
  
  /**
   * Without a network only a toast appears. When needFlowConfirm is true, ForwardConfirmListener
   * receives the prepared intent behind a confirmation dialog. Otherwise the forward screen opens
   * directly.
   */
  public void forwardCoverFile(String filePath)
  {
    FileManagerEntity entity = new FileManagerEntity();
    entity.strFilePath = filePath;
    entity.cloudType = 3;
    ForwardFileInfo fileInfo = ForwardFileOption.createForwardFileInfo(entity);
    // The forwarded file gets a fixed display name whatever the local file is called.
    fileInfo.setFileName("封面视频.mp4");
    Bundle bundle = new Bundle();
    bundle.putInt("forward_type", 0);
    bundle.putParcelable("fileinfo", fileInfo);
    bundle.putBoolean("not_forward", true);
    Intent intent = new Intent();
    intent.putExtras(bundle);
    intent.putExtra("forward_filepath", entity.getFilePath());
    if (!NetworkUtil.isNetworkAvailable(BaseApplication.getContext()))
    {
      QQToast.makeText(this, 2131365934, 1).show(getResources().getDimensionPixelSize(2131558428));
    }
    else if (FileModel.createFileModel(entity).needFlowConfirm(false))
    {
      FMDialogUtil.showConfirmDialog(this, 2131362296, 2131362293, new ForwardConfirmListener(this, intent));
    }
    else
    {
      QIMReadWriteReportItem reportItem = new QIMReadWriteReportItem();
      reportItem.opName = "0X8008518";
      QIMReportController.reportReadWrite(null, reportItem);
      // The report is sent only on this direct path; request code 103 identifies the returning
      // result.
      ForwardBaseOption.startForwardActivityForResult(this, intent, 103);
    }
  }
  
  public void saveVideoToLocal(String filePath)
  {
    QIMReadWriteReportItem reportItem = new QIMReadWriteReportItem();
    reportItem.opName = "0X8008519";
    QIMReportController.reportReadWrite(null, reportItem);
    File file = new File(filePath);
    // The copy runs on the file thread and is given handler, so its messages come back through
    // handleMessage.
    ThreadManager.getFileThreadHandler().post(new ShortVideoUtils$VideoFileSaveRunnable(filePath, this.handler, file.getName(), false));
  }
  
  public void showLoadFailed()
  {
    // Does nothing once releaseVideoPlayer has nulled videoHandler.
    if ((this.videoView != null) && (this.videoHandler != null))
    {
      this.videoView.setVisibility(View.GONE);
      this.videoHandler.stop();
      QQToast.makeText(this, QQToast.ICON_ERROR, "加载视频失败！", 0).show();
    }
  }
  
  private void releaseVideoPlayer()
  {
    // Only videoHandler is nulled; videoView stays set but detached, and the null handler makes
    // resume, pause and later releases skip.
    if ((this.videoView != null) && (this.videoHandler != null))
    {
      this.container.removeView(this.videoView);
      this.videoHandler.release();
      this.videoHandler.destroyPlayer();
      this.videoHandler = null;
    }
  }
  
  @Override
  protected void doOnStop()
  {
    super.doOnStop();
  }
  
  @Override
  protected void doOnResume()
  {
    super.doOnResume();
    if ((this.videoView != null) && (this.videoHandler != null)) {
      this.videoHandler.resume();
    }
  }
  
  @Override
  protected void doOnPause()
  {
    super.doOnPause();
    if ((this.videoView != null) && (this.videoHandler != null)) {
      this.videoHandler.pause();
    }
  }
  
  @Override
  protected void doOnDestroy()
  {
    super.doOnDestroy();
    // The player is torn down here, not in doOnStop, which only calls the base class.
    releaseVideoPlayer();
  }
}
