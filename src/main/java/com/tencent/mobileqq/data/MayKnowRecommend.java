/*
 * A plain holder for one recommended person; state starts at 1, so a new row offers adding, and
 * videoItems is an untyped list.
 */
package com.tencent.mobileqq.data;

import java.util.List;

/** A person the account may know, recommended as a friend. */
public class MayKnowRecommend
{
  public String uin;
  public String nick;
  public String recommendReason;
  /** 0 unknown, 1 male, 2 female. */
  public int gender;
  public int dovAge;
  /** FriendFromQQProfile$VideoItems, at most four shown. */
  public List videoItems;
  /** The row's buttons: 1 add, 2 request sent, 3 chat, 4 remark. */
  public int state = 1;
  public String tmpRemark;
  public boolean shouldStartRemarkAnimation;
}
