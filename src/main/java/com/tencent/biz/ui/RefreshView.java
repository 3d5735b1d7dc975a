/*
 * The header TextView is child 0, added in the constructor. The scrolling content must be added
 * next, as child 1. onInterceptTouchEvent takes over downward moves only while the content is at
 * its top. onTouchEvent then slides the content down by half the finger's travel. On release, a
 * pull at least the header's height starts a refresh; a shorter one resets. While refreshing, no
 * new pull is intercepted, and the content stays offset until onRefreshComplete. The inner Header
 * adapts the TextView to IPullRefreshHeader for callers.
 */
package com.tencent.biz.ui;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * Pull-to-refresh around a scrolling view (the web page): pulling down while the content is at its
 * top shows the header; letting go past the header's height refreshes until onRefreshComplete.
 */
public class RefreshView
  extends FrameLayout
{
  /**
   * Callers drive the header's text and colours through this interface, never touching the
   * TextView directly.
   */
  public final IPullRefreshHeader pullRefreshHeader;
  private final TextView header;
  private RefreshView$OnRefreshListener listener;
  private boolean scrollEnabled = true;
  /**
   * Set when a refresh starts; cleared only by onRefreshComplete, including the reset after a
   * short pull.
   */
  private boolean refreshing;
  /**
   * Recorded on ACTION_DOWN in onInterceptTouchEvent, the only place it is set.
   */
  private float downY;
  /**
   * The content's downward offset in pixels: half the finger's travel, never negative.
   */
  private float pull;

  public RefreshView(Context context)
  {
    super(context);
    this.header = new TextView(context);
    this.header.setGravity(Gravity.CENTER);
    this.header.setVisibility(GONE);
    // The header is 56dp tall, which is also the refresh threshold: at density 3 that is 168
    // pixels.
    addView(this.header, new LayoutParams(LayoutParams.MATCH_PARENT, (int) (56 * context.getResources().getDisplayMetrics().density)));
    this.pullRefreshHeader = new Header();
  }

  public void setOnRefreshListener(RefreshView$OnRefreshListener listener)
  {
    this.listener = listener;
  }

  /** Off: the content does not scroll (touches are kept from it). */
  public void setScrollEnabled(boolean enabled)
  {
    this.scrollEnabled = enabled;
  }

  public void onRefreshComplete()
  {
    this.refreshing = false;
    this.header.setVisibility(GONE);
    this.pull = 0;
    // With pull at 0 the content slides back to its resting place.
    applyPull();
  }

  private View content()
  {
    // Index 1 because the header is child 0; this is null until the content has been added.
    return getChildCount() > 1 ? getChildAt(1) : null;
  }

  @Override
  public boolean onInterceptTouchEvent(MotionEvent ev)
  {
    if (!this.scrollEnabled) {
      // Disabled: every event is taken here, so the content never scrolls or gets taps.
      return true;
    }
    if (ev.getAction() == MotionEvent.ACTION_DOWN) {
      this.downY = ev.getY();
    }
    View content = content();
    // Only a downward move, with a listener, no refresh running, and content that cannot scroll
    // further up (canScrollVertically(-1) is false), is taken over.
    return this.listener != null && !this.refreshing && ev.getAction() == MotionEvent.ACTION_MOVE && ev.getY() > this.downY && content != null && !content.canScrollVertically(-1);
  }

  @Override
  public boolean onTouchEvent(MotionEvent ev)
  {
    if (!this.scrollEnabled || this.listener == null) {
      // Disabled, the event is consumed; with no listener, it is left unhandled.
      return !this.scrollEnabled;
    }
    switch (ev.getAction())
    {
    case MotionEvent.ACTION_MOVE:
      // Halving damps the pull: a 400-pixel drag gives a pull of 200, past the 168 threshold at
      // density 3.
      this.pull = Math.max(0, ev.getY() - this.downY) / 2;
      this.header.setVisibility(VISIBLE);
      applyPull();
      return true;
    case MotionEvent.ACTION_UP:
    case MotionEvent.ACTION_CANCEL:
      // The pull is left in place during the refresh, so the content stays shifted until
      // onRefreshComplete.
      if (this.pull >= this.header.getLayoutParams().height)
      {
        this.refreshing = true;
        this.listener.onRefresh();
      }
      else
      {
        onRefreshComplete();
      }
      return true;
    default:
      return true;
    }
  }

  private void applyPull()
  {
    View content = content();
    if (content != null) {
      content.setTranslationY(this.pull);
    }
  }

  /** The header: a line of text (0 success tip, 1 failure tip). */
  private class Header
    implements IPullRefreshHeader
  {
    private long lastRefreshTime;

    public long getLastRefreshTime() { return this.lastRefreshTime; }
    public View getHeaderView() { return RefreshView.this.header; }
    /**
     * Setting any tip also stamps the current time as the last refresh time.
     */
    public void setTipText(int state, String text) { RefreshView.this.header.setText(text); this.lastRefreshTime = System.currentTimeMillis(); }
    public void setPullDistance(long distance) {}
    public void setRefreshTime(long time) { this.lastRefreshTime = time; }
    public void setRefreshingTime(long time) {}
    public void reset() { RefreshView.this.header.setText(""); }
    public void setHeaderBgColor(int color) { RefreshView.this.header.setBackgroundColor(color); }
    public void setHeaderBgRes(int res) { RefreshView.this.header.setBackgroundResource(res); }
    public void setHeaderBgDrawable(Drawable drawable) { RefreshView.this.header.setBackground(drawable); }
    public void setTextColor(int c1, int c2, int c3, int c4, int c5) { RefreshView.this.header.setTextColor(c1); }
  }
}
