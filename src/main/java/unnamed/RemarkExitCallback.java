/*
 * Flash-end listener for a feed row: it sends the end of the remark flash to the holder's static
 * callExitModifyRemark, passing the holder captured when the listener was made.
 */
package unnamed;

import com.qq.im.activityfeeds.ActivityFeedsAddedOrFellowHolder;
import com.tencent.mobileqq.widget.RemarkModifyTextView$AnimationListener;

/** When the remark view stops flashing, the row leaves remark editing. */
public class RemarkExitCallback
  implements RemarkModifyTextView$AnimationListener
{
  private final ActivityFeedsAddedOrFellowHolder holder;

  public RemarkExitCallback(ActivityFeedsAddedOrFellowHolder holder)
  {
    this.holder = holder;
  }

  public void onFlashEnd()
  {
    ActivityFeedsAddedOrFellowHolder.callExitModifyRemark(this.holder);
  }
}
