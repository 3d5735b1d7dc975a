/*
 * Drives the danmaku's frames: each pass gets the danmaku through a weak reference, sends message
 * 0 to its handler if it is ready and running, then sleeps.
 */
package unnamed;

import com.tencent.mobileqq.widget.Danmuku;

import java.lang.ref.WeakReference;

/**
 * Ticks the danmaku: while it plays, one frame message (0) is sent to its handler every 16 ms.
 */
public class DanmukuLoopThread
  extends Thread
{
  /**
   * Volatile so a stop set from another thread is seen at the next pass.
   */
  public volatile boolean stopped;
  /**
   * Weak so this thread does not keep a discarded danmaku alive; once it is collected the loop
   * ends.
   */
  private final WeakReference danmukuRef;

  public DanmukuLoopThread(Danmuku danmuku)
  {
    super("DanmukuLoop");
    this.danmukuRef = new WeakReference(danmuku);
  }

  @Override
  public void run()
  {
    while (!this.stopped)
    {
      Danmuku danmuku = (Danmuku)this.danmukuRef.get();
      if (danmuku == null) {
        return;
      }
      if ((Danmuku.isReady(danmuku)) && (Danmuku.isRunning(danmuku))) {
        Danmuku.getHandler(danmuku).sendEmptyMessage(0);
      }
      try
      {
        // A 16 ms sleep gives roughly 60 messages a second while playing.
        Thread.sleep(16L);
      }
      catch (InterruptedException e)
      {
        // An interrupt ends the thread just as setting stopped does.
        return;
      }
    }
  }
}
