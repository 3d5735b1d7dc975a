/*
 * Runnable that records the current uptime as the draft's start time and only then sets its ready
 * flag.
 */
package unnamed;

import android.os.SystemClock;

import com.tencent.biz.qqstory.takevideo.EditVideoDraft;

/**
 * Marks the draft part ready once the editor has started; a save tap is taken from one second
 * after this on.
 */
public class DraftReadyTask
  implements Runnable
{
  private final EditVideoDraft draft;

  public DraftReadyTask(EditVideoDraft draft)
  {
    this.draft = draft;
  }

  public void run()
  {
    // SystemClock.uptimeMillis does not advance during deep sleep, so any later difference against
    // it counts awake time only.
    EditVideoDraft.setStartTime(this.draft, SystemClock.uptimeMillis());
    this.draft.ready = true;
  }
}
