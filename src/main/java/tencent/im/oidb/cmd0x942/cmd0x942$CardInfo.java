/*
 * Message type for a business-card record: a card_id byte string, six text fields, two repeated
 * string lists and a nested OCRInfo. RspBody carries it as msg_card_info.
 */
package tencent.im.oidb.cmd0x942;

import com.tencent.mobileqq.pb.ByteStringMicro;
import com.tencent.mobileqq.pb.MessageMicro;
import com.tencent.mobileqq.pb.PBBytesField;
import com.tencent.mobileqq.pb.PBField;
import com.tencent.mobileqq.pb.PBRepeatField;
import com.tencent.mobileqq.pb.PBStringField;

/**
 * The business card.
 */
public final class cmd0x942$CardInfo
  extends MessageMicro<cmd0x942$CardInfo>
{
  /**
   * Each tag follows the protobuf key rule field << 3 | wire type, and every entry here is wire
   * type 2, so 10 is field 1 and 74 is field 9. The tag, name and default arrays line up by index
   * with the fields below and must stay in step with them.
   */
  static final MessageMicro.FieldMap __fieldMap__ = MessageMicro.initFieldMap(new int[] { 10, 18, 26, 34, 42, 50, 58, 66, 74 }, new String[] { "card_id", "pic_url", "name", "company", "title", "email", "mobiles", "descs", "ocr_info" }, new Object[] { ByteStringMicro.EMPTY, "", "", "", "", "", "", "", null }, cmd0x942$CardInfo.class);
  public final PBBytesField card_id = PBField.initBytes(ByteStringMicro.EMPTY);
  public final PBStringField pic_url = PBField.initString("");
  public final PBStringField name = PBField.initString("");
  public final PBStringField company = PBField.initString("");
  public final PBStringField title = PBField.initString("");
  public final PBStringField email = PBField.initString("");
  public final PBRepeatField<String> mobiles = PBField.initRepeat(PBStringField.__repeatHelper__);
  public final PBRepeatField<String> descs = PBField.initRepeat(PBStringField.__repeatHelper__);
  public cmd0x942$OCRInfo ocr_info = new cmd0x942$OCRInfo();
}
