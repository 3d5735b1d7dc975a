/*
 * Request with a cookie byte string (field 1) and a uint32 count (field 2).
 * qqstory_service$RspGetActivityFeeds returns a cookie of the same byte type.
 */
package com.tencent.biz.qqstory.network.pb;

import com.tencent.mobileqq.pb.ByteStringMicro;
import com.tencent.mobileqq.pb.MessageMicro;
import com.tencent.mobileqq.pb.PBBytesField;
import com.tencent.mobileqq.pb.PBField;
import com.tencent.mobileqq.pb.PBUInt32Field;

public final class qqstory_service$ReqGetActivityFeeds
  extends MessageMicro<qqstory_service$ReqGetActivityFeeds>
{
  /**
   * Tag 16 = 2×8+0 makes count a varint. cookie and count read as empty bytes and 0 when unset.
   */
  static final MessageMicro.FieldMap __fieldMap__ = MessageMicro.initFieldMap(new int[] { 10, 16 }, new String[] { "cookie", "count" }, new Object[] { ByteStringMicro.EMPTY, Integer.valueOf(0) }, qqstory_service$ReqGetActivityFeeds.class);
  public final PBBytesField cookie = PBField.initBytes(ByteStringMicro.EMPTY);
  public final PBUInt32Field count = PBField.initUInt32(0);
}
