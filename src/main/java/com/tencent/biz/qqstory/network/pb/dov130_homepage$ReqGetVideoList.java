/*
 * Request with a byte-string cookie, unsigned 32-bit need_num, self_limit and direction, and a
 * 64-bit to_uid. RspGetVideoList returns a cookie of the same bytes type.
 */
package com.tencent.biz.qqstory.network.pb;

import com.tencent.mobileqq.pb.ByteStringMicro;
import com.tencent.mobileqq.pb.MessageMicro;
import com.tencent.mobileqq.pb.PBBytesField;
import com.tencent.mobileqq.pb.PBField;
import com.tencent.mobileqq.pb.PBUInt32Field;
import com.tencent.mobileqq.pb.PBUInt64Field;

public final class dov130_homepage$ReqGetVideoList
  extends MessageMicro<dov130_homepage$ReqGetVideoList>
{
  /**
   * cookie is field 1 on length-delimited tag 10. The rest are varints on tags 16 to 40, and
   * to_uid alone takes a Long default.
   */
  static final MessageMicro.FieldMap __fieldMap__ = MessageMicro.initFieldMap(new int[] { 10, 16, 24, 32, 40 }, new String[] { "cookie", "need_num", "to_uid", "self_limit", "direction" }, new Object[] { ByteStringMicro.EMPTY, Integer.valueOf(0), Long.valueOf(0L), Integer.valueOf(0), Integer.valueOf(0) }, dov130_homepage$ReqGetVideoList.class);
  public final PBBytesField cookie = PBField.initBytes(ByteStringMicro.EMPTY);
  public final PBUInt32Field need_num = PBField.initUInt32(0);
  public final PBUInt64Field to_uid = PBField.initUInt64(0L);
  public final PBUInt32Field self_limit = PBField.initUInt32(0);
  public final PBUInt32Field direction = PBField.initUInt32(0);
}
