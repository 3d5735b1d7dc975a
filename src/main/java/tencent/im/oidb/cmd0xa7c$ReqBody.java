/*
 * Builds the request from the asker's uin and a requested number as a 32-bit field.
 */
package tencent.im.oidb;

import com.tencent.mobileqq.pb.MessageMicro;
import com.tencent.mobileqq.pb.PBField;
import com.tencent.mobileqq.pb.PBUInt32Field;
import com.tencent.mobileqq.pb.PBUInt64Field;

public final class cmd0xa7c$ReqBody
  extends MessageMicro<cmd0xa7c$ReqBody>
{
  /**
   * The count is 32-bit with an Integer default while the uin is 64-bit with a Long default; each
   * default's type follows its field's type.
   */
  static final MessageMicro.FieldMap __fieldMap__ = MessageMicro.initFieldMap(new int[] { 8, 16 }, new String[] { "uint64_uin", "uint32_req_num" }, new Object[] { Long.valueOf(0L), Integer.valueOf(0) }, cmd0xa7c$ReqBody.class);
  public final PBUInt64Field uint64_uin = PBField.initUInt64(0L);
  public final PBUInt32Field uint32_req_num = PBField.initUInt32(0);
}
