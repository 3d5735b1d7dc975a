/*
 * Acts as the worker's stop flag, data sink and slice listener at once. start opens the file,
 * takes its length as the resume point, builds one DownloadTask2 over a HostResolver for the URL's
 * host, and submits it to the shared scheduler. nextSlice hands out the range from written to the
 * known total. onResponse adjusts it from the status and size. write stores bytes at their
 * position. onWorkerFinished sets the result, trims and closes the file, and releases await. The
 * sibling-task callbacks are no-ops or refusals.
 */
package com.tencent.hlyyb.downloader.engine;

import android.os.SystemClock;

import com.tencent.hlyyb.common.net.DnsRequester;
import com.tencent.hlyyb.downloader.net.StopChecker;
import com.tencent.hlyyb.downloader.resolve.AddressRecord;
import com.tencent.hlyyb.downloader.resolve.HostResolver;
import com.tencent.hlyyb.downloader.schedule.TaskScheduler;
import com.tencent.hlyyb.downloader.slice.SliceListener;
import com.tencent.hlyyb.downloader.slice.SliceTask;
import com.tencent.hlyyb.downloader.task.DataSink;
import com.tencent.hlyyb.downloader.task.DownloadSlice;
import com.tencent.hlyyb.downloader.task.DownloadTask2;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Downloads one http URL into a file with a DownloadTask2 worker. The file's bytes already there
 * are kept: the download resumes after them with a range request, and again after each broken read.
 */
public class Downloader implements StopChecker, DataSink, SliceListener
{
  /**
   * The URL's path plus query, as URL.getFile() returns it; used as each slice's path.
   */
  private final String path;
  private final File file;
  private final HostResolver resolver;
  private final Map<String, String> headers;
  /**
   * Counted down once, in onWorkerFinished; await blocks on it.
   */
  private final CountDownLatch done = new CountDownLatch(1);
  private RandomAccessFile out;
  private DownloadTask2 worker;
  private volatile boolean cancelled;
  /**
   * Bytes of the file held on disk. It starts at the file's length and follows each write.
   */
  private long written;
  /**
   * -1 until a response gives the file size.
   */
  private long total = -1;
  /**
   * Stays 1 until onWorkerFinished sets it.
   */
  private volatile int result = 1;
  public volatile long ttl;

  public Downloader(String url, File file, Map<String, String> headers) throws IOException
  {
    URL u = new URL(url);
    this.path = u.getFile();
    this.file = file;
    this.headers = headers;
    this.resolver = new HostResolver(u.getPort() < 0 ? u.getHost() : u.getHost() + ":" + u.getPort(), SystemClock.elapsedRealtime());
  }

  public void start() throws IOException
  {
    // "rw" keeps existing content, so written resumes after it. For example, a 4096-byte partial
    // file makes the first slice start at 4096.
    out = new RandomAccessFile(file, "rw");
    written = out.length();
    worker = new DownloadTask2(resolver, true, this, this, headers, true);
    worker.bindTaskState(new ArrayList<SliceTask>(), new ConcurrentHashMap<String, SliceTask>(),
        new ConcurrentHashMap<String, List<String>>(), this, new AtomicInteger(), new AtomicInteger());
    TaskScheduler.getInstance().submit(worker);
  }

  /** Waits for the end; 0 when the whole file is there, else the worker's error code (-1 cancelled). */
  public int await(long timeoutMs) throws InterruptedException
  {
    // A timeout returns 1, the value result holds until the worker finishes.
    return done.await(timeoutMs, TimeUnit.MILLISECONDS) ? result : 1;
  }

  public void cancel()
  {
    // Set before the worker is cancelled, so isStopped is already true when the worker checks it.
    cancelled = true;
    if (worker != null) {
      worker.cancel();
    }
  }

  public boolean isStopped()
  {
    return cancelled;
  }

  public synchronized DownloadSlice nextSlice(DownloadTask2 task)
  {
    // Nothing is left once the known total is reached, or once the current slice's position
    // reached its end, as happens when a 200 of unknown length ends.
    if ((total >= 0 && written >= total) || (task.range != null && task.range.position >= task.range.end)) {
      return null;
    }
    // An unknown total gives end Long.MAX_VALUE, which HttpRequest sends as the open range
    // "bytes=N-".
    return new DownloadSlice(path, written, total >= 0 ? total : Long.MAX_VALUE);
  }

  public boolean isRetryDisabled()
  {
    return false;
  }

  public synchronized boolean write(DownloadTask2 task, long position, byte[] buffer, int length, boolean allowRepeat)
  {
    try {
      // The seek makes writes position-addressed, so a restarted range overwrites instead of
      // appending.
      out.seek(position);
      out.write(buffer, 0, length);
    } catch (IOException e) {
      // A disk error cancels the whole download; false tells the reader to stop.
      cancel();
      return false;
    }
    // Both move to the end of what was just written. For example, position 4096 and length 8192
    // give 12288.
    task.range.position = position + length;
    written = task.range.position;
    return true;
  }

  public synchronized DnsRequester onResponse(DownloadTask2 task, AddressRecord source, int responseCode, long fileSize,
      String rangeInfo, String cookies, String ipList, String headers, String extraInfo)
  {
    // A 200 to a range request sends the body from byte 0, so the resume point is dropped and
    // bytes are written again from the start; setLength at the end trims any old tail.
    if (responseCode == 200 && task.range.start > 0) {
      // the server sends the whole file: start over
      task.range.start = task.range.position = written = 0;
    }
    // -1 leaves total unknown. With a 206 the size comes from Content-Range; with a 200 it comes
    // from Content-Length.
    if (fileSize >= 0) {
      total = fileSize;
      task.range.end = fileSize;
    }
    // Code 0: the body is always read.
    return new DnsRequester(0, "");
  }

  public void releaseSlice(DownloadTask2 task)
  {
  }

  public void onWorkerFinished(DownloadTask2 task)
  {
    synchronized (this) {
      // Completion wins over cancellation: when all bytes arrived, result is 0 even after cancel.
      // Otherwise it is -1 when cancelled, else the worker's code.
      result = total >= 0 && written >= total ? 0 : cancelled ? -1 : task.getErrorCode();
      try {
        // Cuts anything past written, such as old bytes left after a restart from 0 that stopped
        // short.
        out.setLength(Math.max(written, 0));
        out.close();
      } catch (IOException e) {
        // A failed trim or close overrides even a complete result.
        result = -11;
      }
    }
    // Counted down after result is set, so await returns the final value.
    done.countDown();
  }

  public void onAddress(String url, SliceTask task)
  {
  }

  /** One worker reads each slice to its end: slices are not handed to sibling tasks. */
  public boolean handOver(DownloadSlice range, SliceTask task)
  {
    return false;
  }

  public void updateTtl(long ttl)
  {
    this.ttl = ttl;
  }
}
