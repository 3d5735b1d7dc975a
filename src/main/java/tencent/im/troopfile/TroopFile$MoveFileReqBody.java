/*
 * Request to move one group file. The file is identified by group code, bus id and file id, and
 * goes from its parent folder id to a destination folder id.
 */
package tencent.im.troopfile;

import com.tencent.mobileqq.pb.MessageMicro;
import com.tencent.mobileqq.pb.PBField;
import com.tencent.mobileqq.pb.PBStringField;
import com.tencent.mobileqq.pb.PBUInt32Field;
import com.tencent.mobileqq.pb.PBUInt64Field;

public final class TroopFile$MoveFileReqBody
  extends MessageMicro<TroopFile$MoveFileReqBody>
{
  /**
   * Varints sit at 8 and 16 (fields 1 and 2). Strings sit at 26, 34 and 42 (fields 3 to 5, each
   * n×8+2).
   */
  static final MessageMicro.FieldMap __fieldMap__ = MessageMicro.initFieldMap(new int[] { 8, 16, 26, 34, 42 }, new String[] { "uint64_group_code", "uint32_bus_id", "str_file_id", "str_parent_folder_id", "str_dest_folder_id" }, new Object[] { Long.valueOf(0L), Integer.valueOf(0), "", "", "" }, TroopFile$MoveFileReqBody.class);
  public final PBUInt64Field uint64_group_code = PBField.initUInt64(0L);
  public final PBUInt32Field uint32_bus_id = PBField.initUInt32(0);
  public final PBStringField str_file_id = PBField.initString("");
  public final PBStringField str_parent_folder_id = PBField.initString("");
  public final PBStringField str_dest_folder_id = PBField.initString("");
}
