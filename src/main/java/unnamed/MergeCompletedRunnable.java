/*
 * Reads the task's output and segment paths when it runs and passes them, in that order, to the
 * listener's onSuccess.
 */
package unnamed;

import com.qq.im.capture.textmode.MergeVideoTask;

/** On the UI thread: the merged video (music added) and the encoded clip go to the listener. */
public class MergeCompletedRunnable implements Runnable
{
  private final MergeVideoTask task;

  public MergeCompletedRunnable(MergeVideoTask task)
  {
    this.task = task;
  }

  public void run()
  {
    task.listener.onSuccess(MergeVideoTask.getOutputPath(task), MergeVideoTask.getSegmentPath(task));
  }
}
