/*
 * Response of the cmd0x947 group: a repeated list of RecommendRecord entries, each sent as field 1
 * (tag 10). An empty response decodes to an empty list.
 */
package tencent.im.oidb.cmd0x947;

import com.tencent.mobileqq.pb.MessageMicro;
import com.tencent.mobileqq.pb.PBField;
import com.tencent.mobileqq.pb.PBRepeatMessageField;

public final class cmd0x947$RspBody
  extends MessageMicro<cmd0x947$RspBody>
{
  static final MessageMicro.FieldMap __fieldMap__ = MessageMicro.initFieldMap(new int[] { 10 }, new String[] { "rpt_recommend_list" }, new Object[] { null }, cmd0x947$RspBody.class);
  public final PBRepeatMessageField<cmd0x947$RecommendRecord> rpt_recommend_list = PBField.initRepeatMessage(cmd0x947$RecommendRecord.class);
}
