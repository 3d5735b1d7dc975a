/*
 * Text view that keeps its click listener to itself instead of handing it to TextView, so the
 * framework's own click handling never calls it. A long click tags the view as selected. Each
 * finger lift posts AnimationTextViewRefreshTask, built with this view, after the double-tap
 * timeout.
 */
package com.tencent.mobileqq.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.TextView;

import com.tencent.qim.R;

import unnamed.AnimationTextViewRefreshTask;

/**
 * The text of a chat bubble. A tap reaches the click listener once the double-tap time has passed
 * (AnimationTextViewRefreshTask), and not when the touch ended a long press.
 */
public class AnimationTextView
  extends TextView
{
  public boolean clickEnabled = true;
  public OnClickListener clickListener;

  public AnimationTextView(Context context)
  {
    super(context);
  }

  public AnimationTextView(Context context, AttributeSet attrs)
  {
    super(context, attrs);
  }

  @Override
  public void setOnClickListener(OnClickListener listener)
  {
    // Not passed to super, so this call does not make the view clickable.
    this.clickListener = listener;
  }

  @Override
  public boolean performLongClick()
  {
    setTag(R.id.animation_text_view_selected, Boolean.TRUE);
    return super.performLongClick();
  }

  @Override
  public boolean onTouchEvent(MotionEvent event)
  {
    boolean handled = super.onTouchEvent(event);
    if (event.getAction() == MotionEvent.ACTION_UP) {
      // Posted on every ACTION_UP, including the one that ends a long press.
      postDelayed(new AnimationTextViewRefreshTask(this), ViewConfiguration.getDoubleTapTimeout());
    }
    // Claims the whole gesture when a listener is set, so the later events of that touch still
    // come here.
    return handled || this.clickListener != null;
  }
}
