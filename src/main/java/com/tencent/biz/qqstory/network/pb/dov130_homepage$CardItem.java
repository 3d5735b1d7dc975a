/*
 * Card entry that nests a dov130_struct UserInfo and VideoInfo, with unsigned 32-bit total_video
 * and card_type. It is the element type of RspGetCloseFriendsVideos.friend_list.
 */
package com.tencent.biz.qqstory.network.pb;

import com.tencent.mobileqq.pb.MessageMicro;
import com.tencent.mobileqq.pb.PBField;
import com.tencent.mobileqq.pb.PBUInt32Field;

public final class dov130_homepage$CardItem
  extends MessageMicro<dov130_homepage$CardItem>
{
  /**
   * Tags 10 and 18 are the two nested messages, and 24 and 32 are the varints.
   */
  static final MessageMicro.FieldMap __fieldMap__ = MessageMicro.initFieldMap(new int[] { 10, 18, 24, 32 }, new String[] { "user_info", "video_info", "total_video", "card_type" }, new Object[] { null, null, Integer.valueOf(0), Integer.valueOf(0) }, dov130_homepage$CardItem.class);
  public dov130_struct$UserInfo user_info = new dov130_struct$UserInfo();
  public dov130_struct$VideoInfo video_info = new dov130_struct$VideoInfo();
  public final PBUInt32Field total_video = PBField.initUInt32(0);
  public final PBUInt32Field card_type = PBField.initUInt32(0);
}
