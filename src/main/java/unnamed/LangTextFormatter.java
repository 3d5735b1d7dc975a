/*
 * Filter applied to each part of a LangTextItem; the index is ignored and the text passes through
 * unchanged.
 */
package unnamed;

import com.qq.im.capture.text.LangTextItem;
import com.qq.im.capture.text.DynamicTextItem$TextFilter;

/** The text of a LangTextItem as typed; a part not typed yet is an empty text. */
public class LangTextFormatter
  implements DynamicTextItem$TextFilter
{
  public LangTextFormatter(LangTextItem item)
  {}

  @Override
  public String filter(int index, String text)
  {
    // For example, filter(2, null) returns "" and filter(0, "ab") returns "ab".
    return text == null ? "" : text;
  }
}
