/*
 * Fifteen-field user profile nested in CardItem: a 64-bit uid, byte-string identity and text
 * fields, and unsigned 32-bit flags and counters.
 */
package com.tencent.biz.qqstory.network.pb;

import com.tencent.mobileqq.pb.ByteStringMicro;
import com.tencent.mobileqq.pb.MessageMicro;
import com.tencent.mobileqq.pb.PBBytesField;
import com.tencent.mobileqq.pb.PBField;
import com.tencent.mobileqq.pb.PBUInt32Field;
import com.tencent.mobileqq.pb.PBUInt64Field;

public final class dov130_struct$UserInfo
  extends MessageMicro<dov130_struct$UserInfo>
{
  /**
   * Fields are numbered 1 to 15 in array order, so each tag is the number times 8 plus the wire
   * type. union_id, as field 2, gets 18. signature, as field 8, gets 66 = 8*8+2. video_count, as
   * field 15, gets 120 = 15*8+0. Byte fields (union_id, nick, head_url, remark, signature) default
   * to EMPTY, uid to Long 0, and the rest to Integer 0. Adding a field means appending to all
   * three arrays at the same index.
   */
  static final MessageMicro.FieldMap __fieldMap__ = MessageMicro.initFieldMap(new int[] { 8, 18, 26, 34, 42, 48, 56, 66, 72, 80, 88, 96, 104, 112, 120 }, new String[] { "uid", "union_id", "nick", "head_url", "remark", "is_vip", "is_friend", "signature", "gender", "age", "fans_count", "follow_count", "is_subscribe", "relation_type", "video_count" }, new Object[] { Long.valueOf(0L), ByteStringMicro.EMPTY, ByteStringMicro.EMPTY, ByteStringMicro.EMPTY, ByteStringMicro.EMPTY, Integer.valueOf(0), Integer.valueOf(0), ByteStringMicro.EMPTY, Integer.valueOf(0), Integer.valueOf(0), Integer.valueOf(0), Integer.valueOf(0), Integer.valueOf(0), Integer.valueOf(0), Integer.valueOf(0) }, dov130_struct$UserInfo.class);
  public final PBUInt64Field uid = PBField.initUInt64(0L);
  public final PBBytesField union_id = PBField.initBytes(ByteStringMicro.EMPTY);
  public final PBBytesField nick = PBField.initBytes(ByteStringMicro.EMPTY);
  public final PBBytesField head_url = PBField.initBytes(ByteStringMicro.EMPTY);
  public final PBBytesField remark = PBField.initBytes(ByteStringMicro.EMPTY);
  public final PBUInt32Field is_vip = PBField.initUInt32(0);
  public final PBUInt32Field is_friend = PBField.initUInt32(0);
  public final PBBytesField signature = PBField.initBytes(ByteStringMicro.EMPTY);
  public final PBUInt32Field gender = PBField.initUInt32(0);
  public final PBUInt32Field age = PBField.initUInt32(0);
  public final PBUInt32Field fans_count = PBField.initUInt32(0);
  public final PBUInt32Field follow_count = PBField.initUInt32(0);
  public final PBUInt32Field is_subscribe = PBField.initUInt32(0);
  public final PBUInt32Field relation_type = PBField.initUInt32(0);
  public final PBUInt32Field video_count = PBField.initUInt32(0);
}
