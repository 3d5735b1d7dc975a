package tencent.mobileim.structmsg;

import com.tencent.mobileqq.pb.MessageMicro;
import com.tencent.mobileqq.pb.PBField;
import com.tencent.mobileqq.pb.PBUInt32Field;

public final class structmsg$SystemMsg
  extends MessageMicro<structmsg$SystemMsg>
{
  static final MessageMicro.FieldMap __fieldMap__ = MessageMicro.initFieldMap(new int[] { 8 }, new String[] { "sub_type" }, new Object[] { Integer.valueOf(0) }, structmsg$SystemMsg.class);
  public final PBUInt32Field sub_type = PBField.initUInt32(0);
}
