/*
 * Text filter that ignores the index and the item it was built with, returning the text unchanged
 * and null as "".
 */
package unnamed;

import com.qq.im.capture.text.RandomSizeTextItem;
import com.qq.im.capture.text.DynamicTextItem$TextFilter;

/** The text of a RandomSizeTextItem as typed; a part not typed yet is an empty text. */
public class TextConverter
  implements DynamicTextItem$TextFilter
{
  public TextConverter(RandomSizeTextItem item)
  {}

  @Override
  public String filter(int index, String text)
  {
    return text == null ? "" : text;
  }
}
