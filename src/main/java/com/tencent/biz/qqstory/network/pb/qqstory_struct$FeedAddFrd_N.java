/*
 * Feed payload with one qqstory_struct$UserInfo as from_uid and a list of qqstory_struct$UserInfo
 * as to_uid_list.
 */
package com.tencent.biz.qqstory.network.pb;

import com.tencent.mobileqq.pb.MessageMicro;
import com.tencent.mobileqq.pb.PBField;
import com.tencent.mobileqq.pb.PBRepeatMessageField;

public final class qqstory_struct$FeedAddFrd_N
  extends MessageMicro<qqstory_struct$FeedAddFrd_N>
{
  static final MessageMicro.FieldMap __fieldMap__ = MessageMicro.initFieldMap(new int[] { 10, 18 }, new String[] { "from_uid", "to_uid_list" }, new Object[] { null, null }, qqstory_struct$FeedAddFrd_N.class);
  /**
   * from_uid holds a whole UserInfo message, allocated at construction. Tag 10 makes it
   * length-delimited field 1.
   */
  public qqstory_struct$UserInfo from_uid = new qqstory_struct$UserInfo();
  public final PBRepeatMessageField<qqstory_struct$UserInfo> to_uid_list = PBField.initRepeatMessage(qqstory_struct$UserInfo.class);
}
