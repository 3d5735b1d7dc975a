/*
 * Calls the play mode's checkVideoValidate with currentIndex read when the task runs, not when it
 * was posted.
 */
package unnamed;

import com.qq.story.playmode.QIMBeginnerSquarePlayMode;

/** After the square took a page: the page shown is checked again, which fetches more near the end. */
public class DataLoadedRunnable
  implements Runnable
{
  private final QIMBeginnerSquarePlayMode mode;

  public DataLoadedRunnable(QIMBeginnerSquarePlayMode mode)
  {
    this.mode = mode;
  }

  public void run()
  {
    this.mode.checkVideoValidate(this.mode.currentIndex);
  }
}
