/*
 * Runs the flow camera inside a main-screen tab. The constructor builds the camera with this frame
 * as both its container and its entrance. Every lifecycle step, activity result, key press and
 * logout is then passed to it. Launch extras are written into the host activity's intent before
 * the camera reads them, and again on each resume. On start and resume the frame's own callback
 * runs before the camera's; on pause, stop and destroy the camera goes first. If the camera cannot
 * start, a toast is shown and the main screen switches to the message tab.
 */
package com.tencent.mobileqq.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.qq.im.QIMFlowCameraActivity;
import com.qq.im.setting.ICameraContainer;
import com.qq.im.setting.ICameraEntrance;
import com.qq.im.setting.ICameraLifeCallback;
import com.tencent.common.app.AppInterface;
import com.tencent.mobileqq.app.AppConstants;
import com.tencent.mobileqq.app.Frame;
import com.tencent.mobileqq.widget.QQToast;
import com.tencent.qim.R;

import java.io.File;

import mqq.app.AppRuntime;
import mqq.app.Constants$QIMLogoutReason;

/**
 * The main screen's capture tab: hosts the flow camera (QIMFlowCameraActivity, built with this
 * tab as its container and entrance) and hands it the tab's lifecycle, results and keys.
 */
public class CameraFrame
  extends Frame
  implements ICameraContainer, ICameraEntrance
{
  /**
   * Created once in the constructor and never replaced, so every forwarding method can use it
   * without a null check.
   */
  private final ICameraLifeCallback camera;

  public CameraFrame()
  {
    this.camera = new QIMFlowCameraActivity(this, this);
  }

  @Override
  public View onCreateView(LayoutInflater inflater)
  {
    FrameLayout container = new FrameLayout(this.activity);
    // The extras must be in the intent before initData2 reads the intent's extras two lines below;
    // swapping the order would hand the camera stale or missing values.
    putLaunchExtras();
    // A null saved state means the camera always starts fresh, even when the host activity is
    // being restored.
    this.camera.onCreate(null);
    this.camera.initData2(this.activity.getIntent().getExtras());
    this.camera.onCreateView(container);
    return container;
  }

  /**
   * The flow camera reads its launch extras from the host activity's intent: the tab records
   * videos too (video mode), and the file the next photo goes to is a new one each time the tab
   * shows.
   */
  private void putLaunchExtras()
  {
    this.activity.getIntent().putExtra("flow_camera_video_mode", true);
    // The path is only built here; no file is created. At a clock of 1700000000000 ms the name is
    // photo_1700000000000.jpg in the "photo" folder under STORAGE_ROOT, so two showings at least a
    // millisecond apart never share a file.
    File photo = new File(AppConstants.STORAGE_ROOT + "photo", "photo_" + System.currentTimeMillis() + ".jpg");
    this.activity.getIntent().putExtra("qcamera_photo_filepath", photo.getAbsolutePath());
  }

  @Override
  public void onStart()
  {
    super.onStart();
    this.camera.onActivityStart();
  }

  @Override
  public void onResume(boolean tabChanged)
  {
    super.onResume(tabChanged);
    // The extras are refreshed before the camera resumes its view, so each return to the tab
    // targets a new photo file.
    putLaunchExtras();
    this.camera.onResumeView();
    this.camera.onActivityResume(false);
  }

  @Override
  public void onPause(boolean tabChanged)
  {
    // The camera stops its work before the frame's own pause runs. This is the reverse of the
    // start and resume order.
    this.camera.onActivityPause();
    super.onPause(tabChanged);
  }

  @Override
  public void onStop()
  {
    this.camera.onActivityStop();
    super.onStop();
  }

  @Override
  protected void onDestroy()
  {
    // The camera's views are torn down before its activity-level destroy, and both happen before
    // the frame's own destroy.
    this.camera.onDestroyView();
    this.camera.onActivityDestroy();
    super.onDestroy();
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data)
  {
    // There is no super call, so every result reaching this tab goes to the camera alone.
    this.camera.handleActivityResult(requestCode, resultCode, data);
  }

  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event)
  {
    // Whether the key counts as handled is decided entirely by the camera.
    return this.camera.handleKeyEvent(keyCode, event, false);
  }

  @Override
  protected void onLogout(Constants$QIMLogoutReason reason)
  {
    this.camera.onLogout(reason);
  }

  @Override
  public Context getContext()
  {
    return this.activity;
  }

  @Override
  public Context getApplicationContext()
  {
    return this.activity.getApplicationContext();
  }

  @Override
  public AppInterface getAppInterface()
  {
    return this.app;
  }

  @Override
  public AppRuntime getAppRuntime()
  {
    return this.activity.getAppRuntime();
  }

  /** Leaving the camera goes back to the message tab. */
  @Override
  public void finish()
  {
    // The main fragment is looked up by its class-name tag. If it is absent or of another type,
    // finish does nothing and the tab stays showing.
    Fragment main = this.activity.getSupportFragmentManager().findFragmentByTag(MainFragment.class.getName());
    if (main instanceof MainFragment) {
      ((MainFragment)main).switchTab(MainFragment.messageTabIndex, true);
    }
  }

  @Override
  public void onInitFailed()
  {
    QQToast.makeText(this.activity, R.string.camera_unavailable, 0).show();
    // After the toast, finish moves the user to the message tab.
    finish();
  }

  /** A capture went on to the chat or the story: the tab stays as it is. */
  @Override
  public void onCompleted() {}

  /** The tab has no entrance of its own to show. */
  @Override
  public void notifyEntrance() {}
}
