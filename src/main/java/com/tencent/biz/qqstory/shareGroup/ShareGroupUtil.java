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
}
