/*
 * Deferred call that replays onUinUpdated for the stored uin on the observer. The observer then
 * works from the friend's status as it stands when the task runs.
 */
package unnamed;

import com.tencent.mobileqq.activity.aio.rebuild.ChatPiePresenceObserver;

/** Puts the chat's presence icon back to what the friend's status shows once the account's own scene is over. */
public class PresenceIdleTask
  implements Runnable
{
  private final ChatPiePresenceObserver observer;
  private final long uin;

  public PresenceIdleTask(ChatPiePresenceObserver observer, long uin)
  {
    this.observer = observer;
    this.uin = uin;
  }

  public void run()
  {
    this.observer.onUinUpdated(this.uin);
  }
}
