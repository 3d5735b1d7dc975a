/*
 * Each run starts the observer's animation with one fixed resource id, so running the task again
 * simply replays that animation.
 */
package unnamed;

import com.tencent.mobileqq.activity.aio.rebuild.ChatPiePresenceObserver;

/** Plays the "message sent" presence animation once more. */
public class AnimResetTask
  implements Runnable
{
  private final ChatPiePresenceObserver observer;

  public AnimResetTask(ChatPiePresenceObserver observer)
  {
    this.observer = observer;
  }

  public void run()
  {
    ChatPiePresenceObserver.playAnim(this.observer, 2130839336);
  }
}
