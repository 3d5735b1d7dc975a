/*
 * Carries one presence push body together with its receiver, so the parsing can be posted to
 * another thread; run passes both to the receiver's static runAnalyzePush.
 */
package unnamed;

import com.tencent.mobileqq.activity.aio.presence.PresencePushReceiver;

import tencent.im.s2c.msgtype0x210.submsgtype0xac.submsgtype0xac$MsgBody;

/** Reads a presence push on the receiver's thread. */
public class PushAnalyzeRunnable
  implements Runnable
{
  private final PresencePushReceiver receiver;
  private final submsgtype0xac$MsgBody body;

  public PushAnalyzeRunnable(PresencePushReceiver receiver, submsgtype0xac$MsgBody body)
  {
    this.receiver = receiver;
    this.body = body;
  }

  public void run()
  {
    PresencePushReceiver.runAnalyzePush(this.receiver, this.body);
  }
}
