/*
 * Static helpers for share groups: two public switches, a publish check, and the launcher for
 * CreateShareGroupActivity.
 */
package com.tencent.biz.qqstory.shareGroup;

/** Share group switches: the profile's circle and fans tabs are shown unless hidden here. */
public class ShareGroupUtil
{
  public static boolean hideShareGroup = false;
  public static boolean hideFans = false;

  /** Whether the account may not add videos to the group: a group it does not know. */
  public static boolean isPublishLimited(com.tencent.biz.qqstory.shareGroup.model.ShareGroupItem item)
  {
    // Only a null item counts as limited; any item passed in is not.
    return item == null;
  }

  /**
   * Opens share-group creation (the name prefilled with groupName when given), whose answer, the
   * created group as extra "KEY_RESULT_SHARE_GROUP_ITEM", comes back under requestCode.
   */
  public static boolean startCreateShareGroup(android.app.Activity activity, int requestCode, boolean fromShare, String groupName, int source)
  {
    android.content.Intent intent = new android.content.Intent(activity, CreateShareGroupActivity.class);
    // The name may be null, and CreateShareGroupActivity then leaves its field untouched.
    intent.putExtra("group_name", groupName);
    activity.startActivityForResult(intent, requestCode);
    // Always true once the activity has been started.
    return true;
  }
}
