/*
 * Stacks a hidden refresh header, a RecyclerView that takes the spare height, and a footer driven
 * by a LoadingMoreHelper in one vertical layout. A touch listener on the inner list tracks a drag
 * that starts while the list is at its top. It shows the header on a downward pull and tells the
 * listener each time the pull crosses the threshold. On release past it, it asks for a refresh;
 * the caller then ends it with finishRefresh. With no listener set, touches are ignored and the
 * header never appears.
 */
package com.tencent.biz.qqstory.view.pull2refresh;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.biz.qqstory.view.widget.LoadingMoreHelper;
import com.tencent.mobileqq.widget.PullRefreshHeader;

/**
 * A RecyclerView with a pull-to-refresh header above it and a load-more footer below: a pull down
 * of more than a fifth of its height from the top refreshes.
 */
public class XRecyclerView
  extends LinearLayout
  implements View.OnTouchListener
{
  private final PullRefreshHeader header;
  private final RecyclerView recyclerView;
  private final LoadingMoreHelper loadMoreHelper;
  private PullToRefreshListener listener;
  /**
   * Y of the touch down, or -1 when the gesture did not start at the top of the list and must not
   * pull the header.
   */
  private float downY = -1;
  /**
   * Whether the current pull is past the threshold, so the listener hears only the crossings, not
   * every move event.
   */
  private boolean released;

  public XRecyclerView(Context context, AttributeSet attrs)
  {
    super(context, attrs);
    setOrientation(VERTICAL);
    this.header = new PullRefreshHeader(context);
    this.header.setVisibility(GONE);
    addView(this.header, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    this.recyclerView = new RecyclerView(context);
    // Height 0 with weight 1 makes the list take whatever height the header and footer leave.
    addView(this.recyclerView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
    TextView footer = new TextView(context);
    footer.setGravity(Gravity.CENTER);
    addView(footer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    // The helper watches this list's scrolling and writes its loading state into the footer text.
    this.loadMoreHelper = new LoadingMoreHelper(this.recyclerView, footer);
    // onTouch always returns false, so the RecyclerView still scrolls normally under the pull
    // tracking.
    this.recyclerView.setOnTouchListener(this);
  }

  public RecyclerView getRecyclerView()
  {
    return this.recyclerView;
  }

  public LoadingMoreHelper getLoadMoreHelper()
  {
    return this.loadMoreHelper;
  }

  public void setPullToRefreshListener(PullToRefreshListener listener)
  {
    this.listener = listener;
  }

  /** The refresh ended: the header shows the result and goes. */
  public void finishRefresh(boolean success)
  {
    if (this.listener != null) {
      this.listener.onRefreshResult(this.header, success);
    }
    this.header.setVisibility(GONE);
  }

  public boolean onTouch(View view, MotionEvent event)
  {
    if (this.listener == null) {
      return false;
    }
    switch (event.getAction())
    {
    case MotionEvent.ACTION_DOWN:
      // canScrollVertically(-1) is true when the list can still scroll up, meaning it is not at
      // its top, so the gesture is ignored.
      this.downY = this.recyclerView.canScrollVertically(-1) ? -1 : event.getY();
      this.released = false;
      break;
    case MotionEvent.ACTION_MOVE:
      // A gesture that began away from the top does nothing on move.
      if (this.downY < 0) {
        break;
      }
      // getHeight() / 5 is integer division: on a 1000px view the pull must exceed 200px.
      boolean far = event.getY() - this.downY > getHeight() / 5;
      if (event.getY() > this.downY)
      {
        this.header.setVisibility(VISIBLE);
        // Only a change of side fires a callback: passing 200px calls onReleaseToRefresh once, and
        // dragging back under it calls onPullToRefresh.
        if (far != this.released)
        {
          this.released = far;
          if (far) {
            this.listener.onReleaseToRefresh(this.header);
          } else {
            this.listener.onPullToRefresh(this.header);
          }
        }
      }
      break;
    case MotionEvent.ACTION_UP:
    case MotionEvent.ACTION_CANCEL:
      // A cancel counts like a lift, so a cancelled gesture past the threshold also starts a
      // refresh; any other ending hides the header.
      if ((this.downY >= 0) && (this.released)) {
        this.listener.onRefresh(this.header);
      } else {
        this.header.setVisibility(GONE);
      }
      // Both fields are reset so the next gesture starts fresh.
      this.downY = -1;
      this.released = false;
      break;
    }
    return false;
  }
}
