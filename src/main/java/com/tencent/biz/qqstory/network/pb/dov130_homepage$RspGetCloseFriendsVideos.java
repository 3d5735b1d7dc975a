/*
 * Response with a dov130_struct ErrorInfo named err_info, an unsigned 32-bit remain_card_num, and
 * a repeated CardItem friend_list.
 */
package com.tencent.biz.qqstory.network.pb;

import com.tencent.mobileqq.pb.MessageMicro;
import com.tencent.mobileqq.pb.PBField;
import com.tencent.mobileqq.pb.PBRepeatMessageField;
import com.tencent.mobileqq.pb.PBUInt32Field;

public final class dov130_homepage$RspGetCloseFriendsVideos
  extends MessageMicro<dov130_homepage$RspGetCloseFriendsVideos>
{
  /**
   * err_info and friend_list are messages on tags 10 and 26 with null defaults. remain_card_num is
   * varint tag 16.
   */
  static final MessageMicro.FieldMap __fieldMap__ = MessageMicro.initFieldMap(new int[] { 10, 16, 26 }, new String[] { "err_info", "remain_card_num", "friend_list" }, new Object[] { null, Integer.valueOf(0), null }, dov130_homepage$RspGetCloseFriendsVideos.class);
  public dov130_struct$ErrorInfo err_info = new dov130_struct$ErrorInfo();
  public final PBUInt32Field remain_card_num = PBField.initUInt32(0);
  public final PBRepeatMessageField<dov130_homepage$CardItem> friend_list = PBField.initRepeatMessage(dov130_homepage$CardItem.class);
}
