/*
 * A text filter that passes each line's text through unchanged and maps null to empty.
 */
package unnamed;

import com.qq.im.capture.text.DynamicTextItem$TextFilter;
import com.qq.im.capture.text.PinkLakeTextItem;

/** The text of a PinkLakeTextItem as typed; a line not typed yet is an empty text. */
public class ItemTextSource
  implements DynamicTextItem$TextFilter
{
  public ItemTextSource(PinkLakeTextItem item)
  {}

  @Override
  public String filter(int index, String text)
  {
    // null becomes "", so callers never have to check the result for null.
    return text == null ? "" : text;
  }
}
