/*
 * Tied to the camera activity: every successful update calls updateRedDot, whatever its type or
 * data, while a failed update leaves the dot as it is.
 */
package unnamed;

import com.qq.im.QIMFlowCameraActivity;
import com.tencent.mobileqq.observer.GetRedPointExObserver;

/** A red point changed: the camera's story tab reads its red dot again. */
public class QIMRedPointObserver
  extends GetRedPointExObserver
{
  private final QIMFlowCameraActivity activity;

  public QIMRedPointObserver(QIMFlowCameraActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void onUpdate(int type, boolean isSuccess, Object data)
  {
    if (isSuccess) {
      this.activity.updateRedDot();
    }
  }
}
