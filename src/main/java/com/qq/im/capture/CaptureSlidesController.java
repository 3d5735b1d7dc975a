/*
 * Fades a slides container in and out and forwards clicks on one of its children to the capture
 * unit. The show and hide alpha animators are built on first use and last 400 ms. Each of
 * showSlides and hideSlides cancels the other's running animator before starting its own, so the
 * two never drive alpha at once. The hide animator's listener is given this controller, and the
 * static accessor exposes the private container to code outside the class.
 */
package com.qq.im.capture;

import android.animation.ObjectAnimator;
import android.view.View;
import android.view.ViewGroup;

import com.qq.im.QIMCameraCaptureUnit;

import unnamed.HideAnimationListener;

public class CaptureSlidesController
  implements View.OnClickListener
{
  QIMCameraCaptureUnit captureUnit;
  ObjectAnimator showAnimator;
  ObjectAnimator hideAnimator;
  private ViewGroup slidesContainer;
  
  public static ViewGroup getSlidesContainer(CaptureSlidesController paramCaptureSlidesController)
  {
    return paramCaptureSlidesController.slidesContainer;
  }
  
  public CaptureSlidesController(View paramView, QIMCameraCaptureUnit paramQIMCameraCaptureUnit)
  {
    this.slidesContainer = ((ViewGroup)paramView.findViewById(2131300432));
    this.captureUnit = paramQIMCameraCaptureUnit;
    this.slidesContainer.findViewById(2131300680).setOnClickListener(this);
  }
  
  public void hideSlides()
  {
    if (this.hideAnimator == null)
    {
      this.hideAnimator = ObjectAnimator.ofFloat(this.slidesContainer, "alpha", new float[] { 1.0F, 0.0F }).setDuration(400L);
      this.hideAnimator.addListener(new HideAnimationListener(this));
    }
    if ((this.showAnimator != null) && (this.showAnimator.isRunning())) {
      this.showAnimator.cancel();
    }
    this.hideAnimator.start();
  }
  
  public void onClick(View paramView)
  {
    if (paramView.getId() == 2131300680) {
      this.captureUnit.handleSlidesClick((String)null);
    }
  }
  
  public void showSlides()
  {
    if (this.showAnimator == null) {
      this.showAnimator = ObjectAnimator.ofFloat(this.slidesContainer, "alpha", new float[] { 0.0F, 1.0F }).setDuration(400L);
    }
    if ((this.hideAnimator != null) && (this.hideAnimator.isRunning())) {
      this.hideAnimator.cancel();
    }
    // Visibility 0 is View.VISIBLE; it is set before the fade starts so the container is on screen
    // even if it had been hidden.
    this.slidesContainer.setVisibility(0);
    this.showAnimator.start();
  }
}
