/*
 * Single-method callback that receives an ArkAppContainer together with its ArkAppLoadLayout.
 */
package unnamed;

import com.tencent.mobileqq.activity.aio.item.ArkAppContainer;
import com.tencent.mobileqq.activity.aio.item.ArkAppLoadLayout;

public abstract interface ArkAppLoadCallback
{
  public abstract void bindContainer(ArkAppContainer paramArkAppContainer, ArkAppLoadLayout paramArkAppLoadLayout);
}
