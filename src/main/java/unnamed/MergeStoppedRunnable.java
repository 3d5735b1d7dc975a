/*
 * Reports a stop as onError on the task's listener, so a stopped merge reaches listeners as a
 * failure.
 */
package unnamed;

import com.qq.im.capture.textmode.MergeVideoTask;

/** On the UI thread: the merge was stopped before a video was written. */
public class MergeStoppedRunnable implements Runnable
{
  private final MergeVideoTask task;

  public MergeStoppedRunnable(MergeVideoTask task)
  {
    this.task = task;
  }

  public void run()
  {
    task.listener.onError();
  }
}
