/*
 * Protobuf request carrying app id, a single uin and room id around a nested
 * Oidb_0xc04$STAVTransReqBody, so the nesting runs ReqBody, then this, then the body, then
 * Oidb_0xc04$SdkData.
 */
package tencent.im.oidb.cmd0xc04;

import com.tencent.mobileqq.pb.MessageMicro;
import com.tencent.mobileqq.pb.PBField;
import com.tencent.mobileqq.pb.PBUInt32Field;
import com.tencent.mobileqq.pb.PBUInt64Field;

public final class Oidb_0xc04$SdkOpenssoTransReq
  extends MessageMicro<Oidb_0xc04$SdkOpenssoTransReq>
{
  /**
   * Tags 8, 16, 24 are varint fields 1 to 3; 34 is (4<<3)|2, the length-delimited nested body,
   * whose default slot is null.
   */
  static final MessageMicro.FieldMap __fieldMap__ = MessageMicro.initFieldMap(new int[] { 8, 16, 24, 34 }, new String[] { "uint32_appid", "uint64_uin", "uint32_room_id", "stav_trans_reqbody" }, new Object[] { Integer.valueOf(0), Long.valueOf(0L), Integer.valueOf(0), null }, Oidb_0xc04$SdkOpenssoTransReq.class);
  public final PBUInt32Field uint32_appid = PBField.initUInt32(0);
  public final PBUInt64Field uint64_uin = PBField.initUInt64(0L);
  public final PBUInt32Field uint32_room_id = PBField.initUInt32(0);
  public Oidb_0xc04$STAVTransReqBody stav_trans_reqbody = new Oidb_0xc04$STAVTransReqBody();
}
