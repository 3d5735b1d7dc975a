/*
 * Text read from a card image, held inside CardInfo as ocr_info. It mirrors CardInfo's name,
 * title, email and mobiles but uses its own field numbers, 1 to 4.
 */
package tencent.im.oidb.cmd0x942;

import com.tencent.mobileqq.pb.MessageMicro;
import com.tencent.mobileqq.pb.PBField;
import com.tencent.mobileqq.pb.PBRepeatField;
import com.tencent.mobileqq.pb.PBStringField;

/**
 * What was read off the card's picture.
 */
public final class cmd0x942$OCRInfo
  extends MessageMicro<cmd0x942$OCRInfo>
{
  static final MessageMicro.FieldMap __fieldMap__ = MessageMicro.initFieldMap(new int[] { 10, 18, 26, 34 }, new String[] { "name", "title", "email", "mobiles" }, new Object[] { "", "", "", "" }, cmd0x942$OCRInfo.class);
  public final PBStringField name = PBField.initString("");
  public final PBStringField title = PBField.initString("");
  public final PBStringField email = PBField.initString("");
  /**
   * mobiles is repeated, so several numbers arrive as separate field-4 entries. Its default slot
   * in the map is "", the same as the singular strings.
   */
  public final PBRepeatField<String> mobiles = PBField.initRepeat(PBStringField.__repeatHelper__);
}
