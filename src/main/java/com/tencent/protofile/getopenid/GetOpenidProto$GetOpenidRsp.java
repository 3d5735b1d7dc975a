/*
 * Response message whose only field is the list of GetOpenidEntry messages, each carrying an open
 * id.
 */
package com.tencent.protofile.getopenid;

import com.tencent.mobileqq.pb.MessageMicro;
import com.tencent.mobileqq.pb.PBField;
import com.tencent.mobileqq.pb.PBRepeatMessageField;

public final class GetOpenidProto$GetOpenidRsp
  extends MessageMicro<GetOpenidProto$GetOpenidRsp>
{
  /**
   * A single tag and name for the list, with a null default as for message fields.
   */
  static final MessageMicro.FieldMap __fieldMap__ = MessageMicro.initFieldMap(new int[] { 10 }, new String[] { "list" }, new Object[] { null }, GetOpenidProto$GetOpenidRsp.class);
  public final PBRepeatMessageField<GetOpenidProto$GetOpenidEntry> list = PBField.initRepeatMessage(GetOpenidProto$GetOpenidEntry.class);
}
