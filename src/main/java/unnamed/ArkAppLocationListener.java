/*
 * Receives location events for an ArkAppLocationManager and moves their handling onto the
 * ArkAppCenter handler. Each finished fix posts a LocationResultTask carrying the result code and
 * info. A failure streak posts a LocationFailureTask instead. Both tasks reach the manager's
 * callback lists through the manager field.
 */
package unnamed;

import com.tencent.mobileqq.activity.aio.item.ArkAppLocationManager;
import com.tencent.mobileqq.app.soso.SosoInterface;
import com.tencent.mobileqq.ark.ArkAppCenter;

public class ArkAppLocationListener
  extends SosoInterface.OnLocationListener
{
  final ArkAppLocationManager manager;

  public ArkAppLocationListener(ArkAppLocationManager paramArkAppLocationManager, int paramInt, boolean paramBoolean1, boolean paramBoolean2, long paramLong, boolean paramBoolean3, boolean paramBoolean4, String paramString)
  {
    super(paramInt, paramBoolean1, paramBoolean2, paramLong, paramBoolean3, paramBoolean4, paramString);
    this.manager = paramArkAppLocationManager;
  }

  @Override
  public void onLocationFinish(int paramInt, SosoInterface.SosoLbsInfo paramSosoLbsInfo)
  {
    ArkAppCenter.getHandler().post(new LocationResultTask(this, paramInt, paramSosoLbsInfo));
  }

  @Override
  public void onConsecutiveFailure(int paramInt1, int paramInt2)
  {
    // A failure task is posted only once the second argument reaches 3, so values of 1 or 2 post
    // nothing.
    if (paramInt2 >= 3) {
      ArkAppCenter.getHandler().post(new LocationFailureTask(this));
    }
  }
}
