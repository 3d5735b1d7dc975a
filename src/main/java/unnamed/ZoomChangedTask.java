/*
 * Runnable carrying a zoom type and a zoom value from the capture unit; when run it writes one
 * debug line under the unit's tag and does nothing else.
 */
package unnamed;

import com.qq.im.QIMBaseCameraCaptureUnit;
import com.tencent.qphone.base.util.QLog;

/** The camera's zoom changed (type 1 the camera's own zoom): the focus ring is out of date and the zoom is logged. */
public class ZoomChangedTask
  implements Runnable
{
  private final QIMBaseCameraCaptureUnit unit;
  private final int zoomType;
  private final int zoom;

  public ZoomChangedTask(QIMBaseCameraCaptureUnit unit, int zoomType, int zoom)
  {
    this.unit = unit;
    this.zoomType = zoomType;
    this.zoom = zoom;
  }

  @Override
  public void run()
  {
    // isColorLevel gates the log, so the message string is only built when that log level is on.
    if (QLog.isColorLevel()) {
      QLog.d("QIMBaseCameraCaptureUnit", 2, "zoom " + this.zoomType + " -> " + this.zoom);
    }
  }
}
