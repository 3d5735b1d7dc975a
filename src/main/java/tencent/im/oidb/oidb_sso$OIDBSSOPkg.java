/*
 * Protobuf envelope in which command number, service type and result travel as varints, the
 * command's own message travels as opaque bytes, and two strings carry error text and client
 * version.
 */
package tencent.im.oidb;

import com.tencent.mobileqq.pb.ByteStringMicro;
import com.tencent.mobileqq.pb.MessageMicro;
import com.tencent.mobileqq.pb.PBBytesField;
import com.tencent.mobileqq.pb.PBField;
import com.tencent.mobileqq.pb.PBStringField;
import com.tencent.mobileqq.pb.PBUInt32Field;

/**
 * The envelope of every OidbSvc request and answer: command, service type, result, the command's
 * own body and an error text.
 */
public final class oidb_sso$OIDBSSOPkg
  extends MessageMicro<oidb_sso$OIDBSSOPkg>
{
  /**
   * Tags 8, 16, 24 are varint fields 1 to 3; 34, 42, 50 are length-delimited fields 4 to 6, e.g.
   * 34 = (4<<3)|2 for the body; the six names match the six tags by index.
   */
  static final MessageMicro.FieldMap __fieldMap__ = MessageMicro.initFieldMap(new int[] { 8, 16, 24, 34, 42, 50 }, new String[] { "uint32_command", "uint32_service_type", "uint32_result", "bytes_bodybuffer", "str_error_msg", "str_client_version" }, new Object[] { Integer.valueOf(0), Integer.valueOf(0), Integer.valueOf(0), ByteStringMicro.EMPTY, "", "" }, oidb_sso$OIDBSSOPkg.class);
  public final PBUInt32Field uint32_command = PBField.initUInt32(0);
  public final PBUInt32Field uint32_service_type = PBField.initUInt32(0);
  public final PBUInt32Field uint32_result = PBField.initUInt32(0);
  /**
   * Only raw bytes: the reader serializes or parses the inner message separately and must pick its
   * type from uint32_command and uint32_service_type, since the envelope records nothing else
   * about it.
   */
  public final PBBytesField bytes_bodybuffer = PBField.initBytes(ByteStringMicro.EMPTY);
  public final PBStringField str_error_msg = PBField.initString("");
  public final PBStringField str_client_version = PBField.initString("");
}
