/*
 * Runnable that calls PlayLastLogic.playLast with true on its logic, but only while that logic's
 * playState is 0.
 */
package unnamed;

import com.tencent.mobileqq.activity.aio.doodle.PlayLastLogic;

public class PlayLastTask
  implements Runnable
{
  final PlayLastLogic logic;

  public PlayLastTask(PlayLastLogic paramPlayLastLogic)
  {
    this.logic = paramPlayLastLogic;
  }

  @Override
  public void run()
  {
    if (this.logic.playState == 0) {
      PlayLastLogic.playLast(this.logic, true);
    }
  }
}
