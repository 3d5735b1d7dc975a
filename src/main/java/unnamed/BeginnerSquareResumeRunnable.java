/*
 * A Runnable that, when run, calls the activity's static requestAudioFocusOf for the activity it
 * was built with; any delay comes from whoever schedules it.
 */
package unnamed;

import com.qq.story.QIMBeginnerSquareActivity;

/** Half a second after the square resumes: it asks for the sound again. */
public class BeginnerSquareResumeRunnable
  implements Runnable
{
  private final QIMBeginnerSquareActivity activity;

  public BeginnerSquareResumeRunnable(QIMBeginnerSquareActivity activity)
  {
    this.activity = activity;
  }

  public void run()
  {
    QIMBeginnerSquareActivity.requestAudioFocusOf(this.activity);
  }
}
