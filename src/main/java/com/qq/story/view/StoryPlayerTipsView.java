/*
 * A centered text view in white that starts hidden. setTipsType stores the type and picks its
 * text; the caller makes it visible and wires a tap through setOnTipsClickListener.
 */
package com.qq.story.view;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.tencent.qim.R;

/**
 * The tip over the player's pages: 0 nothing to play, 1 loading failed (a tap retries), 3 the
 * video is no longer shown.
 */
public class StoryPlayerTipsView
  extends TextView
{
  public int tipsType;

  public StoryPlayerTipsView(Context context)
  {
    super(context);
    setGravity(Gravity.CENTER);
    setTextColor(0xFFFFFFFF);
    setVisibility(View.GONE);
  }

  public void setTipsType(int type)
  {
    this.tipsType = type;
    // Any type other than 1 or 3, including 0, shows the empty text.
    int text = R.string.storytab_tips_empty;
    if (type == 1) {
      text = R.string.storytab_tips_retry;
    } else if (type == 3) {
      text = R.string.storytab_tips_expired;
    }
    setText(text);
  }

  public void setOnTipsClickListener(View.OnClickListener listener)
  {
    setOnClickListener(listener);
  }
}
