package unnamed;

import com.qq.im.beginner.data.BeginnerTaskSet;

/** Starts the downloads of a beginner task's combos off the main thread. */
public class BeginnerTaskDownloader implements Runnable {
    final BeginnerTaskSet taskSet;

    public BeginnerTaskDownloader(BeginnerTaskSet taskSet) {
        this.taskSet = taskSet;
    }

    @Override
    public void run() {
        this.taskSet.doDownload();
    }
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
