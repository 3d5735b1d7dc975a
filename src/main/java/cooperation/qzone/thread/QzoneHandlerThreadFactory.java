/*
 * Hands out one Handler per thread name. The HandlerThread is started on the first request and the
 * same Handler is returned afterwards. The synchronized method keeps two callers from starting two
 * threads for one name.
 */
package cooperation.qzone.thread;

import android.os.Handler;
import android.os.HandlerThread;

import java.util.HashMap;

/** Named background threads, made once and kept; each is given as a Handler on its looper. */
public class QzoneHandlerThreadFactory
{
  private static final HashMap<String, Handler> THREADS = new HashMap<String, Handler>();

  public static synchronized Handler getHandlerThread(String name, boolean highPriority)
  {
    Handler handler = THREADS.get(name);
    if (handler == null)
    {
      // Priority counts only on the first call for a name; later calls get the existing thread
      // whatever they pass.
      HandlerThread thread = new HandlerThread(name, highPriority ? android.os.Process.THREAD_PRIORITY_DISPLAY : android.os.Process.THREAD_PRIORITY_BACKGROUND);
      thread.start();
      handler = new Handler(thread.getLooper());
      THREADS.put(name, handler);
    }
    return handler;
  }
}
