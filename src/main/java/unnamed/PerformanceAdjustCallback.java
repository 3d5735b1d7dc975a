/*
 * Compares each refreshed frame rate with two thresholds read from the shared preferences on every
 * call, so a changed preference takes effect at the next refresh.
 */
package unnamed;

import android.content.SharedPreferences;

import com.qq.im.QIMFlowCameraActivity;
import com.tencent.mobileqq.ar.FramePerformanceMonitor$Callback;
import com.tencent.mobileqq.ar.GapDataCollector$RefreshData;

/**
 * The flow camera's frame-rate judge: a rate under the stored up threshold asks for a lower
 * resolution, one over the stored down threshold for a higher one (DynamicAdjustment preferences).
 */
public class PerformanceAdjustCallback
  implements FramePerformanceMonitor$Callback
{
  private final QIMFlowCameraActivity activity;
  private final SharedPreferences sp;

  public PerformanceAdjustCallback(QIMFlowCameraActivity activity, SharedPreferences sp)
  {
    this.activity = activity;
    this.sp = sp;
  }

  @Override
  public void onRefresh(GapDataCollector$RefreshData data)
  {
    int up = this.sp.getInt("SVDNAdjustment_quality_up_threshold", 11);
    int down = this.sp.getInt("SVDNAdjustment_quality_down_threshold", 25);
    // With the defaults 11 and 25, fps 8 calls onRefreshData with true, fps 30 with false, and any
    // fps from 11 to 25 inclusive calls nothing.
    if (data.fps < up) {
      QIMFlowCameraActivity.onRefreshData(this.activity, true, data);
    } else if (data.fps > down) {
      QIMFlowCameraActivity.onRefreshData(this.activity, false, data);
    }
  }
}
