/*
 * Message pairing an account id and its type with the open id that the answer fills in. The same
 * type serves both the request list and the response list.
 */
package com.tencent.protofile.getopenid;

import com.tencent.mobileqq.pb.MessageMicro;
import com.tencent.mobileqq.pb.PBField;
import com.tencent.mobileqq.pb.PBStringField;
import com.tencent.mobileqq.pb.PBUInt32Field;
import com.tencent.mobileqq.pb.PBUInt64Field;

/** One account (type 0 friend, 1 group, 2 discussion) and, in the answer, its open id for the app. */
public final class GetOpenidProto$GetOpenidEntry
  extends MessageMicro<GetOpenidProto$GetOpenidEntry>
{
  /**
   * The defaults 0L, 0 and "" match the 64-bit, 32-bit and string fields declared below.
   */
  static final MessageMicro.FieldMap __fieldMap__ = MessageMicro.initFieldMap(new int[] { 8, 16, 26 }, new String[] { "id", "type", "openid" }, new Object[] { Long.valueOf(0L), Integer.valueOf(0), "" }, GetOpenidProto$GetOpenidEntry.class);
  public final PBUInt64Field id = PBField.initUInt64(0L);
  public final PBUInt32Field type = PBField.initUInt32(0);
  public final PBStringField openid = PBField.initString("");
}
