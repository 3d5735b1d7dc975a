/*
 * Builds the request from two fields: the account's uin as a 64-bit varint and the story text as
 * raw bytes.
 */
package tencent.im.oidb.cmd0x9e0;

import com.tencent.mobileqq.pb.ByteStringMicro;
import com.tencent.mobileqq.pb.MessageMicro;
import com.tencent.mobileqq.pb.PBBytesField;
import com.tencent.mobileqq.pb.PBField;
import com.tencent.mobileqq.pb.PBUInt64Field;

/**
 * Sets the account's cover story.
 */
public final class cmd0x9e0$ReqBody
  extends MessageMicro<cmd0x9e0$ReqBody>
{
  /**
   * Tags 8 and 18 are field 1 as a varint (1<<3|0) and field 2 as length-delimited (2<<3|2),
   * matching the Long and empty-bytes defaults beside them.
   */
  static final MessageMicro.FieldMap __fieldMap__ = MessageMicro.initFieldMap(new int[] { 8, 18 }, new String[] { "uint64_uin", "bytes_cover_story" }, new Object[] { Long.valueOf(0L), ByteStringMicro.EMPTY }, cmd0x9e0$ReqBody.class);
  public final PBUInt64Field uint64_uin = PBField.initUInt64(0L);
  public final PBBytesField bytes_cover_story = PBField.initBytes(ByteStringMicro.EMPTY);
}
