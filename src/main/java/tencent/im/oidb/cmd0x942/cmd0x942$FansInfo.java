/*
 * Wraps the repeated FansItem list so that RspBody can hold it as the single nested field
 * msg_fans_info.
 */
package tencent.im.oidb.cmd0x942;

import com.tencent.mobileqq.pb.MessageMicro;
import com.tencent.mobileqq.pb.PBField;
import com.tencent.mobileqq.pb.PBRepeatMessageField;

/**
 * The account's first fans.
 */
public final class cmd0x942$FansInfo
  extends MessageMicro<cmd0x942$FansInfo>
{
  /**
   * Tag 10 marks field 1 as length-delimited, and each fan is written as its own field-1 entry.
   */
  static final MessageMicro.FieldMap __fieldMap__ = MessageMicro.initFieldMap(new int[] { 10 }, new String[] { "rpt_fans_list" }, new Object[] { null }, cmd0x942$FansInfo.class);
  public final PBRepeatMessageField<cmd0x942$FansItem> rpt_fans_list = PBField.initRepeatMessage(cmd0x942$FansItem.class);
}
