/*
 * Callback that hands a bitmap to a shared DataBus: it stores the bitmap and wakes every thread
 * waiting on the bus's monitor.
 */
package unnamed;

import android.graphics.Bitmap;

import com.tencent.mobileqq.activity.aio.doodle.DoodleDrawableDownloader;
import com.tencent.mobileqq.activity.aio.doodle.DoodleDrawableDownloader$DataBus;
import com.tencent.mobileqq.data.MessageForScribble;

import mqq.app.AppRuntime;

/** Hands the replayed doodle (null when it failed) to the downloader that waits on the DataBus. */
public class ScribbleLoadCallback
{
  private final DoodleDrawableDownloader downloader;
  private final MessageForScribble message;
  private final AppRuntime runtime;
  private final DoodleDrawableDownloader$DataBus dataBus;

  public ScribbleLoadCallback(DoodleDrawableDownloader downloader, MessageForScribble message, AppRuntime runtime, DoodleDrawableDownloader$DataBus dataBus)
  {
    this.downloader = downloader;
    this.message = message;
    this.runtime = runtime;
    this.dataBus = dataBus;
  }

  public void onLoaded(Bitmap bitmap)
  {
    // Writing and notifying under the bus's lock makes the bitmap visible to the waiters and meets
    // notifyAll's rule that the caller hold the monitor.
    synchronized (this.dataBus)
    {
      this.dataBus.bitmap = bitmap;
      // notifyAll rather than notify wakes every waiter on this bus, and each of them sees the
      // stored bitmap, even when it is null.
      this.dataBus.notifyAll();
    }
  }
}
