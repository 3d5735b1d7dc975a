/*
 * A single static instance over a cached thread pool. Each submitted task reuses an idle thread or
 * gets a new one, with no upper bound.
 */
package com.tencent.hlyyb.downloader.schedule;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

/** Runs the downloader's workers and sibling tasks on a shared pool of daemon threads. */
public final class TaskScheduler
{
  private static final TaskScheduler INSTANCE = new TaskScheduler();
  private final ExecutorService pool = Executors.newCachedThreadPool(r -> {
    // Daemon threads named hlyyb-task do not keep the process alive; this class never shuts the
    // pool down.
    Thread t = new Thread(r, "hlyyb-task");
    t.setDaemon(true);
    return t;
  });

  public static TaskScheduler getInstance()
  {
    return INSTANCE;
  }

  public Future<?> submit(Runnable task)
  {
    return pool.submit(task);
  }
}
