/*
 * A process-wide singleton over a cached thread pool. Idle threads are reused, and new ones start
 * when all are busy. Every worker is a daemon named Bosses, so none keeps the process alive.
 * postJob runs a Job with a fresh JobContext; execute is the package-level hop that
 * ThreadOffFunction uses.
 */
package com.tribe.async.async;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

/** Runs jobs and stream steps off the UI thread, on a shared pool of worker threads. */
public final class Bosses
{
  private static final Bosses INSTANCE = new Bosses();
  private final ExecutorService executor = Executors.newCachedThreadPool(new ThreadFactory()
  {
    public Thread newThread(Runnable r)
    {
      Thread t = new Thread(r, "Bosses");
      t.setDaemon(true);
      return t;
    }
  });
  
  private Bosses() {}
  
  public static Bosses get()
  {
    return INSTANCE;
  }
  
  public void postJob(final Job job)
  {
    this.executor.execute(new Runnable()
    {
      public void run()
      {
        job.doInBackground(new JobContext());
      }
    });
  }
  
  void execute(Runnable r)
  {
    this.executor.execute(r);
  }
}
