/*
 * URLDrawable listener for the story cover. Success, failure and cancel all clear the controller's
 * cover drawable; only success also records the downloaded file's path in localPath.
 */
package unnamed;

import com.tencent.image.URLDrawable;
import com.tencent.image.URLDrawable$URLDrawableListener;
import com.tencent.mobileqq.activity.aio.StoryVideoMsgController;

/** The story cover came: the controller takes its local file and drops the pending drawable. */
public class StoryCoverDownloadListener
  implements URLDrawable$URLDrawableListener
{
  private final StoryVideoMsgController controller;

  public StoryCoverDownloadListener(StoryVideoMsgController controller)
  {
    this.controller = controller;
  }

  public void onLoadSuccessed(URLDrawable drawable)
  {
    // The file path is read only on success; failure and cancel leave localPath as it was.
    this.controller.localPath = drawable.getFileInLocal().getPath();
    // Cleared on every outcome, so the controller holds no pending drawable after the load ends
    // either way.
    StoryVideoMsgController.setCoverDrawable(this.controller, null);
  }

  public void onLoadFialed(URLDrawable drawable, Throwable cause)
  {
    StoryVideoMsgController.setCoverDrawable(this.controller, null);
  }

  public void onLoadCanceled(URLDrawable drawable)
  {
    StoryVideoMsgController.setCoverDrawable(this.controller, null);
  }

  /**
   * Progress is ignored; only the final outcome matters.
   */
  public void onLoadProgressed(URLDrawable drawable, int progress) {}
}
