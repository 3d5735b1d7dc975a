/*
 * Builds a vertical bar with a title text over a body text. setAnswer fills both from an answer
 * and starts a 300 ms fade-in from transparent. When the fade ends, the bar calls its animListener
 * if one is set. stopAnim clears whatever animation is running on the bar.
 */
package com.tencent.biz.qqstory.storyHome.qqstorylist.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.biz.qqstory.storyHome.StoryHomeAnswerPushBarHandler$Answer;

/**
 * The bar that shows one pushed answer (its title and text), fading in; the listener hears when
 * the fade has ended.
 */
public class AnswerMsgBar
  extends LinearLayout
{
  /**
   * May stay null, in which case the end of each fade is ignored.
   */
  public AnswerMsgBar$AnimListener animListener;
  public TextView titleView;
  public TextView textView;

  public AnswerMsgBar(Context context)
  {
    this(context, null);
  }

  public AnswerMsgBar(Context context, AttributeSet attrs)
  {
    super(context, attrs);
    setOrientation(VERTICAL);
    this.titleView = new TextView(context);
    this.textView = new TextView(context);
    addView(this.titleView);
    addView(this.textView);
  }

  public void setAnswer(StoryHomeAnswerPushBarHandler$Answer answer)
  {
    this.titleView.setText(answer.title);
    this.textView.setText(answer.text);
    AlphaAnimation animation = new AlphaAnimation(0.0F, 1.0F);
    animation.setDuration(300L);
    animation.setAnimationListener(new Animation.AnimationListener()
    {
      public void onAnimationStart(Animation a) {}

      public void onAnimationRepeat(Animation a) {}

      public void onAnimationEnd(Animation a)
      {
        // The listener is read only when the fade ends, so a listener set after setAnswer still
        // hears that fade.
        if (AnswerMsgBar.this.animListener != null) {
          AnswerMsgBar.this.animListener.onAnimEnd();
        }
      }
    });
    // Each setAnswer starts a fresh fade, so calling it again mid-fade makes the bar start again
    // from fully transparent.
    startAnimation(animation);
  }

  public void stopAnim()
  {
    clearAnimation();
  }
}
