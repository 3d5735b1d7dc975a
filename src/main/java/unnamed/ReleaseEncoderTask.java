/*
 * Runnable that releases the encoder captured at construction; a null encoder makes the run a
 * no-op, so it can be posted without a prior check.
 */
package unnamed;

import com.qq.im.QIMFlowCameraActivity;
import com.tencent.mobileqq.shortvideo.hwcodec.SVHwEncoder;

/** Lets the recording's encoder go, off the UI thread. */
public class ReleaseEncoderTask
  implements Runnable
{
  private final QIMFlowCameraActivity activity;
  private final SVHwEncoder encoder;

  public ReleaseEncoderTask(QIMFlowCameraActivity activity, SVHwEncoder encoder)
  {
    this.activity = activity;
    this.encoder = encoder;
  }

  public void run()
  {
    if (this.encoder != null) {
      this.encoder.release();
    }
  }
}
