/*
 * Body of a system message: a sub type, extra text, two source ids, and the requester's nickname
 * and gender.
 */
package tencent.mobileim.structmsg;

import com.tencent.mobileqq.pb.MessageMicro;
import com.tencent.mobileqq.pb.PBField;
import com.tencent.mobileqq.pb.PBStringField;
import com.tencent.mobileqq.pb.PBUInt32Field;

public final class structmsg$SystemMsg
  extends MessageMicro<structmsg$SystemMsg>
{
  /**
   * The tags give fields 1, 4, 9, 10, 51 and 67. 34 and 410 are strings (n×8+2), while 8, 72, 80
   * and 536 are varints (536 = 67×8). Field numbers above 15 take a two-byte key on the wire.
   */
  static final MessageMicro.FieldMap __fieldMap__ = MessageMicro.initFieldMap(new int[] { 8, 34, 72, 80, 410, 536 }, new String[] { "sub_type", "msg_additional", "src_id", "sub_src_id", "req_uin_nick", "req_uin_gender" }, new Object[] { Integer.valueOf(0), "", Integer.valueOf(0), Integer.valueOf(0), "", Integer.valueOf(0) }, structmsg$SystemMsg.class);
  public final PBUInt32Field sub_type = PBField.initUInt32(0);
  public final PBStringField msg_additional = PBField.initString("");
  public final PBUInt32Field src_id = PBField.initUInt32(0);
  public final PBUInt32Field sub_src_id = PBField.initUInt32(0);
  public final PBStringField req_uin_nick = PBField.initString("");
  public final PBUInt32Field req_uin_gender = PBField.initUInt32(0);
}
