/*
 * A Runnable wrapper that calls doDownload on the given task set, on whatever thread executes it.
 */
package unnamed;

import com.qq.im.beginner.data.BeginnerTaskSet;

/** Runs a beginner task's downloads off the UI thread. */
public class BeginnerTaskDownloader
  implements Runnable
{
  private final BeginnerTaskSet set;

  public BeginnerTaskDownloader(BeginnerTaskSet set)
  {
    this.set = set;
  }

  @Override
  public void run()
  {
    this.set.doDownload();
  }
}
