/*
 * Builds a FaceDrawable for the stored uin with FaceDrawable.getFaceDrawable and hands it to the
 * Feeds handler as message what 2, with the drawable as obj, so the drawable is delivered on the
 * handler's thread rather than the one running this task.
 */
package unnamed;

import com.tencent.mobileqq.activity.Feeds;
import com.tencent.mobileqq.util.FaceDrawable;

/** Makes the account's own face off the UI thread; the feed page shows it (message 2). */
public class UpdateSelfFaceTask
  implements Runnable
{
  private final Feeds feeds;
  private final String uin;

  public UpdateSelfFaceTask(Feeds feeds, String uin)
  {
    this.feeds = feeds;
    this.uin = uin;
  }

  public void run()
  {
    // When the uin is null or the Feeds app is not set, nothing is built and the handler gets no
    // message at all.
    if ((this.uin == null) || (this.feeds.app == null)) {
      return;
    }
    FaceDrawable face = FaceDrawable.getFaceDrawable(this.feeds.app, 1, this.uin);
    this.feeds.handler.obtainMessage(2, face).sendToTarget();
  }
}
