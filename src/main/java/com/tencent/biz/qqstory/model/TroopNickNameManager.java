/*
 * Resolves a user's display name inside a group. It looks up the group card name through the app's
 * TroopManager and falls back to PlayModeUtils.getUserName.
 */
package com.tencent.biz.qqstory.model;

import android.text.TextUtils;

import com.tencent.biz.qqstory.app.QQStoryContext;
import com.tencent.biz.qqstory.model.item.QQUserUIItem;
import com.tencent.biz.qqstory.playmode.util.PlayModeUtils;
import com.tencent.mobileqq.app.TroopManager;

/** The names of story users in a group (SuperManager 24): the group card name, else the user's name. */
public class TroopNickNameManager
  implements IManager
{
  public void onInit() {}

  public void onDestroy() {}

  public String getTroopNickName(QQUserUIItem user, String troopUin, boolean request, boolean fallback)
  {
    TroopManager troopManager = (TroopManager)QQStoryContext.getApp().getManager(51);
    // The group uin is converted to a troop code before the card lookup. A missing TroopManager,
    // an empty user.qq or an empty card name all lead to the fallback name.
    String name = (troopManager == null) || (TextUtils.isEmpty(user.qq)) ? null : troopManager.getTroopNickName(troopManager.getTroopCodeByUin(troopUin), user.qq);
    return !TextUtils.isEmpty(name) ? name : PlayModeUtils.getUserName(user);
  }
}
