/*
 * Runs once on a pool thread. It counts itself in the shared running counter and opens and closes
 * a TCP connection to its address with a 5 s limit. On success it reports the address to the
 * handler, unless the download stopped meanwhile. A failed connect raises the shared error count
 * and marks the task stopped. A task that is not ready removes itself from the shared list under
 * that list's lock.
 */
package com.tencent.hlyyb.downloader.slice;

import com.tencent.hlyyb.downloader.engine.Downloader;
import com.tencent.hlyyb.downloader.resolve.AddressRecord;
import com.tencent.hlyyb.downloader.resolve.HostResolver;

import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.List;
import java.util.concurrent.Future;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * A sibling task on another address of the download: it checks that the address answers and then
 * tells the worker (notifyAddress), which may hand it a slice; an address that does not answer
 * counts as an error of the download.
 */
public class SliceTask implements Runnable
{
  public final AddressRecord source;
  public volatile boolean stopped;
  /**
   * Written by the thread in run and read by others, so it is volatile.
   */
  public volatile boolean ready;
  public volatile boolean running;
  public Future<?> handle;
  public int direction;
  public int requestSeq;
  private final Downloader downloader;
  private final List<SliceTask> tasks;
  private final TaskEventHandler handler;
  private final AtomicInteger runningCount;
  private final AtomicInteger errorCount;

  public SliceTask(Downloader downloader, HostResolver resolver, AddressRecord source, List<SliceTask> tasks,
      TaskEventHandler handler, boolean forward, AtomicInteger runningCount, AtomicInteger errorCount)
  {
    this.downloader = downloader;
    this.source = source;
    this.tasks = tasks;
    this.handler = handler;
    this.runningCount = runningCount;
    this.errorCount = errorCount;
  }

  /**
   * Only stores the two values; run does not read them.
   */
  public void bindRequest(int direction, int requestSeq)
  {
    this.direction = direction;
    this.requestSeq = requestSeq;
  }

  public void run()
  {
    running = true;
    runningCount.incrementAndGet();
    try {
      String[] hp = source.address.split(":");
      Socket s = new Socket();
      s.connect(new InetSocketAddress(hp[0], hp.length > 1 ? Integer.parseInt(hp[1]) : 80), 5000);
      s.close();
      // A connect that succeeds after the download stopped leaves the task not ready, so it is
      // dropped without counting an error.
      ready = !downloader.isStopped();
    } catch (Exception e) {
      errorCount.incrementAndGet();
      stopped = true;
    } finally {
      running = false;
      // In finally, so the count drops even when the connect fails.
      runningCount.decrementAndGet();
    }
    if (ready) {
      handler.notifyAddress(source.address);
    } else {
      // The lock is the list itself, so other code that uses the list must lock on it too.
      synchronized (tasks) {
        tasks.remove(this);
      }
    }
  }
}
