/*
 * Calls the listener's onError, the same call MergeStoppedRunnable makes, so listeners cannot tell
 * the two apart.
 */
package unnamed;

import com.qq.im.capture.textmode.MergeVideoTask;

/** On the UI thread: the encode failed. */
public class MergeFailedRunnable implements Runnable
{
  private final MergeVideoTask task;

  public MergeFailedRunnable(MergeVideoTask task)
  {
    this.task = task;
  }

  public void run()
  {
    task.listener.onError();
  }
}
