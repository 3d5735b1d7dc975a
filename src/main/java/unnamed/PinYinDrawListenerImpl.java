/*
 * Implements the pinyin span's draw hook by returning the pinyin text as it is, ignoring the
 * source text, so nothing is added around it.
 */
package unnamed;

import com.qq.im.capture.text.PinYinSpan$OnPinYinDrawListener;
import com.qq.im.capture.text.SupernaturalTextItem;

/** The Supernatural style draws the pinyin as spelt. */
public class PinYinDrawListenerImpl
  implements PinYinSpan$OnPinYinDrawListener
{
  public PinYinDrawListenerImpl(SupernaturalTextItem item) {}

  @Override
  public String decorate(String text, String pinYinText)
  {
    return pinYinText;
  }
}
