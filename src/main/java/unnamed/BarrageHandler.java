/*
 * The static helpers keep the step count and the height scrolled. Each tick adds the view's
 * scrollDistance, which the constructor sets. Message handling stops once the view, held weakly,
 * has been collected.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.tencent.mobileqq.apollo.barrage.BarrageView;

import java.lang.ref.WeakReference;

/**
 * Drives a barrage's scrolling: message 100 is one scroll step, 101 tells that no more can be
 * scrolled. It counts the steps and the height scrolled so far.
 */
public class BarrageHandler
  extends Handler
{
  private final WeakReference viewRef;
  private final int scrollMode;
  private int tickCount;
  private int scrollHeight;
  private boolean pausePending;

  public BarrageHandler(BarrageView view, int scrollMode)
  {
    super(Looper.getMainLooper());
    this.viewRef = new WeakReference(view);
    this.scrollMode = scrollMode;
    // one row (and its divider) per step
    view.scrollDistance = BarrageView.itemHeight + view.getDividerHeight();
  }

  public static void setTickCount(BarrageHandler handler, int count)
  {
    handler.tickCount = count;
  }

  public static void setScrollHeight(BarrageHandler handler, int height)
  {
    handler.scrollHeight = height;
  }

  public static int getScrollHeight(BarrageHandler handler)
  {
    return handler.scrollHeight;
  }

  /** One smooth step was taken. */
  public static void tick(BarrageHandler handler)
  {
    BarrageView view = (BarrageView)handler.viewRef.get();
    // For example, with itemHeight 40 and a divider of 2, each tick adds 42 to the height. The
    // count grows even when the view is gone, but the height grows only while the view is there.
    handler.tickCount += 1;
    if (view != null) {
      handler.scrollHeight += view.scrollDistance;
    }
  }

  public void setPausePending(boolean pending)
  {
    this.pausePending = pending;
  }

  @Override
  public void handleMessage(Message msg)
  {
    BarrageView view = (BarrageView)this.viewRef.get();
    if (view == null) {
      return;
    }
    switch (msg.what)
    {
    case 100:
      BarrageView.tickScroll(view);
      break;
    case 101:
      // Message 101 only clears the pending-pause flag; no other action is taken here.
      this.pausePending = false;
      break;
    default:
      break;
    }
  }
}
