/*
 * Hosts the editor. On create it reads the EditVideoParams from its intent and rejects a missing
 * or failing source with a toast and finish(). Otherwise it sets its layout and builds an
 * EditVideoPartManager over it. Later lifecycle steps reach the manager only when creation got
 * that far. It also serves the parts as their EditVideoUi: one progress dialog that each show
 * replaces, toasts, the content root the parts search for views, and the result that ends the
 * screen.
 */
package com.tencent.biz.qqstory.takevideo;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.tencent.biz.qqstory.takevideo.publish.GenerateContext;
import com.tencent.mobileqq.app.BaseActivity;
import com.tencent.mobileqq.widget.QQToast;
import com.tencent.qim.R;

/**
 * The editor of a captured video or picture: started with the EditVideoParams of the capture
 * (extra EditVideoParams.class.getName()), it hosts the editor's parts (EditVideoPartManager) over
 * its layout and hands them the screen's life. Params without a source end the screen.
 */
public class EditVideoActivity
  extends BaseActivity
  implements EditVideoUi
{
  /**
   * Stays null after a rejected start, which is why every lifecycle hook checks it before
   * forwarding.
   */
  private EditVideoPartManager partManager;
  private View rootView;
  /**
   * At most one dialog is kept; null when none is showing.
   */
  private ProgressDialog progress;

  public EditVideoPartManager getPartManager()
  {
    return this.partManager;
  }

  @Override
  protected boolean doOnCreate(Bundle savedInstanceState)
  {
    super.doOnCreate(savedInstanceState);
    EditVideoParams params = getIntent().getParcelableExtra(EditVideoParams.class.getName());
    // The null check on params comes first; getError then covers both a null source and a source
    // that reports it cannot be edited.
    if ((params == null) || (params.getError() != null))
    {
      QQToast.makeText(this, getString(R.string.capedit_bad_source), 0).show();
      finish();
      return false;
    }
    setContentView(R.layout.capedit_edit_video);
    // The parts search this content root through findView, not the layout's own root.
    this.rootView = findViewById(android.R.id.content);
    this.partManager = new EditVideoPartManager();
    // initialize hands over this screen and the params. createParts reads editVideoParams.extras
    // and the manager's onViewCreated reads ui, so these two calls keep this order.
    this.partManager.initialize(this, params);
    this.partManager.onViewCreated();
    return true;
  }

  @Override
  protected void doOnStart()
  {
    if (this.partManager != null) {
      this.partManager.onStart();
    }
  }

  @Override
  protected void doOnResume()
  {
    if (this.partManager != null) {
      this.partManager.onResume();
    }
  }

  @Override
  protected void doOnPause()
  {
    if (this.partManager != null) {
      this.partManager.onPause();
    }
  }

  @Override
  protected void doOnStop()
  {
    if (this.partManager != null) {
      this.partManager.onStop();
    }
  }

  @Override
  protected void doOnDestroy()
  {
    // The dialog is dismissed before the parts are torn down.
    hideProgress();
    if (this.partManager != null) {
      this.partManager.onDestroy();
    }
  }

  /** What the edit made goes back to the capture screen in the generate context's intent. */
  public Intent getPublishIntent(GenerateContext context)
  {
    return new Intent(context.intent);
  }

  public void showProgress(CharSequence msg, boolean cancelable, long delayMills)
  {
    showProgressWithListener(msg, cancelable, delayMills, null);
  }

  public void showProgressWithListener(CharSequence msg, boolean cancelable, long delayMills, DialogInterface.OnDismissListener listener)
  {
    // Any dialog already showing is dismissed first, so repeated calls never stack dialogs;
    // listener may be null when called from showProgress.
    hideProgress();
    this.progress = new ProgressDialog(this);
    this.progress.setMessage(msg);
    this.progress.setCancelable(cancelable);
    this.progress.setOnDismissListener(listener);
    this.progress.show();
  }

  public void hideProgress()
  {
    // Only a showing dialog is dismissed, but the reference is dropped either way, so repeat calls
    // or calls with no dialog do nothing.
    if ((this.progress != null) && this.progress.isShowing()) {
      this.progress.dismiss();
    }
    this.progress = null;
  }

  public void showMessage(CharSequence message)
  {
    QQToast.makeText(this, message, 0).show();
  }

  public Context getActivityContext()
  {
    return this;
  }

  public View getEditRootView()
  {
    return this.rootView;
  }

  /** A part's result ends the edit: it goes back to the screen that started the editor. */
  public void onEditActivityResult(int requestCode, Intent data, int resultCode, int destinationCode)
  {
    // Only resultCode and data reach the screen that started the editor.
    setResult(resultCode, data);
    finish();
  }
}
