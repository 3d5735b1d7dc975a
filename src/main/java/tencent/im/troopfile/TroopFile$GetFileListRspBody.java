/*
 * Response to a listing request. It carries a return code and message, whether the listing ended,
 * the index to go on from, a list flag, the repeated file entries and an opaque cookie.
 */
package tencent.im.troopfile;

import com.tencent.mobileqq.pb.ByteStringMicro;
import com.tencent.mobileqq.pb.MessageMicro;
import com.tencent.mobileqq.pb.PBBoolField;
import com.tencent.mobileqq.pb.PBBytesField;
import com.tencent.mobileqq.pb.PBField;
import com.tencent.mobileqq.pb.PBInt32Field;
import com.tencent.mobileqq.pb.PBRepeatMessageField;
import com.tencent.mobileqq.pb.PBStringField;
import com.tencent.mobileqq.pb.PBUInt32Field;

public final class TroopFile$GetFileListRspBody
  extends MessageMicro<TroopFile$GetFileListRspBody>
{
  /**
   * rpt_file_info is field 6 at tag 50 (6×8+2). As a repeated message it has a null default. The
   * other tags follow the same n×8 or n×8+2 rule.
   */
  static final MessageMicro.FieldMap __fieldMap__ = MessageMicro.initFieldMap(new int[] { 8, 18, 24, 32, 40, 50, 58 }, new String[] { "int32_ret_code", "str_ret_msg", "bool_is_end", "uint32_next_index", "uint32_list_flag", "rpt_file_info", "bytes_cookie" }, new Object[] { Integer.valueOf(0), "", Boolean.valueOf(false), Integer.valueOf(0), Integer.valueOf(0), null, ByteStringMicro.EMPTY }, TroopFile$GetFileListRspBody.class);
  public final PBInt32Field int32_ret_code = PBField.initInt32(0);
  public final PBStringField str_ret_msg = PBField.initString("");
  public final PBBoolField bool_is_end = PBField.initBool(false);
  public final PBUInt32Field uint32_next_index = PBField.initUInt32(0);
  public final PBUInt32Field uint32_list_flag = PBField.initUInt32(0);
  /**
   * Starts empty on each instance and holds TroopFile$FileInfo entries in the order they appear on
   * the wire.
   */
  public final PBRepeatMessageField<TroopFile$FileInfo> rpt_file_info = PBField.initRepeatMessage(TroopFile$FileInfo.class);
  public final PBBytesField bytes_cookie = PBField.initBytes(ByteStringMicro.EMPTY);
}
