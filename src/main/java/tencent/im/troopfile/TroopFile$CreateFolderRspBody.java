/*
 * Response message with a signed return code, a message text and a nested TroopFile$FileInfo
 * describing the folder.
 */
package tencent.im.troopfile;

import com.tencent.mobileqq.pb.MessageMicro;
import com.tencent.mobileqq.pb.PBField;
import com.tencent.mobileqq.pb.PBInt32Field;
import com.tencent.mobileqq.pb.PBStringField;

public final class TroopFile$CreateFolderRspBody
  extends MessageMicro<TroopFile$CreateFolderRspBody>
{
  /**
   * The nested message has no scalar default, so its slot holds null. Its tag 26 marks
   * length-delimited field 3, like the string at 18.
   */
  static final MessageMicro.FieldMap __fieldMap__ = MessageMicro.initFieldMap(new int[] { 8, 18, 26 }, new String[] { "int32_ret_code", "str_ret_msg", "folder_info" }, new Object[] { Integer.valueOf(0), "", null }, TroopFile$CreateFolderRspBody.class);
  public final PBInt32Field int32_ret_code = PBField.initInt32(0);
  public final PBStringField str_ret_msg = PBField.initString("");
  /**
   * Unlike the scalar fields this one is not final, so it can be replaced; each instance starts
   * with its own empty FileInfo.
   */
  public TroopFile$FileInfo folder_info = new TroopFile$FileInfo();
}
