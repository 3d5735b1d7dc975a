/*
 * requestPreDownload adds a key and a task to a FIFO queue under the object's lock. When no runner
 * is active, it posts runQueue to a worker thread. runQueue takes the tasks one at a time, starts
 * each on its own daemon thread, and waits up to that task's timeout before taking the next. keys
 * holds every queued or running key, so a duplicate is refused until its run ends or times out.
 * onDestroy clears both and refuses later requests.
 */
package com.tencent.mobileqq.transfile.predownload;

import com.tencent.mobileqq.app.QQAppInterface;
import com.tencent.mobileqq.app.ThreadManager;
import com.tencent.qphone.base.util.QLog;

import java.util.HashSet;
import java.util.LinkedList;

import mqq.manager.Manager;

/**
 * Manager 192: downloads asked for ahead of use, one after another in the order asked. A request
 * names its business, a key (one request per key is queued at a time), the URL and file, and the
 * RunnableTask that fetches it; the next request starts when the task has ended or its time is up.
 */
public class PreDownloadController
  implements Manager
{
  private static final String TAG = "PreDownloadController";
  private final QQAppInterface app;
  private final LinkedList<Object[]> queue = new LinkedList<Object[]>();
  private final HashSet<String> keys = new HashSet<String>();
  private boolean enable = true;
  private boolean running;
  private boolean destroyed;

  public PreDownloadController(QQAppInterface app)
  {
    this.app = app;
  }

  public boolean isEnable()
  {
    return this.enable && !this.destroyed;
  }

  public void setEnable(boolean enable)
  {
    this.enable = enable;
  }

  /**
   * Queues task; false when a request with the same key is still queued or running. The other
   * arguments (the caller's business id, UIN, priority, net type, file size) are logged.
   */
  public boolean requestPreDownload(int businessId, String uin, String key, int priority, String url, String filePath, int netType, int fileSize, boolean allowAnyNet, RunnableTask task)
  {
    // Keys are scoped by business id, and a null key falls back to the URL: business 10 with a
    // null key and url u gives "10:u".
    String k = businessId + ":" + (key == null ? url : key);
    synchronized (this)
    {
      // keys.add returns false for a key already present, which refuses the duplicate. After
      // onDestroy, every request is refused.
      if (this.destroyed || !this.keys.add(k)) {
        return false;
      }
      this.queue.add(new Object[] { k, task });
      if (QLog.isColorLevel()) {
        QLog.d(TAG, 2, "requestPreDownload " + k + " " + url + " -> " + filePath);
      }
      // Only the call that flips running from false to true posts a runner, so at most one
      // runQueue drains the queue. Setting the flag under the lock keeps two callers from both
      // posting.
      if (this.running) {
        return true;
      }
      this.running = true;
    }
    ThreadManager.post(new Runnable()
    {
      public void run()
      {
        runQueue();
      }
    }, 5, null, false);
    return true;
  }

  private void runQueue()
  {
    while (true)
    {
      Object[] next;
      synchronized (this)
      {
        // running is cleared under the same lock as the empty poll. A request added afterwards
        // therefore sees false and posts a new runner, so no queued task is left without one.
        next = this.queue.poll();
        if (next == null)
        {
          this.running = false;
          return;
        }
      }
      RunnableTask task = (RunnableTask)next[1];
      // Each task gets its own daemon thread, so a task that overruns its timeout keeps running
      // beside the next one.
      Thread t = new Thread(task, "predownload-" + task.name);
      t.setDaemon(true);
      t.start();
      try
      {
        // A false result means the timeout passed. Its key is still freed below, so the same key
        // can be queued again while the old task is still running.
        if (!task.await()) {
          QLog.d(TAG, 1, "task " + task.name + " " + next[0] + " still running, next one starts");
        }
      }
      catch (InterruptedException e)
      {
        // With the interrupt flag set, each later await throws at once, so the remaining tasks are
        // started one after another without waiting.
        Thread.currentThread().interrupt();
      }
      synchronized (this)
      {
        // The key is freed after the wait, whether the task ended or timed out. If onDestroy
        // already cleared the set, the remove does nothing.
        this.keys.remove(next[0]);
      }
    }
  }

  @Override
  public void onDestroy()
  {
    synchronized (this)
    {
      // A task already started keeps running, and a runQueue in progress ends at its next poll of
      // the cleared queue.
      this.destroyed = true;
      this.queue.clear();
      this.keys.clear();
    }
  }
}
