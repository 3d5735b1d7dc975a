/*
 * Wraps a repeated list of CareItem messages so that RspBody can hold the whole list as one nested
 * field, msg_care_info.
 */
package tencent.im.oidb.cmd0x942;

import com.tencent.mobileqq.pb.MessageMicro;
import com.tencent.mobileqq.pb.PBField;
import com.tencent.mobileqq.pb.PBRepeatMessageField;

/**
 * The accounts it follows first.
 */
public final class cmd0x942$CareInfo
  extends MessageMicro<cmd0x942$CareInfo>
{
  /**
   * Tag 10 is field 1 with wire type 2, and each list element is written as its own field-1 entry.
   */
  static final MessageMicro.FieldMap __fieldMap__ = MessageMicro.initFieldMap(new int[] { 10 }, new String[] { "rpt_care_list" }, new Object[] { null }, cmd0x942$CareInfo.class);
  public final PBRepeatMessageField<cmd0x942$CareItem> rpt_care_list = PBField.initRepeatMessage(cmd0x942$CareItem.class);
}
