/*
 * Shows a question-and-answer interactive sticker in the capture view and tracks the emoji pack it
 * depends on. onPrepare requests the pack from DoodleEmojiManager and registers a
 * DoodleEmojiDownloadEventReceiver, which writes progress, folder path and state back into this
 * object. bindView inflates the container from a ViewStub once. apply fills that container with a
 * QAWidget showing a random question and reports a page view. unapply empties the container and
 * removes the current interactive item from layout 0. The static accessors let the listener
 * objects reach the private layer index, question picker and edit dialog.
 */
package com.qq.im.capture.paster;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.view.Gravity;
import android.view.View;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.qq.im.capture.data.CaptureComboBase;
import com.qq.im.capture.util.DoodleLayoutConnector;
import com.tencent.biz.qqstory.model.SuperManager;
import com.tencent.biz.qqstory.support.report.StoryReportor;
import com.tencent.biz.qqstory.takevideo.doodle.layer.InteractPasterLayer;
import com.tencent.biz.qqstory.takevideo.doodle.layer.InteractPasterLayer$InteractItem;
import com.tencent.biz.qqstory.takevideo.doodle.layer.TextFaceEditLayer$LayerListener;
import com.tencent.biz.qqstory.takevideo.doodle.layer.VoteLayer$VoteItem;
import com.tencent.biz.qqstory.takevideo.doodle.layer.base.DoodleEditable;
import com.tencent.biz.qqstory.takevideo.doodle.model.DoodleEmojiManager;
import com.tencent.biz.qqstory.takevideo.doodle.ui.doodle.DoodleLayout;
import com.tencent.biz.qqstory.takevideo.doodle.ui.face.NormalFacePackage;
import com.tencent.biz.qqstory.takevideo.interact.CaptureInteractPasterEditDialog;
import com.tencent.biz.qqstory.takevideo.interact.InteractPasterItem$InteractPasterInfo;
import com.tencent.biz.qqstory.view.widget.QAWidget;
import com.tencent.mobileqq.utils.StringUtil;
import com.tencent.qphone.base.util.QLog;
import com.tribe.async.dispatch.Dispatchers;
import com.tribe.async.dispatch.IEventReceiver;

import java.util.HashMap;
import java.util.List;
import java.util.Random;

import unnamed.QAEditDialogDismissListener;
import unnamed.QALayerListener;
import unnamed.QAWidgetLayoutChangeListener;

