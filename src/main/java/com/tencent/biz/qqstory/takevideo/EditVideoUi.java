/*
 * The contract a host offers its parts: progress and toast feedback, the root view the parts
 * search, the publish intent, and the call that ends the edit with a result. getActivity and
 * getContext both derive from getActivityContext. A host must therefore return an Activity there,
 * or getActivity's cast throws ClassCastException.
 */
package com.tencent.biz.qqstory.takevideo;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;

import com.tencent.biz.qqstory.takevideo.publish.GenerateContext;
import com.tencent.mobileqq.app.ThreadManager;

import mqq.os.MqqHandler;

/**
 * The screen or fragment that hosts an EditVideoPartManager and its parts.
 */
public interface EditVideoUi
{
  Intent getPublishIntent(GenerateContext context);

  void showProgress(CharSequence msg, boolean cancelable, long delayMills);

  void showProgressWithListener(CharSequence msg, boolean cancelable, long delayMills, DialogInterface.OnDismissListener listener);

  void hideProgress();

  void showMessage(CharSequence message);

  Context getActivityContext();

  View getEditRootView();

  void onEditActivityResult(int requestCode, Intent data, int resultCode, int destinationCode);

  default Activity getActivity()
  {
    return (Activity)getActivityContext();
  }

  default Context getContext()
  {
    return getActivityContext();
  }

  /** The UI thread's handler, one for every part, so that a part can remove what it posted. */
  default MqqHandler getHandler()
  {
    return ThreadManager.getUIHandler();
  }
}
