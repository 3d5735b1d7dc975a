/*
 * Response of the cmd0x967 group: a varint uint64_next_index (field 1, tag 8) and a repeated
 * cmd0x967$CareInfo list (field 2, tag 18).
 */
package tencent.im.oidb.cmd0x967;

import com.tencent.mobileqq.pb.MessageMicro;
import com.tencent.mobileqq.pb.PBField;
import com.tencent.mobileqq.pb.PBRepeatMessageField;
import com.tencent.mobileqq.pb.PBUInt64Field;

/**
 * The contacts of the query to follow, and where the query goes on (4294967295 once it has
 * finished).
 */
public final class cmd0x967$RspBody
  extends MessageMicro<cmd0x967$RspBody>
{
  static final MessageMicro.FieldMap __fieldMap__ = MessageMicro.initFieldMap(new int[] { 8, 18 }, new String[] { "uint64_next_index", "rpt_msg_care_info" }, new Object[] { Long.valueOf(0L), null }, cmd0x967$RspBody.class);
  /**
   * 4294967295 is 2^32 - 1 and is above Integer.MAX_VALUE (2147483647), so compare against it as a
   * long, for example 4294967295L.
   */
  public final PBUInt64Field uint64_next_index = PBField.initUInt64(0L);
  public final PBRepeatMessageField<cmd0x967$CareInfo> rpt_msg_care_info = PBField.initRepeatMessage(cmd0x967$CareInfo.class);
}
