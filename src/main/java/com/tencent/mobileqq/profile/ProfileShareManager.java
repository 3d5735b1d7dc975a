/*
 * Looked up by manager id 233. isShareEnabled always answers true, and onDestroy has no state to
 * release.
 */
package com.tencent.mobileqq.profile;

import com.tencent.mobileqq.app.QQAppInterface;

import mqq.manager.Manager;

/** Profile sharing (manager 233): whether the share button is offered. */
public class ProfileShareManager
  implements Manager
{
  public static ProfileShareManager getInstance(QQAppInterface app)
  {
    return (ProfileShareManager)app.getManager(233);
  }

  public boolean isShareEnabled()
  {
    return true;
  }

  public void onDestroy() {}
}
