package tencent.im.oidb;

import com.tencent.mobileqq.pb.MessageMicro;
import com.tencent.mobileqq.pb.PBField;
import com.tencent.mobileqq.pb.PBUInt64Field;

public final class cmd0x940$FansItem
  extends MessageMicro<cmd0x940$FansItem>
{
  static final MessageMicro.FieldMap __fieldMap__ = MessageMicro.initFieldMap(new int[] { 8, 16, 26 }, new String[] { "uint64_account_type", "uint64_uin", "msg_uin_profile" }, new Object[] { Long.valueOf(0L), Long.valueOf(0L), null }, cmd0x940$FansItem.class);
  public final PBUInt64Field uint64_account_type = PBField.initUInt64(0L);
  public final PBUInt64Field uint64_uin = PBField.initUInt64(0L);
  public cmd0x940$Profile msg_uin_profile = new cmd0x940$Profile();
}
