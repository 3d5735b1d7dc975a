/*
 * Implements the character-to-pinyin hook as an identity: convert returns its input unchanged, so
 * the text shown as pinyin is the original characters, and null stays null.
 */
package unnamed;

import com.qq.im.capture.text.MidNightTextItem;
import com.qq.im.capture.text.PinYinSpan$OnHanZiToPinYinListener;

/** The MidNight style spells the characters as they are. */
public class PinYinTextListener
  implements PinYinSpan$OnHanZiToPinYinListener
{
  public PinYinTextListener(MidNightTextItem item) {}

  @Override
  public String convert(String hanZiText)
  {
    return hanZiText;
  }
}
