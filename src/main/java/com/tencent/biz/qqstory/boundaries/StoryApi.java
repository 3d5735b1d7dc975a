/*
 * Static bridges from story code to the host app. Command names pass through unchanged, and a
 * story user's profile opens with the account number from UserManager when it has one.
 */
package com.tencent.biz.qqstory.boundaries;

import android.app.Activity;
import android.text.TextUtils;

import com.qq.im.profile.QIMProfileActivity;
import com.tencent.biz.qqstory.app.QQStoryContext;
import com.tencent.biz.qqstory.model.SuperManager;
import com.tencent.biz.qqstory.model.UserManager;
import com.tencent.biz.qqstory.model.item.QQUserUIItem;

/** Where the story code meets the host app: the SSO command names of the story service. */
public class StoryApi
{
  /** The SSO command of a story service command ("StorySvc.x"); this app sends it as named. */
  public static String buildCommand(String cmd)
  {
    return cmd;
  }

  /** Opens the profile of the story user uid (its account number when known), from where from says. */
  public static void openProfilePage(Activity activity, int from, String uid)
  {
    QQUserUIItem user = ((UserManager)SuperManager.getInstance().getManager(2)).getUserItem(uid);
    // Falls back to uid itself when UserManager has no user or the user's qq is empty. For
    // example, a user with qq "123" opens "123"; otherwise uid is used.
    String uin = (user != null) && (!TextUtils.isEmpty(user.qq)) ? user.qq : uid;
    // The display name is passed only for a known user, null otherwise.
    QIMProfileActivity.openProfile(QQStoryContext.getApp(), activity, 0, uin, user == null ? null : user.getDisplayName(), from);
  }
}
