/*
 * One entry of the group file tree. It is used both for a created folder
 * (TroopFile$CreateFolderRspBody) and for each listed entry (TroopFile$GetFileListRspBody).
 * bool_is_folder tells folders from files, and str_parent_folder_id points to the entry's parent.
 */
package tencent.im.troopfile;

import com.tencent.mobileqq.pb.MessageMicro;
import com.tencent.mobileqq.pb.PBBoolField;
import com.tencent.mobileqq.pb.PBField;
import com.tencent.mobileqq.pb.PBStringField;
import com.tencent.mobileqq.pb.PBUInt32Field;
import com.tencent.mobileqq.pb.PBUInt64Field;

public final class TroopFile$FileInfo
  extends MessageMicro<TroopFile$FileInfo>
{
  /**
   * Tags 10, 26 and 34 are the length-delimited string fields 1, 3 and 4. Tags 16, 40 and 48 are
   * varint fields 2, 5 and 6; the bool is also encoded as a varint.
   */
  static final MessageMicro.FieldMap __fieldMap__ = MessageMicro.initFieldMap(new int[] { 10, 16, 26, 34, 40, 48 }, new String[] { "str_file_id", "uint32_bus_id", "str_file_name", "str_parent_folder_id", "bool_is_folder", "uint64_file_size" }, new Object[] { "", Integer.valueOf(0), "", "", Boolean.valueOf(false), Long.valueOf(0L) }, TroopFile$FileInfo.class);
  public final PBStringField str_file_id = PBField.initString("");
  public final PBUInt32Field uint32_bus_id = PBField.initUInt32(0);
  public final PBStringField str_file_name = PBField.initString("");
  public final PBStringField str_parent_folder_id = PBField.initString("");
  public final PBBoolField bool_is_folder = PBField.initBool(false);
  public final PBUInt64Field uint64_file_size = PBField.initUInt64(0L);
}
