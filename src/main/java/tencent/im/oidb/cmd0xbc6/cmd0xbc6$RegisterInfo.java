/*
 * Collects the registration details as sixteen flat fields of three kinds: 32-bit numbers, strings
 * with an empty-string default, and one 64-bit uin plus one byte string; cmd0xbc6$ReqBody nests it
 * as field 1.
 */
package tencent.im.oidb.cmd0xbc6;

import com.tencent.mobileqq.pb.ByteStringMicro;
import com.tencent.mobileqq.pb.MessageMicro;
import com.tencent.mobileqq.pb.PBBytesField;
import com.tencent.mobileqq.pb.PBField;
import com.tencent.mobileqq.pb.PBStringField;
import com.tencent.mobileqq.pb.PBUInt32Field;
import com.tencent.mobileqq.pb.PBUInt64Field;

/** How an account is registered: the device, the app, and the linked account or messenger id it comes from. */
public final class cmd0xbc6$RegisterInfo
  extends MessageMicro<cmd0xbc6$RegisterInfo>
{
  /**
   * Field numbers run 1 to 16 in declaration order; strings use wire type 2 (26 = 3<<3|2) and
   * numbers wire type 0, and field 16 gives 130 = 16<<3|2, the first tag here above 127, so it
   * takes two varint bytes on the wire.
   */
  static final MessageMicro.FieldMap __fieldMap__ = MessageMicro.initFieldMap(new int[] { 8, 16, 26, 34, 42, 48, 56, 64, 74, 80, 88, 98, 104, 114, 122, 130 }, new String[] { "uint32_login_type", "uint32_devtype", "str_dev_os_ver", "str_appname", "str_appver", "uint32_language", "uint32_clientip", "uint32_country", "str_imei", "uint32_appid", "uint32_a2_appid", "str_passwd", "uint64_qq_uin", "bytes_sig_a2", "str_wechat_openid", "str_wechat_accesstoken" }, new Object[] { Integer.valueOf(0), Integer.valueOf(0), "", "", "", Integer.valueOf(0), Integer.valueOf(0), Integer.valueOf(0), "", Integer.valueOf(0), Integer.valueOf(0), "", Long.valueOf(0L), ByteStringMicro.EMPTY, "", "" }, cmd0xbc6$RegisterInfo.class);
  public final PBUInt32Field uint32_login_type = PBField.initUInt32(0);
  public final PBUInt32Field uint32_devtype = PBField.initUInt32(0);
  public final PBStringField str_dev_os_ver = PBField.initString("");
  public final PBStringField str_appname = PBField.initString("");
  public final PBStringField str_appver = PBField.initString("");
  public final PBUInt32Field uint32_language = PBField.initUInt32(0);
  /**
   * The client IP is held as one unsigned 32-bit number, not as text.
   */
  public final PBUInt32Field uint32_clientip = PBField.initUInt32(0);
  public final PBUInt32Field uint32_country = PBField.initUInt32(0);
  public final PBStringField str_imei = PBField.initString("");
  public final PBUInt32Field uint32_appid = PBField.initUInt32(0);
  public final PBUInt32Field uint32_a2_appid = PBField.initUInt32(0);
  public final PBStringField str_passwd = PBField.initString("");
  public final PBUInt64Field uint64_qq_uin = PBField.initUInt64(0L);
  /**
   * Unlike the string fields around it, this signature is raw bytes with an empty ByteStringMicro
   * default.
   */
  public final PBBytesField bytes_sig_a2 = PBField.initBytes(ByteStringMicro.EMPTY);
  public final PBStringField str_wechat_openid = PBField.initString("");
  public final PBStringField str_wechat_accesstoken = PBField.initString("");
}