public class CaptureComboInteractQAPaster
  extends CaptureComboBase
  implements DoodleEditable, IEventReceiver
{
  public static HashMap cache = new HashMap();
  Context context;
  CaptureInteractPasterEditDialog editDialog;
  FrameLayout container;
  public InteractPasterItem$InteractPasterInfo info;
  public float width;
  private int layerIndex;
  /**
   * These are question strings, cast to String when picked. A null or empty list means no question
   * is picked.
   */
  private List questions;
  public QAWidget qaWidget;
  View rootView;
  ViewStub stub;
  public float zoom;
  TextView hintView;
  String name;
  public float offsetX;
  public float offsetY;
  CaptureComboInteractQAPaster$DoodleEmojiDownloadEventReceiver downloadReceiver;
  NormalFacePackage facePackage;
  /**
   * Starts null. onPrepare downloads under this id, and the receiver matches events against it.
   */
  String pasterId = null;
  /**
   * Starts at 2. It becomes 1 after onPrepare or a progress event, 3 on finish or queryState, and
   * 2 again on a download error.
   */
  int state = 2;
  /**
   * Starting at -1 lets the first pick land on any index.
   */
  private int lastIndex = -1;
  /**
   * Created once per paster and attached to every edit dialog this paster opens.
   */
  DialogInterface.OnDismissListener dismissListener = new QAEditDialogDismissListener(this);
  public TextFaceEditLayer$LayerListener layerListener = new QALayerListener(this);
  
  // accessors for the listener classes outside this package
  public static int getLayerIndex(CaptureComboInteractQAPaster paramCaptureComboInteractQAPaster)
  {
    return paramCaptureComboInteractQAPaster.layerIndex;
  }
  
  public static String nextQuestion(CaptureComboInteractQAPaster paramCaptureComboInteractQAPaster)
  {
    return paramCaptureComboInteractQAPaster.pickRandomQuestion();
  }
  
  public static void showEditDialog(CaptureComboInteractQAPaster paramCaptureComboInteractQAPaster, int paramInt)
  {
    paramCaptureComboInteractQAPaster.openEditDialog(paramInt);
  }
  
  public CaptureComboInteractQAPaster(List paramList)
  {
    super(null);
    this.questions = paramList;
    if (QLog.isColorLevel()) {
      QLog.d("QComboQAPaster", 2, "CaptureComboInteractQAPaster create ,questions = " + paramList);
    }
  }
  
  public void bindView(View paramView)
  {
    if (this.rootView == null)
    {
      // Inflation happens only once, because rootView stays set afterwards. If the stub is not
      // found nothing is assigned, and a later call tries again.
      this.stub = ((ViewStub)paramView.findViewById(2131298699));
      if (this.stub != null)
      {
        this.rootView = this.stub.inflate();
        this.container = ((FrameLayout)this.rootView.findViewById(2131301919));
        this.hintView = ((TextView)this.rootView.findViewById(2131297419));
        this.hintView.setVisibility(View.GONE);
      }
    }
  }
  
  /**
   * Returns null for a null or empty list. Example: with three questions and lastIndex 1, a draw
   * of 1 is rejected and a draw of 2 returns the third question and stores 2.
   */
  private String pickRandomQuestion()
  {
    String str = null;
    if ((this.questions != null) && (this.questions.size() > 0))
    {
      int i = this.questions.size();
      Random localRandom = new Random();
      int j;
      // avoid repeating the previous question when there is another one to choose
      do
      {
        j = localRandom.nextInt(i);
      } while ((i > 1) && (j == this.lastIndex));
      str = (String)this.questions.get(j);
      this.lastIndex = j;
    }
    return str;
  }
  
  private void openEditDialog(int paramInt)
  {
    // A dialog still showing is dismissed first, so at most one edit dialog is open.
    if ((this.editDialog != null) && (this.editDialog.isShowing())) {
      dismissEditDialog();
    }
    // context is assigned in apply, so apply has to run before a dialog can be opened.
    this.editDialog = new CaptureInteractPasterEditDialog(this.context, 1002, this);
    this.editDialog.setPasterInfo(this.info);
    this.editDialog.setContentView(2130904485);
    this.editDialog.setOnDismissListener(this.dismissListener);
    this.editDialog.show();
  }
  
  private void dismissEditDialog()
  {
    if ((this.editDialog != null) && (this.editDialog.isShowing()))
    {
      this.editDialog.dismiss();
      this.editDialog = null;
    }
  }
  
  /**
   * Stores the edited info, then redraws the current item on layout 0's interact-paster layer with
   * the new bitmap, texts and text bounds. The item keeps its scale, rotation and translation. If
   * layout 0 is absent, only info changes.
   */
  public void applyInfo(InteractPasterItem$InteractPasterInfo paramInteractPasterInfo)
  {
    this.info = paramInteractPasterInfo;
    Bitmap localBitmap = paramInteractPasterInfo.bitmap;
    DoodleLayout localDoodleLayout = DoodleLayoutConnector.getInstance().getDoodleLayout(0);
    if (localDoodleLayout != null)
    {
      InteractPasterLayer localInteractPasterLayer = localDoodleLayout.getInteractPasterLayer();
      // The layer and its current item are both re-indexed with layerIndex before updateItem runs.
      localInteractPasterLayer.setItemIndex(this.layerIndex);
      VoteLayer$VoteItem localVoteItem = localInteractPasterLayer.currentItem;
      localVoteItem.setIndex(this.layerIndex);
      localInteractPasterLayer.updateItem(localBitmap, paramInteractPasterInfo.texts, paramInteractPasterInfo.textBounds, localVoteItem.scale, localVoteItem.rotation, localVoteItem.translateX, localVoteItem.translateY);
    }
  }
  
  @Override
  public synchronized int onPrepare()
  {
    // facePackage is created on the first call and reused afterwards.
    if (this.facePackage == null) {
      this.facePackage = new NormalFacePackage(this.pasterId);
    }
    ((DoodleEmojiManager)SuperManager.getInstance().getManager(8)).downloadEmoji(this.pasterId, false);
    notifyDownloadStart();
    // A fresh receiver bound to this paster is stored in downloadReceiver, which the receiver
    // later uses to unregister itself.
    this.downloadReceiver = new CaptureComboInteractQAPaster$DoodleEmojiDownloadEventReceiver(this);
    Dispatchers.get().registerSubscriber(this.downloadReceiver);
    this.state = 1;
    if (QLog.isColorLevel()) {
      QLog.d("QComboQAPaster", 2, "create mState=" + this.state + " id=" + this.pasterId);
    }
    return this.state;
  }
  
  @Override
  public synchronized int queryState()
  {
    // Reports 3 and stores it in state, whatever the download has reached.
    this.state = 3;
    return this.state;
  }
  
  @Override
  public synchronized float getProgress()
  {
    float progress = 1.0F;
    // Reads facePackage, so onPrepare must have run first. Once folderPath is set, the result
    // stays 1.0 and state becomes 3.
    if (!StringUtil.isEmpty(this.facePackage.folderPath)) {
      queryState();
    } else if ((this.facePackage.maxProgress != 100.0F) && (this.facePackage.maxProgress > 0.0F)) {
      progress = 1.0F * this.facePackage.currentProgress / this.facePackage.maxProgress;
    } else {
      progress = 0.0F;
    }
    return progress;
  }
  
  @Override
  public int apply(Activity paramActivity, int paramInt)
  {
    if (QLog.isColorLevel()) {
      QLog.d("QComboQAPaster", 2, "apply captureScene=" + paramInt);
    }
    // Each apply builds a new widget, which is centred in the container at its wrapped size.
    this.qaWidget = new QAWidget(paramActivity);
    this.context = paramActivity;
    FrameLayout.LayoutParams localLayoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
    localLayoutParams.gravity = Gravity.CENTER;
    this.qaWidget.getWidgetView().setLayoutParams(localLayoutParams);
    this.qaWidget.setTexts(new String[] { pickRandomQuestion() });
    DoodleLayoutConnector.getInstance().getDoodleLayout(0);
    // The container exists only after bindView has inflated the stub. Without it the widget is
    // built but never shown.
    if (this.container != null)
    {
      this.container.removeAllViews();
      this.container.addView(this.qaWidget.getWidgetView());
      this.qaWidget.getWidgetView().addOnLayoutChangeListener(new QAWidgetLayoutChangeListener(this, paramActivity));
    }
    else
    {
      QLog.d("QComboQAPaster", 1, "apply:interactQAPasterContainer is null, wtf?");
    }
    if (QLog.isColorLevel()) {
      QLog.d("QComboQAPaster", 2, "apply id=" + this.pasterId + " name=" + this.name);
    }
    // The page-view report is sent whether or not the widget was attached.
    StoryReportor.report("answer", "guide_pv", 0, 0, new String[0]);
    return 0;
  }
  
  @Override
  public void unapply(Activity paramActivity, int paramInt)
  {
    if (QLog.isColorLevel()) {
      QLog.d("QComboQAPaster", 2, "unApply captureScene=" + paramInt);
    }
    if (this.container != null) {
      this.container.removeAllViews();
    }
    // Layout 0 is used whatever captureScene is passed.
    DoodleLayout localDoodleLayout = DoodleLayoutConnector.getInstance().getDoodleLayout(0);
    if (localDoodleLayout != null)
    {
      if (localDoodleLayout.textEditor != null) {
        localDoodleLayout.textEditor.hide(true);
      }
      // Removes whichever item is current on the interact-paster layer, cast to InteractItem.
      localDoodleLayout.removeInteractItem((InteractPasterLayer$InteractItem)localDoodleLayout.getInteractPasterLayer().currentItem);
    }
  }
  
  @Override
  public boolean isValidate()
  {
    // True only while state is 1, that is, after onPrepare or a progress event and before a
    // finish, error or queryState.
    return this.state == 1;
  }
  
  public void setLayerIndex(int paramInt)
  {
    this.layerIndex = paramInt;
  }
  
  @Override
  public String toString()
  {
    return "NP@" + this.pasterId + "@" + hashCode();
  }
}
