/*
 * Shows a guide bubble, a styled TextView, centered just above an anchor view. It is placed either
 * as a child of a RelativeLayout or, when no parent is given, in a PopupWindow at screen
 * coordinates. requestShowHint checks eligibility and posts a delayed task on the anchor;
 * showFaceGuide rechecks, reuses or builds the text view, clears any earlier bubble through
 * removeGuide and then places it. disableGuide records the guide as shown, both in the session and
 * through UITools, so later eligibility checks refuse. release must be the last call, since it
 * nulls the anchor that the other methods dereference.
 */
package com.tencent.av.ui;

import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.av.app.VideoAppInterface;
import com.tencent.av.opengl.effects.EffectsRenderController;
import com.tencent.av.utils.UITools;
import com.tencent.mobileqq.R;
import com.tencent.mobileqq.activity.aio.AIOUtils;
import com.tencent.qphone.base.util.QLog;

import java.lang.ref.WeakReference;

import unnamed.GlobalLayoutListener;
import unnamed.ShowHintRunnable;
import unnamed.HideUiRunnable;
import unnamed.PreDrawListener;
import unnamed.GuideClickListener;

public class EffectSettingBtn  {
  /* 气泡提示 */
  public PopupWindow popupWindow;
  
  // AVActivity
  WeakReference activityRef = null;
  
  /* 应用接口 */  
  public VideoAppInterface appInterface = null;
  
  /* 气泡外部是否可触摸 */
  boolean outsideTouchable = false;
  
  public boolean showing = false;
  
  /**
   * Description: 提示新功能气泡
   */
  private Runnable showHintTask = new ShowHintRunnable(this);
  
  /**
   * Description: 3秒后自动隐藏UI
   */
  private Runnable hideUiTask = new HideUiRunnable(this);
  
  /* 气泡锚点控件 */
  public View anchorView;
  
  /* 布局父对象 */
  RelativeLayout parentLayout;

  public EffectSettingBtn(VideoAppInterface app, AVActivity avActivity, RelativeLayout parent,
      View host) {
    // A weak reference lets the activity be collected even while this object is still held.
    activityRef = new WeakReference(avActivity);
    appInterface = app;
    anchorView = host;
    parentLayout = parent;
    anchorView.getViewTreeObserver().addOnGlobalLayoutListener(new GlobalLayoutListener(this));
  }
  
  public void disableGuide() {
    // Setting the session flag makes canShowGuide(true) return false from now on; the bubble on
    // screen is then removed.
    appInterface.getVideoController().getSessionInfo().hasShownEffectGuide = true;

    UITools.markEffectGuideShown(appInterface);
      
    removeGuide();
  }
  public void requestShowHint() {
    scheduleShowHint();
  }
  
  public void hideGuide() {
    removeGuide();
  }
  
  /**
   * Shared teardown for both display modes. The popup is dismissed and dropped, and an in-layout
   * bubble is hidden but not removed, so attachToParent can reuse it. The bubble's click listener
   * is cleared, and a pending show task is cancelled.
   */
  private void removeGuide() {
    if (popupWindow != null) {
      popupWindow.dismiss();
      popupWindow = null;
    }
    
    if (parentLayout != null) {
      TextView guideTextView = (TextView) parentLayout.findViewById(R.id.guide_text_view);
      if (guideTextView != null) {
        guideTextView.setVisibility(View.GONE);
        guideTextView.setOnClickListener(null);
      }      
    }
    
    
    anchorView.removeCallbacks(showHintTask);
  }
    
  /**
   * Returns false when the guide was already shown or UITools refuses it (checked only if the
   * argument is true), when the anchor is not visible or is disabled, or when effects are
   * unavailable; every check must pass.
   */
  private boolean canShowGuide(boolean checkHasShowedGuide){
    if(checkHasShowedGuide && (appInterface.getVideoController().getSessionInfo().hasShownEffectGuide
        || !UITools.canShowEffectGuide(appInterface))){
      return false;
    }
    
    if (anchorView.getVisibility() != View.VISIBLE) {
      return false;
    }
    
    if (!anchorView.isEnabled()){
      return false;
    }
    
    if (!EffectsRenderController.isEffectAvailable()){
      return false;
    }
      
    return true;
  }
  private void scheduleShowHint() {
    if(canShowGuide(true)){
      // Removing first keeps at most one pending show task, so repeated requests restart the
      // one-second delay instead of stacking.
      anchorView.removeCallbacks(showHintTask);
      anchorView.postDelayed(showHintTask, 1000);
    }
  }  
  
  void release() {
    // removeGuide runs before anchorView is nulled because it calls removeCallbacks on the anchor.
    removeGuide();
    activityRef = null;
    appInterface = null;
    anchorView.removeCallbacks(hideUiTask);
    anchorView = null;
  }
  
  /** 显示UI,3秒后隐藏 */
  private void showSettingUi() {
    EffectSettingUi.onEnter(appInterface);
    // The hide task is posted on the anchor so that release can cancel it with removeCallbacks.
    anchorView.postDelayed(hideUiTask, 3000);
  }
  
