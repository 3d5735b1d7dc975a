/*
 * The default onUpdate ignores every update; subclasses override it to react.
 */
package com.tencent.mobileqq.observer;

import com.tencent.mobileqq.app.BusinessObserver;

/** Observer of the red points (the badges of entries); subclasses take the updates they need. */
public class GetRedPointExObserver
  implements BusinessObserver
{
  @Override
  public void onUpdate(int type, boolean isSuccess, Object data) {}
}
