/*
 * Single-line TextView, ellipsized at the end, framed by a dashed rounded border that can flash.
 * startFlash builds one ValueAnimator from 1 to 0 on first use, attaches update and end listeners
 * created with this view, stores the caller's callback and restarts the animation. stopFlash drops
 * the callback, cancels the animation and restores the border's full opacity. The static accessors
 * expose the private border and callback outside the instance.
 */
package com.tencent.mobileqq.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

import com.tencent.mobileqq.activity.aio.AIOUtils;

import unnamed.FlashUpdateListener;
import unnamed.FlashAnimatorListener;

public class RemarkModifyTextView
  extends TextView
{
  private ValueAnimator animator;
  private RemarkModifyTextView$AnimationListener animationListener;
  private Drawable borderDrawable;
  
  public static Drawable getBorderDrawable(RemarkModifyTextView paramRemarkModifyTextView)
  {
    return paramRemarkModifyTextView.borderDrawable;
  }
  
  public static RemarkModifyTextView$AnimationListener getAnimationListener(RemarkModifyTextView paramRemarkModifyTextView)
  {
    return paramRemarkModifyTextView.animationListener;
  }
  
  public RemarkModifyTextView(Context paramContext)
  {
    this(paramContext, null);
  }
  
  public RemarkModifyTextView(Context paramContext, AttributeSet paramAttributeSet)
  {
    this(paramContext, paramAttributeSet, 0);
  }
  
  public RemarkModifyTextView(Context paramContext, AttributeSet paramAttributeSet, int paramInt)
  {
    super(paramContext, paramAttributeSet, paramInt);
    setSingleLine(true);
    setEllipsize(TextUtils.TruncateAt.END);
    // The same drawable serves as the background and is also what the flash works on, so it is
    // kept in a field.
    this.borderDrawable = createBorderDrawable();
    setBackground(this.borderDrawable);
  }
  
  private GradientDrawable createBorderDrawable()
  {
    // 1 dp stroke, dashed in 2 dp segments with 2 dp gaps, and 4 dp corners, all converted to
    // pixels.
    int strokeWidth = AIOUtils.dpToPx(1.0F, getResources());
    int strokeColor = getResources().getColor(2131427382);
    float dashWidth = AIOUtils.dpToPx(2.0F, getResources());
    float dashGap = AIOUtils.dpToPx(2.0F, getResources());
    float cornerRadius = AIOUtils.dpToPx(4.0F, getResources());
    GradientDrawable localGradientDrawable = new GradientDrawable();
    localGradientDrawable.setShape(0);
    localGradientDrawable.setStroke(strokeWidth, strokeColor, dashWidth, dashGap);
    localGradientDrawable.setCornerRadius(cornerRadius);
    return localGradientDrawable;
  }
  
  public void startFlash(RemarkModifyTextView$AnimationListener paramAnimationListener)
  {
    if (this.animator == null)
    {
      this.animator = ValueAnimator.ofFloat(1.0F, 0.0F);
      this.animator.setRepeatMode(2);
      // Ten repeats after the first run give 11 passes of 500 ms each, about 5.5 s in total.
      this.animator.setRepeatCount(10);
      this.animator.setDuration(500L);
      this.animator.addUpdateListener(new FlashUpdateListener(this));
      this.animator.addListener(new FlashAnimatorListener(this));
    }
    // Replaced even while a flash runs, so only the latest caller's callback is kept.
    this.animationListener = paramAnimationListener;
    if (this.animator != null)
    {
      // Cancelling before starting makes a running flash restart from the beginning.
      this.animator.cancel();
      this.animator.start();
    }
  }
  
  public void stopFlash()
  {
    this.animationListener = null;
    if (this.animator != null)
    {
      this.animator.cancel();
      // Reached only after a first startFlash has created the animator.
      if (this.borderDrawable != null) {
        this.borderDrawable.setAlpha(255);
      }
    }
  }
}
