/*
 * Callbacks for the start, repeats and end of a frame animation.
 */
package com.qq.im.profile.collection.ui.widget;

public abstract interface FrameAnimation$AnimationListener
{
  public abstract void onAnimationRepeat();

  public abstract void onAnimationStart();

  public abstract void onAnimationEnd();
}
