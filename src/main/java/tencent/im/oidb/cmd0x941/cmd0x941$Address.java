/*
 * Wire message for a location with five byte-string parts, a signed 32-bit coordinate and a nested
 * cmd0x941$GpsMsg; cmd0x941$VideoItem nests it as its address.
 */
package tencent.im.oidb.cmd0x941;

import com.tencent.mobileqq.pb.ByteStringMicro;
import com.tencent.mobileqq.pb.MessageMicro;
import com.tencent.mobileqq.pb.PBBytesField;
import com.tencent.mobileqq.pb.PBField;
import com.tencent.mobileqq.pb.PBInt32Field;

/**
 * Where a video was shot.
 */
public final class cmd0x941$Address
  extends MessageMicro<cmd0x941$Address>
{
  /**
   * 48 = 6×8+0 makes coordinate field 6, a varint. 58 = 7×8+2 makes gps field 7, length-delimited,
   * whose default is null as for any nested message.
   */
  static final MessageMicro.FieldMap __fieldMap__ = MessageMicro.initFieldMap(new int[] { 10, 18, 26, 34, 42, 48, 58 }, new String[] { "street", "province", "city", "country", "building", "coordinate", "gps" }, new Object[] { ByteStringMicro.EMPTY, ByteStringMicro.EMPTY, ByteStringMicro.EMPTY, ByteStringMicro.EMPTY, ByteStringMicro.EMPTY, Integer.valueOf(0), null }, cmd0x941$Address.class);
  public final PBBytesField street = PBField.initBytes(ByteStringMicro.EMPTY);
  public final PBBytesField province = PBField.initBytes(ByteStringMicro.EMPTY);
  public final PBBytesField city = PBField.initBytes(ByteStringMicro.EMPTY);
  public final PBBytesField country = PBField.initBytes(ByteStringMicro.EMPTY);
  public final PBBytesField building = PBField.initBytes(ByteStringMicro.EMPTY);
  public final PBInt32Field coordinate = PBField.initInt32(0);
  /**
   * Non-final and preset to an empty instance, so its lat and lng read as 0 until set or
   * reassigned.
   */
  public cmd0x941$GpsMsg gps = new cmd0x941$GpsMsg();
}
