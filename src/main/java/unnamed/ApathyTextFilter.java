/*
 * Both the index and the item are ignored. Only a null text is replaced, by an empty string, and
 * any other text is returned unchanged.
 */
package unnamed;

import com.qq.im.capture.text.ApathyTextItem;
import com.qq.im.capture.text.DynamicTextItem$TextFilter;

/** The text of a ApathyTextItem as typed; a part not typed yet is an empty text. */
public class ApathyTextFilter
  implements DynamicTextItem$TextFilter
{
  public ApathyTextFilter(ApathyTextItem item)
  {}

  @Override
  public String filter(int index, String text)
  {
    return text == null ? "" : text;
  }
}
