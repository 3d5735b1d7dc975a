/*
 * Builds one page request: the asker's uin, a second uin, the paging cookie, a 32-bit count and a
 * login signature nested as a message.
 */
package tencent.im.oidb;

import com.tencent.mobileqq.pb.ByteStringMicro;
import com.tencent.mobileqq.pb.MessageMicro;
import com.tencent.mobileqq.pb.PBBytesField;
import com.tencent.mobileqq.pb.PBField;
import com.tencent.mobileqq.pb.PBUInt32Field;
import com.tencent.mobileqq.pb.PBUInt64Field;

/** The linked account's friend list, one page from the cookie on (none: the first page). */
public final class cmd0xac0$ReqBody
  extends MessageMicro<cmd0xac0$ReqBody>
{
  /**
   * Field 5 (tag 42 = 5<<3|2) is a nested message, so its default is null; fields 1, 2 and 4 are
   * varints and field 3 is bytes.
   */
  static final MessageMicro.FieldMap __fieldMap__ = MessageMicro.initFieldMap(new int[] { 8, 16, 26, 32, 42 }, new String[] { "uint64_uin", "uint64_qq_uin", "bytes_cookie", "uint32_req_num", "msg_login_sig_for_qq" }, new Object[] { Long.valueOf(0L), Long.valueOf(0L), ByteStringMicro.EMPTY, Integer.valueOf(0), null }, cmd0xac0$ReqBody.class);
  public final PBUInt64Field uint64_uin = PBField.initUInt64(0L);
  public final PBUInt64Field uint64_qq_uin = PBField.initUInt64(0L);
  public final PBBytesField bytes_cookie = PBField.initBytes(ByteStringMicro.EMPTY);
  public final PBUInt32Field uint32_req_num = PBField.initUInt32(0);
  /**
   * The nested type is cmd0xac1$LoginSig, also used by cmd0xac1$ReqBody, so changing it changes
   * both requests.
   */
  public final cmd0xac1$LoginSig msg_login_sig_for_qq = new cmd0xac1$LoginSig();
}
