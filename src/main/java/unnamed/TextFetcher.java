/*
 * Text filter that ignores both the index and its item, returning the text as given or "" for
 * null.
 */
package unnamed;

import com.qq.im.capture.text.SupernaturalTextItem;
import com.qq.im.capture.text.DynamicTextItem$TextFilter;

/** The text of a SupernaturalTextItem as typed; a part not typed yet is an empty text. */
public class TextFetcher
  implements DynamicTextItem$TextFilter
{
  public TextFetcher(SupernaturalTextItem item)
  {}

  @Override
  public String filter(int index, String text)
  {
    return text == null ? "" : text;
  }
}
