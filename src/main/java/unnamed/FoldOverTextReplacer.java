/*
 * A text filter that returns each part's text unchanged and ignores the item and the index.
 */
package unnamed;

import com.qq.im.capture.text.FoldOverTextItem;
import com.qq.im.capture.text.DynamicTextItem$TextFilter;

/** The text of a FoldOverTextItem as typed; a part not typed yet is an empty text. */
public class FoldOverTextReplacer
  implements DynamicTextItem$TextFilter
{
  public FoldOverTextReplacer(FoldOverTextItem item)
  {}

  @Override
  public String filter(int index, String text)
  {
    // A null part becomes "", so callers never receive null.
    return text == null ? "" : text;
  }
}
