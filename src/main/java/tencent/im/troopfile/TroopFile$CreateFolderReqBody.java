/*
 * Request message carrying a group code, a parent folder id and the new folder's name. Unset
 * strings default to empty and the code to zero.
 */
package tencent.im.troopfile;

import com.tencent.mobileqq.pb.MessageMicro;
import com.tencent.mobileqq.pb.PBField;
import com.tencent.mobileqq.pb.PBStringField;
import com.tencent.mobileqq.pb.PBUInt64Field;

public final class TroopFile$CreateFolderReqBody
  extends MessageMicro<TroopFile$CreateFolderReqBody>
{
  /**
   * 8 is varint field 1, while 18 and 26 are length-delimited fields 2 and 3 (2×8+2 and 3×8+2).
   */
  static final MessageMicro.FieldMap __fieldMap__ = MessageMicro.initFieldMap(new int[] { 8, 18, 26 }, new String[] { "uint64_group_code", "str_parent_folder_id", "str_folder_name" }, new Object[] { Long.valueOf(0L), "", "" }, TroopFile$CreateFolderReqBody.class);
  public final PBUInt64Field uint64_group_code = PBField.initUInt64(0L);
  public final PBStringField str_parent_folder_id = PBField.initString("");
  public final PBStringField str_folder_name = PBField.initString("");
}