  @SuppressWarnings({ "deprecation"})
  
  /**
   * Description: 显示人脸引导气泡
   */
  private void showFaceGuide() {
    if(canShowGuide(true) == false)
      return;
    
    TextView guideTextView = null;
    // Reuses the text view already added to the parent, if there is one, so repeated shows do not
    // add duplicates.
    if (parentLayout != null) {
      guideTextView = (TextView) parentLayout.findViewById(R.id.guide_text_view);
    }
        
    if(guideTextView == null){
      guideTextView = new TextView(anchorView.getContext());      
      guideTextView.setBackgroundResource(R.drawable.effect_setting_guide);
      guideTextView.setText("\u5de6\u53f3\u5206\u5c4f\uff0c\u4e92\u52a8\u66f4\u6709\u8da3\u3002");
      guideTextView.setTextColor(0xffffffff);
      guideTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
      guideTextView.setPadding(0, 0, 0, 0);
      guideTextView.setId(R.id.guide_text_view);
      guideTextView.setPadding(
          AIOUtils.dp2px(9.25f,anchorView.getResources()), 
          AIOUtils.dp2px(6.5f, anchorView.getResources()),
          AIOUtils.dp2px(1, anchorView.getResources()),
          AIOUtils.dp2px(14.5f, anchorView.getResources()));      
    }
    // A new pre-draw listener is added each time this runs, including on a reused view.
    guideTextView.getViewTreeObserver().addOnPreDrawListener(new PreDrawListener(this, guideTextView));
    // removeGuide hides the view and clears its click listener. The placement below must therefore
    // make it visible again, and the click listener has to be set afterwards.
    removeGuide();
    

    if (parentLayout == null) {
      showAsPopup(guideTextView);
    } else {
      attachToParent(guideTextView);
    } 

    
    guideTextView.setOnClickListener(new GuideClickListener(this));
  }
  
  private void attachToParent(TextView guideTextView) { 
    // A view already in the parent only needs to be made visible again; it keeps the layout params
    // and margins from its first placement.
    if (parentLayout.findViewById(R.id.guide_text_view) != null) {
      guideTextView.setVisibility(View.VISIBLE);
    } else {
      guideTextView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
      int w = guideTextView.getMeasuredWidth();
      int h = guideTextView.getMeasuredHeight();

      int[] host = new int[2];
      anchorView.getLocationOnScreen(host);
      
      int[] parent = new int[2];
      parentLayout.getLocationOnScreen(parent);
      
      int[] cur = {
          host[0] - parent[0],
          host[1] - parent[1]
      };      
      // Centers the bubble over the anchor within the parent. With an anchor offset of 100, an
      // anchor width of 60 and a bubble width of 120, x = (200 + 60 - 120) / 2 = 70. The division
      // is done in integers before the result becomes a float.
      float x = (cur[0] * 2 + anchorView.getWidth() - w) / 2;

      // Puts the bubble's bottom edge on the anchor's top edge. An anchor offset of 400 and a
      // bubble height of 80 give y = 320; the dp2px term adds nothing at zero.
      float y = cur[1] - h + AIOUtils.dp2px(0, anchorView.getResources()); 
      
      QLog.d("qav_face_guide", 1, String.format("host(%s, %s)," +
          " Parent(%s, %s), cur(%s, %s), " +
          "dest(%s, %s), textview(%s, %s)", host[0], host[1],
          parent[0], parent[1],
          cur[0], cur[1],
          x, y,
          w, h));

      RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
          RelativeLayout.LayoutParams.WRAP_CONTENT, 
          RelativeLayout.LayoutParams.WRAP_CONTENT);

      // The bubble's position comes from the left and top margins, which are the float x and y
      // truncated to int.
      layoutParams.addRule(RelativeLayout.ALIGN_LEFT);
      layoutParams.addRule(RelativeLayout.ALIGN_TOP);
      layoutParams.setMargins((int)x, (int)y, 0, 0);
      parentLayout.addView(guideTextView, layoutParams);
    }
  }

  private void showAsPopup(TextView guideTextView) {
    popupWindow = new PopupWindow(anchorView.getContext());
    popupWindow.setBackgroundDrawable(null);
    popupWindow.setContentView(guideTextView);

    popupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
    popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
    popupWindow.setOutsideTouchable(outsideTouchable);
    popupWindow.setAnimationStyle(R.style.AnimationEffectPopupWindow);

    guideTextView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
    int w = guideTextView.getMeasuredWidth();
    int h = guideTextView.getMeasuredHeight();

    int[] host = new int[2];
    anchorView.getLocationOnScreen(host);

    // Uses the same centering as attachToParent but in screen coordinates, since showAtLocation
    // with NO_GRAVITY takes absolute positions.
    int x = (host[0] * 2 + anchorView.getWidth() - w) / 2;
    int y = host[1] - h + AIOUtils.dp2px(0, anchorView.getResources()); 

    popupWindow.showAtLocation(anchorView, Gravity.NO_GRAVITY, x, y);
  }
}
