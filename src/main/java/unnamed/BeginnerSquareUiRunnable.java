/*
 * A Runnable that calls the activity's static showTaskCompleteDialogOf for the stored activity;
 * that method decides whether a dialog actually appears.
 */
package unnamed;

import com.qq.story.QIMBeginnerSquareActivity;

/** The square is up: a finished beginner task shows its dialog. */
public class BeginnerSquareUiRunnable
  implements Runnable
{
  private final QIMBeginnerSquareActivity activity;

  public BeginnerSquareUiRunnable(QIMBeginnerSquareActivity activity)
  {
    this.activity = activity;
  }

  public void run()
  {
    QIMBeginnerSquareActivity.showTaskCompleteDialogOf(this.activity);
  }
}
