/*
 * Creates each looper thread lazily under the class lock, and recreates it with a fresh handler
 * when the old thread has died, so a handler held from before a restart may be stale. The many
 * post, execute and run methods are aliases. All but executeOnSubThread end in post, which hands
 * the work to a cached pool of daemon threads. executeOnSubThread queues the work on the sub
 * thread instead, so those tasks run one at a time, in order. In both paths the listener calls
 * bracket each task.
 */
package com.tencent.mobileqq.app;

import android.os.HandlerThread;
import android.os.Looper;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;
import mqq.os.MqqHandler;

/**
 * The app's threads: the UI handler, three looper threads (sub, file, background) and a pool for
 * posted tasks. All task types (2, 5, 8, 10 at the callers) share the pool.
 */
public class ThreadManager
{
  /**
   * Numbers the pool threads; the counter only grows, so thread names stay unique for the process.
   */
  private static final AtomicInteger COUNT = new AtomicInteger();
  /**
   * A cached pool starts a thread for each busy task and reuses idle ones; daemon threads do not
   * keep the JVM alive.
   */
  private static final ExecutorService POOL = Executors.newCachedThreadPool(new ThreadFactory()
  {
    public Thread newThread(Runnable r)
    {
      Thread t = new Thread(r, "ThreadManager-" + COUNT.incrementAndGet());
      t.setDaemon(true);
      return t;
    }
  });
  private static MqqHandler uiHandler;
  private static HandlerThread subThread;
  private static HandlerThread fileThread;
  private static HandlerThread backgroundThread;
  private static MqqHandler subHandler;
  private static MqqHandler fileHandler;
  private static MqqHandler backgroundHandler;
  
  public static synchronized MqqHandler getUIHandler()
  {
    // Rebuilt when it is missing or bound to another looper, so the handler always posts to the
    // main thread.
    if (uiHandler == null || uiHandler.getLooper() != Looper.getMainLooper()) {
      uiHandler = new MqqHandler(Looper.getMainLooper());
    }
    return uiHandler;
  }
  
  public static MqqHandler getUiHandler()
  {
    return getUIHandler();
  }
  
  public static synchronized MqqHandler getSubThreadHandler()
  {
    // isAlive is false once the thread's looper has quit and the thread has ended, so a dead
    // thread is replaced, never restarted.
    if (subThread == null || !subThread.isAlive())
    {
      subThread = newHandlerThread("QQ_SUB", 0);
      subThread.start();
      // getLooper waits until the started thread has made its looper, which is why start must come
      // first.
      subHandler = new MqqHandler(subThread.getLooper());
    }
    return subHandler;
  }
  
  public static Looper getSubThreadLooper()
  {
    return getSubThreadHandler().getLooper();
  }
  
  public static MqqHandler getSubHandler()
  {
    return getSubThreadHandler();
  }
  
  public static MqqHandler getHandler()
  {
    return getSubThreadHandler();
  }
  
  public static MqqHandler getWorkHandler()
  {
    return getSubThreadHandler();
  }
  
  public static synchronized MqqHandler getFileThreadHandler()
  {
    if (fileThread == null || !fileThread.isAlive())
    {
      fileThread = newHandlerThread("QQ_FILE_RW", 0);
      fileThread.start();
      fileHandler = new MqqHandler(fileThread.getLooper());
    }
    return fileHandler;
  }
  
  public static synchronized MqqHandler getBackgroundHandler()
  {
    if (backgroundThread == null || !backgroundThread.isAlive())
    {
      // Priority 10 is the platform's background priority, lower than the 0 the sub and file
      // threads get.
      backgroundThread = newHandlerThread("QQ_BACKGROUND", 10);
      backgroundThread.start();
      backgroundHandler = new MqqHandler(backgroundThread.getLooper());
    }
    return backgroundHandler;
  }
  
  public static Looper getTaskLooper()
  {
    return getBackgroundHandler().getLooper();
  }
  
  /** A new, not yet started looper thread; priority is an android.os.Process thread priority. */
  public static HandlerThread newHandlerThread(String name, int priority)
  {
    return new HandlerThread(name, priority);
  }
  
  /** Runs the task on the pool, telling the listener (if any) when it is queued, starts and ends. */
  public static void post(final Runnable task, int type, final ThreadExcutor$IThreadListener listener, boolean canAutoRetrieve)
  {
    // onTaskQueued fires on the caller's thread, before the pool sees the task.
    if (listener != null) {
      listener.onTaskQueued();
    }
    POOL.execute(new Runnable()
    {
      public void run()
      {
        try
        {
          // onTaskStarted sits inside the try, so if it throws, the task is skipped but
          // onTaskFinished still runs.
          if (listener != null) {
            listener.onTaskStarted();
          }
          task.run();
        }
        finally
        {
          if (listener != null) {
            listener.onTaskFinished();
          }
        }
      }
    });
  }
  
  public static void post(Runnable task, ThreadExcutor$IThreadListener listener, boolean canAutoRetrieve)
  {
    post(task, 5, listener, canAutoRetrieve);
  }
  
  public static void postTask(Runnable task, int type, ThreadExcutor$IThreadListener listener, boolean canAutoRetrieve)
  {
    post(task, type, listener, canAutoRetrieve);
  }
  
  public static void execute(Runnable task, int type, ThreadExcutor$IThreadListener listener, boolean canAutoRetrieve)
  {
    post(task, type, listener, canAutoRetrieve);
  }
  
  public static void execute(Runnable task, ThreadExcutor$IThreadListener listener, boolean canAutoRetrieve)
  {
    post(task, 5, listener, canAutoRetrieve);
  }
  
  public static void executeWithType(Runnable task, int type, ThreadExcutor$IThreadListener listener, boolean canAutoRetrieve)
  {
    post(task, type, listener, canAutoRetrieve);
  }
  
  public static void postImmediately(Runnable task, ThreadExcutor$IThreadListener listener, boolean canAutoRetrieve)
  {
    post(task, 10, listener, canAutoRetrieve);
  }
  
  public static void executeInBackground(Runnable task, ThreadExcutor$IThreadListener listener, boolean canAutoRetrieve)
  {
    post(task, 8, listener, canAutoRetrieve);
  }
  
  public static void runInBackground(Runnable task, ThreadExcutor$IThreadListener listener, boolean canAutoRetrieve)
  {
    post(task, 8, listener, canAutoRetrieve);
  }
  
  /** Runs the task on the sub thread's looper, in order with the other sub-thread work. */
  public static void executeOnSubThread(final Runnable task, final ThreadExcutor$IThreadListener listener, boolean canAutoRetrieve)
  {
    if (listener != null) {
      listener.onTaskQueued();
    }
    // Goes through getSubThreadHandler, so a dead sub thread is replaced before the post.
    getSubThreadHandler().post(new Runnable()
    {
      public void run()
      {
        // Here onTaskStarted comes before the try, so if it throws, neither the task nor
        // onTaskFinished runs.
        if (listener != null) {
          listener.onTaskStarted();
        }
        try
        {
          task.run();
        }
        finally
        {
          if (listener != null) {
            listener.onTaskFinished();
          }
        }
      }
    });
  }
  
  public static void executeOnSubThread(Runnable task)
  {
    executeOnSubThread(task, null, false);
  }
  
  public static void runOnSubThread(Runnable task)
  {
    executeOnSubThread(task, null, false);
  }
}
