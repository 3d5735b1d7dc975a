/*
 * The task does nothing if the activity is finishing by the time it runs. Otherwise the play mode
 * is started with the activity's identity hash as its argument, and then a UI update is scheduled.
 */
package unnamed;

import com.qq.story.QIMBeginnerSquareActivity;

/** A moment after the square opens: its player starts the square's play mode under the overlay. */
public class BeginnerSquareCreateRunnable
  implements Runnable
{
  private final QIMBeginnerSquareActivity activity;

  public BeginnerSquareCreateRunnable(QIMBeginnerSquareActivity activity)
  {
    this.activity = activity;
  }

  public void run()
  {
    if (this.activity.isFinishing()) {
      return;
    }
    QIMBeginnerSquareActivity.getVideoPlayer(this.activity).startPlayMode(System.identityHashCode(this.activity));
    this.activity.scheduleUiUpdate();
  }
}
