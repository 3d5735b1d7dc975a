/*
 * A pair of signed 32-bit varint fields: lat is field 1 (tag 8) and lng is field 2 (tag 16).
 */
package tencent.im.oidb.cmd0x942;

import com.tencent.mobileqq.pb.MessageMicro;
import com.tencent.mobileqq.pb.PBField;
import com.tencent.mobileqq.pb.PBInt32Field;

/**
 * Latitude and longitude as integers.
 */
public final class cmd0x942$GpsMsg
  extends MessageMicro<cmd0x942$GpsMsg>
{
  static final MessageMicro.FieldMap __fieldMap__ = MessageMicro.initFieldMap(new int[] { 8, 16 }, new String[] { "lat", "lng" }, new Object[] { Integer.valueOf(0), Integer.valueOf(0) }, cmd0x942$GpsMsg.class);
  /**
   * Under protobuf int32 encoding a negative value takes ten bytes on the wire, while a positive
   * one takes at most five.
   */
  public final PBInt32Field lat = PBField.initInt32(0);
  public final PBInt32Field lng = PBField.initInt32(0);
}
