/*
 * Background worker that drains a shared list of task ids. run takes the first id, uploads it
 * outside the lock, then drops it. Other threads may read a copy or cancel ids under the same
 * lock.
 */
package com.tencent.mobileqq.troop.utils;

import java.util.ArrayList;

/**
 * A thread that uploads a troop's items one after another. Subclasses upload one item; the thread
 * keeps the items not yet done, and a cancelled item is skipped.
 */
public abstract class TroopUploadingThread extends Thread
{
  protected final ArrayList<String> uploadingTasks = new ArrayList<String>();

  public ArrayList getUploadingTasks()
  {
    synchronized (this.uploadingTasks)
    {
      // A copy, so callers can iterate over it without holding the lock.
      return new ArrayList<String>(this.uploadingTasks);
    }
  }

  public void cancelTask(String taskId)
  {
    synchronized (this.uploadingTasks)
    {
      this.uploadingTasks.remove(taskId);
    }
  }

  /** Uploads one item; returns when it is done or failed. */
  protected abstract void uploadOne(String taskId);

  @Override
  public void run()
  {
    // The loop ends, and the thread with it, once the list is empty; ids added afterwards need a
    // new thread.
    while (true)
    {
      String next;
      synchronized (this.uploadingTasks)
      {
        if (this.uploadingTasks.isEmpty()) {
          return;
        }
        next = this.uploadingTasks.get(0);
      }
      uploadOne(next);
      // Removes the finished id; if the id was cancelled during its upload it is already gone, and
      // remove then does nothing.
      cancelTask(next);
    }
  }
}
