package com.tencent.biz.qqstory.shareGroup;

/** Share group switches: the profile's circle and fans tabs are shown unless hidden here. */
public class ShareGroupUtil
{
  public static boolean hideShareGroup = false;
  public static boolean hideFans = false;

  /** Whether the account may not add videos to the group: a group it does not know. */
  public static boolean isPublishLimited(com.tencent.biz.qqstory.shareGroup.model.ShareGroupItem item)
  {
    return item == null;
  }

  /**
   * Opens share-group creation, whose answer (extra "KEY_RESULT_SHARE_GROUP_ITEM") comes back
   * under requestCode. The creation screen is not in this build: nothing opens and false is returned.
   */
  public static boolean startCreateShareGroup(android.app.Activity activity, int requestCode, boolean fromShare, String groupName, int source)
  {
    com.tencent.qphone.base.util.QLog.w("ShareGroupUtil", 1, "share group creation is not in this build");
    return false;
  }
}
