/*
 * Observer that, on each successful red-point update, asks the player controller to redraw the
 * owner state of whatever video is current when the update arrives.
 */
package unnamed;

import com.qq.story.view.VideoPlayerOutViewController;
import com.tencent.mobileqq.observer.GetRedPointExObserver;

/** A red-point update while the player shows: the current video's owner views are drawn again. */
public class RedPointObserver
  extends GetRedPointExObserver
{
  private final VideoPlayerOutViewController controller;

  public RedPointObserver(VideoPlayerOutViewController controller)
  {
    this.controller = controller;
  }

  @Override
  public void onUpdate(int type, boolean isSuccess, Object data)
  {
    // Failed updates are ignored, and type and data are never read.
    if (isSuccess) {
      this.controller.refreshVideoOwnerState(this.controller.mCurrentVideo);
    }
  }
}
