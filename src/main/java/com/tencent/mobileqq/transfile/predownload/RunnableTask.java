/*
 * Wraps a Runnable so that its end, whether normal or by exception, counts down a one-shot latch.
 * await lets PreDownloadController's runner wait on that latch for at most timeoutMillis.
 */
package com.tencent.mobileqq.transfile.predownload;

import com.tencent.mobileqq.app.QQAppInterface;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * A pre-download job: the runnable that fetches a file, under a name (for the log) and the time
 * the controller waits for it before it goes on with the next job.
 */
public class RunnableTask
  implements Runnable
{
  public final QQAppInterface app;
  public final String name;
  public final long timeoutMillis;
  private final Runnable runnable;
  private final CountDownLatch done = new CountDownLatch(1);

  public RunnableTask(QQAppInterface app, String name, Runnable runnable, long timeoutMillis)
  {
    this.app = app;
    this.name = name;
    this.runnable = runnable;
    this.timeoutMillis = timeoutMillis;
  }

  @Override
  public void run()
  {
    try
    {
      this.runnable.run();
    }
    finally
    {
      // Counting down in finally means an exception in runnable still releases the waiter instead
      // of holding it for the full timeout. The exception still propagates on the task's thread.
      this.done.countDown();
    }
  }

  /** Waits until the job has ended or its time is up; true when it ended. */
  boolean await()
    throws InterruptedException
  {
    // A timeout of 0 or less returns at once, telling only whether the job has already ended.
    return this.done.await(this.timeoutMillis, TimeUnit.MILLISECONDS);
  }
}
