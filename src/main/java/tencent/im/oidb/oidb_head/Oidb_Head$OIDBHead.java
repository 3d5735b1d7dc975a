/*
 * Protobuf head of seven fields: a 64-bit uin, five unsigned 32-bit values and an error text.
 */
package tencent.im.oidb.oidb_head;

import com.tencent.mobileqq.pb.MessageMicro;
import com.tencent.mobileqq.pb.PBField;
import com.tencent.mobileqq.pb.PBStringField;
import com.tencent.mobileqq.pb.PBUInt32Field;
import com.tencent.mobileqq.pb.PBUInt64Field;

/** The head of an OIDB request or answer sent outside the SSO package (the bracketed frame). */
public final class Oidb_Head$OIDBHead
  extends MessageMicro<Oidb_Head$OIDBHead>
{
  /**
   * Tags 8 to 40 are varint fields 1 to 5; 72 is (9<<3)|0 and 82 is (10<<3)|2, so the numbers jump
   * from 5 to 9 and the error text is length-delimited; the names array must stay in this order.
   */
  static final MessageMicro.FieldMap __fieldMap__ = MessageMicro.initFieldMap(new int[] { 8, 16, 24, 32, 40, 72, 82 }, new String[] { "uint64_uin", "uint32_command", "uint32_service_type", "uint32_seq", "uint32_clientaddr", "uint32_result", "str_error_msg" }, new Object[] { Long.valueOf(0L), Integer.valueOf(0), Integer.valueOf(0), Integer.valueOf(0), Integer.valueOf(0), Integer.valueOf(0), "" }, Oidb_Head$OIDBHead.class);
  public final PBUInt64Field uint64_uin = PBField.initUInt64(0L);
  public final PBUInt32Field uint32_command = PBField.initUInt32(0);
  public final PBUInt32Field uint32_service_type = PBField.initUInt32(0);
  public final PBUInt32Field uint32_seq = PBField.initUInt32(0);
  public final PBUInt32Field uint32_clientaddr = PBField.initUInt32(0);
  /**
   * Defaults to 0 and is read together with str_error_msg, which stays empty unless the other side
   * sets it.
   */
  public final PBUInt32Field uint32_result = PBField.initUInt32(0);
  public final PBStringField str_error_msg = PBField.initString("");
}
