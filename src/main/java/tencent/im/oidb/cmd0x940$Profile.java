package tencent.im.oidb;

import com.tencent.mobileqq.pb.ByteStringMicro;
import com.tencent.mobileqq.pb.MessageMicro;
import com.tencent.mobileqq.pb.PBBytesField;
import com.tencent.mobileqq.pb.PBField;
import com.tencent.mobileqq.pb.PBUInt32Field;
import com.tencent.mobileqq.pb.PBUInt64Field;

public final class cmd0x940$Profile
  extends MessageMicro<cmd0x940$Profile>
{
  static final MessageMicro.FieldMap __fieldMap__ = MessageMicro.initFieldMap(new int[] { 10, 18, 24, 34, 40, 48, 58, 66 }, new String[] { "bytes_nick_name", "bytes_smart_name", "uint32_gender", "bytes_nick_info", "uint64_fan_time", "uint64_care_flag", "bytes_recommend_info", "bytes_cover_story" }, new Object[] { ByteStringMicro.EMPTY, ByteStringMicro.EMPTY, Integer.valueOf(0), ByteStringMicro.EMPTY, Long.valueOf(0L), Long.valueOf(0L), ByteStringMicro.EMPTY, ByteStringMicro.EMPTY }, cmd0x940$Profile.class);
  public final PBBytesField bytes_nick_name = PBField.initBytes(ByteStringMicro.EMPTY);
  public final PBBytesField bytes_smart_name = PBField.initBytes(ByteStringMicro.EMPTY);
  public final PBUInt32Field uint32_gender = PBField.initUInt32(0);
  public final PBBytesField bytes_nick_info = PBField.initBytes(ByteStringMicro.EMPTY);
  public final PBUInt64Field uint64_fan_time = PBField.initUInt64(0L);
  public final PBUInt64Field uint64_care_flag = PBField.initUInt64(0L);
  public final PBBytesField bytes_recommend_info = PBField.initBytes(ByteStringMicro.EMPTY);
  public final PBBytesField bytes_cover_story = PBField.initBytes(ByteStringMicro.EMPTY);
}
