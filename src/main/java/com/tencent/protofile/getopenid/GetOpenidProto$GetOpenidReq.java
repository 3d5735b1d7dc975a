/*
 * Request message holding the app id to resolve open ids for, plus the list of entries to resolve,
 * each with its id and type set.
 */
package com.tencent.protofile.getopenid;

import com.tencent.mobileqq.pb.MessageMicro;
import com.tencent.mobileqq.pb.PBField;
import com.tencent.mobileqq.pb.PBRepeatMessageField;
import com.tencent.mobileqq.pb.PBUInt64Field;

public final class GetOpenidProto$GetOpenidReq
  extends MessageMicro<GetOpenidProto$GetOpenidReq>
{
  /**
   * The list's default is null, as for every message field in these maps.
   */
  static final MessageMicro.FieldMap __fieldMap__ = MessageMicro.initFieldMap(new int[] { 8, 18 }, new String[] { "appid", "list" }, new Object[] { Long.valueOf(0L), null }, GetOpenidProto$GetOpenidReq.class);
  public final PBUInt64Field appid = PBField.initUInt64(0L);
  public final PBRepeatMessageField<GetOpenidProto$GetOpenidEntry> list = PBField.initRepeatMessage(GetOpenidProto$GetOpenidEntry.class);
}
