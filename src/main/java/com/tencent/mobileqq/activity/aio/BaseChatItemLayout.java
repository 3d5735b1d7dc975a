/*
 * Builds one chat row in code: a vertical stack of a time line over a horizontal line that holds
 * the face and the bubble container, plus the sending spinner and the failed icon on sent rows.
 * The same child views live as long as the row. bind only rearranges them when the side changes,
 * so a recycled row keeps its views and listeners. The bubble container holds a single content
 * view, replaced only when a different one is set. Send-state visibility depends on the side last
 * given to bind, so bind must come before setSendState.
 */
package com.tencent.mobileqq.activity.aio;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.tencent.qim.R;

/**
 * A row of the chat list: the time above (when the message shows one), then the face and the
 * bubble, on the left for a received message and on the right for a sent one, with the send state
 * (sending, or failed with a retry icon) next to the bubble.
 */
public class BaseChatItemLayout
  extends LinearLayout
{
  /** The widest a bubble's text may be, in pixels. */
  public static int textMaxWidth = 720;
  private final TextView timeView;
  private final LinearLayout line;
  private final ImageView faceView;
  private final FrameLayout bubbleContainer;
  private final ProgressBar sendingView;
  private final ImageView failedView;
  /**
   * The side the children are arranged for; it starts false to match the arrange(false) call in
   * the constructor.
   */
  private boolean send;

  public BaseChatItemLayout(Context context)
  {
    super(context);
    setOrientation(VERTICAL);
    // 6 dp, used both as the row's padding and as the bubble's side margins.
    int pad = AIOUtils.dp2px(6.0F, context);
    setPadding(pad, pad, pad, pad);
    this.timeView = new TextView(context);
    this.timeView.setId(R.id.chat_item_time);
    this.timeView.setGravity(Gravity.CENTER);
    this.timeView.setTextSize(12.0F);
    addView(this.timeView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    this.line = new LinearLayout(context);
    this.line.setGravity(Gravity.CENTER_VERTICAL);
    addView(this.line, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    // The face is 40 dp square; the spinner and the failed icon are half of that, 20 dp.
    int face = AIOUtils.dp2px(40.0F, context);
    this.faceView = new ImageView(context);
    this.faceView.setId(R.id.chat_item_face);
    this.faceView.setImageResource(R.drawable.recent_face_default);
    this.faceView.setLayoutParams(new LayoutParams(face, face));
    this.bubbleContainer = new FrameLayout(context);
    this.bubbleContainer.setId(R.id.chat_item_bubble);
    // LayoutParams here is LinearLayout's, since the children sit in LinearLayouts, so the line
    // applies these margins.
    LayoutParams bubbleParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    bubbleParams.leftMargin = pad;
    bubbleParams.rightMargin = pad;
    this.bubbleContainer.setLayoutParams(bubbleParams);
    this.sendingView = new ProgressBar(context);
    this.sendingView.setId(R.id.chat_item_sending);
    this.sendingView.setLayoutParams(new LayoutParams(face / 2, face / 2));
    this.failedView = new ImageView(context);
    this.failedView.setId(R.id.chat_item_failed);
    this.failedView.setImageResource(R.drawable.aio_send_failed);
    this.failedView.setContentDescription(context.getString(R.string.chat_send_failed));
    this.failedView.setLayoutParams(new LayoutParams(face / 2, face / 2));
    // Starts as a received row so the line has children before the first bind.
    arrange(false);
  }

  /** Puts the face, bubble and send state in the order of a sent (right) or received (left) message. */
  private void arrange(boolean send)
  {
    this.send = send;
    // Clearing first is needed because a view can have only one parent; the same views are then
    // added back in the new order.
    this.line.removeAllViews();
    if (send)
    {
      // Sent order, from left to right: spinner, failed icon, bubble, face, all pushed to the
      // right.
      this.line.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
      this.line.addView(this.sendingView);
      this.line.addView(this.failedView);
      this.line.addView(this.bubbleContainer);
      this.line.addView(this.faceView);
    }
    else
    {
      this.line.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
      // Received rows leave the spinner and the failed icon out of the line entirely.
      this.line.addView(this.faceView);
      this.line.addView(this.bubbleContainer);
    }
  }

  /** Lays the row out for a sent or received message, with time (null for none) above it. */
  public void bind(boolean send, CharSequence time)
  {
    // Rearranging only on a change avoids removing and re-adding the views on every bind of a
    // recycled row.
    if (send != this.send) {
      arrange(send);
    }
    this.timeView.setText(time);
    // GONE rather than INVISIBLE, so a row without a time takes no space for it.
    this.timeView.setVisibility(time == null ? GONE : VISIBLE);
  }

  /** The bubble's content view, or null before the first bind. */
  public View getBubbleView()
  {
    // Only child 0 is read; setBubbleView keeps the container at one child.
    return this.bubbleContainer.getChildCount() == 0 ? null : this.bubbleContainer.getChildAt(0);
  }

  public void setBubbleView(View bubble)
  {
    // When the same view is passed, nothing is removed, so reused content stays attached as it is.
    if (getBubbleView() != bubble)
    {
      this.bubbleContainer.removeAllViews();
      this.bubbleContainer.addView(bubble);
    }
  }

  public ImageView getFaceView()
  {
    return this.faceView;
  }

  /** Shows the sending spinner or the failed icon (a sent message only). */
  public void setSendState(boolean sending, boolean failed)
  {
    // On a received row both stay GONE whatever the flags say.
    this.sendingView.setVisibility((this.send) && (sending) ? VISIBLE : GONE);
    this.failedView.setVisibility((this.send) && (failed) ? VISIBLE : GONE);
  }

  public View getFailedView()
  {
    return this.failedView;
  }
}
