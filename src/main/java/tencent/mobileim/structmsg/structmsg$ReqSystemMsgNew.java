/*
 * Request message with a single field, msg_num: a 32-bit varint at field 1 (tag 8) that defaults
 * to zero.
 */
package tencent.mobileim.structmsg;

import com.tencent.mobileqq.pb.MessageMicro;
import com.tencent.mobileqq.pb.PBField;
import com.tencent.mobileqq.pb.PBUInt32Field;

public final class structmsg$ReqSystemMsgNew
  extends MessageMicro<structmsg$ReqSystemMsgNew>
{
  static final MessageMicro.FieldMap __fieldMap__ = MessageMicro.initFieldMap(new int[] { 8 }, new String[] { "msg_num" }, new Object[] { Integer.valueOf(0) }, structmsg$ReqSystemMsgNew.class);
  public final PBUInt32Field msg_num = PBField.initUInt32(0);
}
