/*
 * Wire schema with the same shape as FeedLike: a bytes feed_id, two uint32 values, a repeated
 * VideoInfo list, then a uint32 from_uid_num, a repeated UserInfo from_uid_list and one nested
 * UserInfo to_uid.
 */
package com.tencent.biz.qqstory.network.pb;

import com.tencent.mobileqq.pb.ByteStringMicro;
import com.tencent.mobileqq.pb.MessageMicro;
import com.tencent.mobileqq.pb.PBBytesField;
import com.tencent.mobileqq.pb.PBField;
import com.tencent.mobileqq.pb.PBRepeatMessageField;
import com.tencent.mobileqq.pb.PBUInt32Field;

public final class qqstory_struct$FeedFollowDav
  extends MessageMicro<qqstory_struct$FeedFollowDav>
{
  /**
   * Tag 40 is field 5 with wire type 0 (varint) for from_uid_num, while 50 is field 6
   * length-delimited; repeated and nested message fields take null as their default here.
   */
  static final MessageMicro.FieldMap __fieldMap__ = MessageMicro.initFieldMap(new int[] { 10, 16, 24, 34, 40, 50, 58 }, new String[] { "feed_id", "video_next", "video_isend", "video_list", "from_uid_num", "from_uid_list", "to_uid" }, new Object[] { ByteStringMicro.EMPTY, Integer.valueOf(0), Integer.valueOf(0), null, Integer.valueOf(0), null, null }, qqstory_struct$FeedFollowDav.class);
  public final PBBytesField feed_id = PBField.initBytes(ByteStringMicro.EMPTY);
  public final PBUInt32Field video_next = PBField.initUInt32(0);
  public final PBUInt32Field video_isend = PBField.initUInt32(0);
  public final PBRepeatMessageField<dov130_struct$VideoInfo> video_list = PBField.initRepeatMessage(dov130_struct$VideoInfo.class);
  /**
   * The count travels as its own field; nothing in this message keeps it equal to the size of
   * from_uid_list.
   */
  public final PBUInt32Field from_uid_num = PBField.initUInt32(0);
  public final PBRepeatMessageField<qqstory_struct$UserInfo> from_uid_list = PBField.initRepeatMessage(qqstory_struct$UserInfo.class);
  public qqstory_struct$UserInfo to_uid = new qqstory_struct$UserInfo();
}
