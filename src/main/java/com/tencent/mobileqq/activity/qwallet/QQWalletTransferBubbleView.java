/*
 * Sets a bubble's background from a resource and tints it with one colour. It also remembers
 * whether the bubble belongs to a received message, so callers can read that back later.
 */
package com.tencent.mobileqq.activity.qwallet;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.widget.RelativeLayout;

/** A wallet-style bubble card: its background is a drawable tinted with the card's colour. */
public class QQWalletTransferBubbleView
  extends RelativeLayout
{
  private boolean incoming;

  public QQWalletTransferBubbleView(Context context)
  {
    super(context);
  }

  /** Sets the background resId tinted with color; incoming is true for a received message. */
  public void setBubbleBackground(int resId, int color, boolean incoming)
  {
    this.incoming = incoming;
    setBackgroundResource(resId);
    Drawable background = getBackground();
    if (background != null) {
      // mutate() gives this view its own drawable state, so the tint does not reach other views
      // drawn from the same resource. SRC_ATOP keeps the drawable's shape and transparency.
      background.mutate().setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
    }
  }

  public boolean isIncoming()
  {
    return this.incoming;
  }
}
