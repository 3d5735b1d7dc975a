/*
 * Request for part of a group folder's listing. Start index and counts select the range, filter
 * and sort fields shape it, and an opaque cookie goes along. It pairs with
 * TroopFile$GetFileListRspBody, whose uint32_next_index and bytes_cookie have the same types as
 * this request's uint32_start_index and bytes_cookie.
 */
package tencent.im.troopfile;

import com.tencent.mobileqq.pb.ByteStringMicro;
import com.tencent.mobileqq.pb.MessageMicro;
import com.tencent.mobileqq.pb.PBBytesField;
import com.tencent.mobileqq.pb.PBField;
import com.tencent.mobileqq.pb.PBStringField;
import com.tencent.mobileqq.pb.PBUInt32Field;
import com.tencent.mobileqq.pb.PBUInt64Field;

public final class TroopFile$GetFileListReqBody
  extends MessageMicro<TroopFile$GetFileListReqBody>
{
  /**
   * Eleven fields in tag order. All are varints with tag n×8, except str_folder_id at 58 (7×8+2)
   * and bytes_cookie at 90 (11×8+2). The defaults line up with the names by position, so a new
   * field needs an entry in each array and a public field of the same name.
   */
  static final MessageMicro.FieldMap __fieldMap__ = MessageMicro.initFieldMap(new int[] { 8, 16, 24, 32, 40, 48, 58, 64, 72, 80, 90 }, new String[] { "uint64_group_code", "uint32_start_index", "uint32_file_count", "uint32_req_count", "uint32_filter", "uint32_sort_by", "str_folder_id", "uint32_show_onlinedoc", "uint64_last_time", "uint32_req_from", "bytes_cookie" }, new Object[] { Long.valueOf(0L), Integer.valueOf(0), Integer.valueOf(0), Integer.valueOf(0), Integer.valueOf(0), Integer.valueOf(0), "", Integer.valueOf(0), Long.valueOf(0L), Integer.valueOf(0), ByteStringMicro.EMPTY }, TroopFile$GetFileListReqBody.class);
  public final PBUInt64Field uint64_group_code = PBField.initUInt64(0L);
  public final PBUInt32Field uint32_start_index = PBField.initUInt32(0);
  public final PBUInt32Field uint32_file_count = PBField.initUInt32(0);
  public final PBUInt32Field uint32_req_count = PBField.initUInt32(0);
  public final PBUInt32Field uint32_filter = PBField.initUInt32(0);
  public final PBUInt32Field uint32_sort_by = PBField.initUInt32(0);
  public final PBStringField str_folder_id = PBField.initString("");
  public final PBUInt32Field uint32_show_onlinedoc = PBField.initUInt32(0);
  public final PBUInt64Field uint64_last_time = PBField.initUInt64(0L);
  public final PBUInt32Field uint32_req_from = PBField.initUInt32(0);
  public final PBBytesField bytes_cookie = PBField.initBytes(ByteStringMicro.EMPTY);
}
