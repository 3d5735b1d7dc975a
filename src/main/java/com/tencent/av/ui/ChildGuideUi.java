/*
 * Shows and hides a guide overlay inside a container supplied by the caller during a video call.
 * Its layout is inflated into that container on first show, and the owning VideoControlUI is
 * notified on each show or hide. The activity is held through a weak reference, so inflation is
 * skipped once the activity has been collected. shouldShowGuide reads and sets a per-account
 * preference flag to tell whether the guide is being offered for the first time. clearReferences
 * drops most held objects, so it has to come after the last show or hide, since both use the
 * cleared container.
 */
package com.tencent.av.ui;

import android.content.SharedPreferences;
import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.tencent.av.VideoController;
import com.tencent.av.app.VideoAppInterface;
import com.tencent.common.app.BaseApplicationImpl;
import com.tencent.qphone.base.util.QLog;

import java.lang.ref.WeakReference;

public class ChildGuideUi
{
  Button guideButton = null;
  ViewGroup guideView = null;
  WeakReference<AVActivity> activityRef = null;
  VideoController videoController = null;
  VideoAppInterface appInterface = null;
  VideoControlUI controlUI = null;
  Resources resources = null;
  boolean showing = false;

  public ChildGuideUi(VideoAppInterface paramVideoAppInterface, AVActivity paramAVActivity, VideoControlUI paramVideoControlUI, ViewGroup paramViewGroup)
  {
    if (QLog.isDevelopLevel())
      QLog.d("ChildGuideUi", 2, "ChildGuideUi");
    this.activityRef = new WeakReference<AVActivity>(paramAVActivity);
    this.appInterface = paramVideoAppInterface;
    this.controlUI = paramVideoControlUI;
    this.guideView = paramViewGroup;
    // The controller is read right away, so the interface passed in must not be null.
    this.videoController = this.appInterface.getVideoController();
  }

  void initUI()
  {
    if (QLog.isDevelopLevel())
      QLog.d("ChildGuideUi", 2, "initUI");
    if ((this.activityRef != null) && (this.activityRef.get() != null))
    {
      AVActivity localAVActivity = (AVActivity)this.activityRef.get();
      if (localAVActivity != null)
      {
        localAVActivity.getLayoutInflater().inflate(2130903517, this.guideView);
        this.resources = localAVActivity.getResources();
      }
    }
    // This lookup runs even when the activity is gone; the button is then searched for in whatever
    // the container already holds.
    this.guideButton = ((Button)this.guideView.findViewById(2131298762));
  }

  void clearReferences()
  {
    // controlUI and the showing flag are left untouched.
    this.activityRef = null;
    this.appInterface = null;
    this.videoController = null;
    this.guideView = null;
    this.resources = null;
    this.guideButton = null;
  }

  void onCreate()
  {
  }

  void onDestroy()
  {
  }

  public boolean isShowing()
  {
    return this.showing;
  }

  public void show()
  {
    // the layout is inflated lazily on first show
    if ((this.resources == null) || (this.guideButton == null))
      initUI();
    // If the activity was collected, resources stays null, so initUI runs again on every later
    // show.
    this.showing = true;
    this.controlUI.onChildGuideShow();
    this.guideView.setVisibility(0);
  }

  public void hide()
  {
    this.showing = false;
    this.controlUI.onChildGuideHide();
    this.guideView.setVisibility(8);
  }

  void onViewClick(View paramView)
  {
    // Only the guide button's id leads to dismiss; a click on any other view is ignored.
    switch (paramView.getId())
    {
    default:
      return;
    case 2131298762:
    }
    dismiss();
  }

  boolean dismiss()
  {
    hide();
    return true;
  }

  // returns true only the first time for the current account and records that the guide was shown
  public boolean shouldShowGuide()
  {
    // The key is the prefix plus the account uin; with no app interface it stays the bare prefix,
    // which every account then shares.
    String str1 = "DoubleVideoChildLock_ShowGuide";
    SharedPreferences localSharedPreferences = BaseApplicationImpl.getContext().getSharedPreferences("com.tencent.av.count", 0);
    if (this.appInterface != null)
      str1 = str1 + this.appInterface.getCurrentAccountUin();
    if (localSharedPreferences.getInt(str1, 0) == 0)
    {
      // commit writes synchronously, so a second call right after this one already reads 1 and
      // returns false.
      localSharedPreferences.edit().putInt(str1, 1).commit();
      return true;
    }
    return false;
  }
}
