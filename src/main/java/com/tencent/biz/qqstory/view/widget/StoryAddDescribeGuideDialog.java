/*
 * Shows a borderless guide dialog on a transparent window, with a describe text and an image that
 * pulses over and over. Touches on the guide layout go to a DescribeGuideTouchListener. The
 * dismiss animation can only start through the static dismissWithAnimation. It stops the pulse,
 * fades the layout out over 300 ms and passes the end of the fade to a GuideDismissListener. A
 * flag makes repeat calls do nothing.
 */
package com.tencent.biz.qqstory.view.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import unnamed.GuideDismissListener;
import unnamed.DescribeGuideTouchListener;

public class StoryAddDescribeGuideDialog
  extends Dialog
{
  /**
   * Set when the fade-out starts and never cleared, so every later dismiss request is ignored for
   * this dialog instance.
   */
  private boolean isDismissing;
  private LinearLayout guideLayout;
  private ImageView guideImageView;
  private TextView describeTextView;
  
  /**
   * Static entry point to the private fade-out, for code outside this class; the same once-only
   * guard applies.
   */
  public static void dismissWithAnimation(StoryAddDescribeGuideDialog dialog)
  {
    dialog.playDismissAnimation();
  }
  
  public StoryAddDescribeGuideDialog(Context context)
  {
    super(context);
    // Must run before setContentView; Android rejects window feature requests after content is
    // added.
    super.requestWindowFeature(Window.FEATURE_NO_TITLE);
    super.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    View view = LayoutInflater.from(context).inflate(2130904207, null);
    // Android's outside-touch cancel closes the dialog directly, so that path skips the fade-out
    // animation.
    super.setCanceledOnTouchOutside(true);
    super.setContentView(view);
    this.guideLayout = ((LinearLayout)super.findViewById(2131301497));
    this.guideImageView = ((ImageView)super.findViewById(2131301498));
    this.describeTextView = ((TextView)super.findViewById(2131301499));
    // endless pulse: grow while fading out
    ScaleAnimation scaleAnimation = new ScaleAnimation(1.0F, 1.6F, 1.0F, 1.6F, Animation.RELATIVE_TO_SELF, 0.5F, Animation.RELATIVE_TO_SELF, 0.5F);
    scaleAnimation.setDuration(1000L);
    // The pulse runs until cleared on dismiss.
    scaleAnimation.setRepeatCount(Animation.INFINITE);
    AlphaAnimation alphaAnimation = new AlphaAnimation(0.8F, 0.0F);
    alphaAnimation.setDuration(1000L);
    alphaAnimation.setRepeatCount(Animation.INFINITE);
    // Both animations last 1000 ms and repeat forever, so they stay in step: each cycle the image
    // grows to 1.6 times its size about its center while its alpha drops from 0.8 to 0.
    AnimationSet animationSet = new AnimationSet(true);
    animationSet.addAnimation(alphaAnimation);
    animationSet.addAnimation(scaleAnimation);
    this.guideImageView.startAnimation(animationSet);
    this.guideLayout.setOnTouchListener(new DescribeGuideTouchListener(this));
  }
  
  private void playDismissAnimation()
  {
    if (!this.isDismissing)
    {
      this.isDismissing = true;
      this.guideImageView.clearAnimation();
      AlphaAnimation fadeOutAnimation = new AlphaAnimation(1.0F, 0.0F);
      fadeOutAnimation.setDuration(300L);
      // Keeps the layout at alpha 0 once the 300 ms fade ends, so it does not reappear before the
      // listener acts.
      fadeOutAnimation.setFillAfter(true);
      this.guideLayout.startAnimation(fadeOutAnimation);
      fadeOutAnimation.setAnimationListener(new GuideDismissListener(this));
    }
  }
  
  public void setDescribeText(String text)
  {
    this.describeTextView.setText(text);
  }
}
