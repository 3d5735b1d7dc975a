/*
 * User record with nine fields: a uint64 uid, the byte strings union_id, nick, head_url,
 * auth_type_icon and desc, and the uint32 values type, is_subscribe and fans_count. It is the
 * element type of the user lists in qqstory_pgc$RspGetUserInfo and qqstory_pgc$SearchResult.
 */
package com.tencent.biz.qqstory.network.pb;

import com.tencent.mobileqq.pb.ByteStringMicro;
import com.tencent.mobileqq.pb.MessageMicro;
import com.tencent.mobileqq.pb.PBBytesField;
import com.tencent.mobileqq.pb.PBField;
import com.tencent.mobileqq.pb.PBUInt32Field;
import com.tencent.mobileqq.pb.PBUInt64Field;

public final class qqstory_pgc$UserInfo
  extends MessageMicro<qqstory_pgc$UserInfo>
{
  /**
   * Tags run from field 1 to field 9 in order. Byte values use wire type 2 (for example, 74 =
   * 9×8+2 for desc), and numbers are varints (for example, 64 = 8×8+0 for fans_count).
   */
  static final MessageMicro.FieldMap __fieldMap__ = MessageMicro.initFieldMap(new int[] { 8, 18, 24, 34, 42, 50, 56, 64, 74 }, new String[] { "uid", "union_id", "type", "nick", "head_url", "auth_type_icon", "is_subscribe", "fans_count", "desc" }, new Object[] { Long.valueOf(0L), ByteStringMicro.EMPTY, Integer.valueOf(0), ByteStringMicro.EMPTY, ByteStringMicro.EMPTY, ByteStringMicro.EMPTY, Integer.valueOf(0), Integer.valueOf(0), ByteStringMicro.EMPTY }, qqstory_pgc$UserInfo.class);
  /**
   * uid is the only 64-bit field in this record; it defaults to 0L.
   */
  public final PBUInt64Field uid = PBField.initUInt64(0L);
  public final PBBytesField union_id = PBField.initBytes(ByteStringMicro.EMPTY);
  public final PBUInt32Field type = PBField.initUInt32(0);
  /**
   * nick and the other text-like fields are raw bytes. No character set is fixed here, so turning
   * them into a String is up to the reader.
   */
  public final PBBytesField nick = PBField.initBytes(ByteStringMicro.EMPTY);
  public final PBBytesField head_url = PBField.initBytes(ByteStringMicro.EMPTY);
  public final PBBytesField auth_type_icon = PBField.initBytes(ByteStringMicro.EMPTY);
  public final PBUInt32Field is_subscribe = PBField.initUInt32(0);
  public final PBUInt32Field fans_count = PBField.initUInt32(0);
  public final PBBytesField desc = PBField.initBytes(ByteStringMicro.EMPTY);
}
