/*
 * Wire schema of a share group: id, name and owner_union_id as bytes, uint32 member and video
 * counts, members as a repeated bytes list, and videos as a repeated VideoInfo list.
 */
package com.tencent.biz.qqstory.network.pb;

import com.tencent.mobileqq.pb.ByteStringMicro;
import com.tencent.mobileqq.pb.MessageMicro;
import com.tencent.mobileqq.pb.PBBytesField;
import com.tencent.mobileqq.pb.PBField;
import com.tencent.mobileqq.pb.PBRepeatField;
import com.tencent.mobileqq.pb.PBRepeatMessageField;
import com.tencent.mobileqq.pb.PBUInt32Field;

public final class qqstory_struct$ShareGroupInfo
  extends MessageMicro<qqstory_struct$ShareGroupInfo>
{
  /**
   * member_list is a repeated scalar, so its field-map default is ByteStringMicro.EMPTY, while the
   * repeated message video_list takes null; tag 50 is field 6, length-delimited.
   */
  static final MessageMicro.FieldMap __fieldMap__ = MessageMicro.initFieldMap(new int[] { 10, 18, 26, 32, 40, 50, 58 }, new String[] { "share_group_id", "name", "owner_union_id", "member_count", "video_count", "member_list", "video_list" }, new Object[] { ByteStringMicro.EMPTY, ByteStringMicro.EMPTY, ByteStringMicro.EMPTY, Integer.valueOf(0), Integer.valueOf(0), ByteStringMicro.EMPTY, null }, qqstory_struct$ShareGroupInfo.class);
  public final PBBytesField share_group_id = PBField.initBytes(ByteStringMicro.EMPTY);
  public final PBBytesField name = PBField.initBytes(ByteStringMicro.EMPTY);
  public final PBBytesField owner_union_id = PBField.initBytes(ByteStringMicro.EMPTY);
  public final PBUInt32Field member_count = PBField.initUInt32(0);
  public final PBUInt32Field video_count = PBField.initUInt32(0);
  /**
   * Built through PBBytesField's repeat helper, so each element is a ByteStringMicro.
   */
  public final PBRepeatField<ByteStringMicro> member_list = PBField.initRepeat(PBBytesField.__repeatHelper__);
  public final PBRepeatMessageField<dov130_struct$VideoInfo> video_list = PBField.initRepeatMessage(dov130_struct$VideoInfo.class);
}
