/*
 * Text filter that returns each text unchanged, or "" for null, whatever its index or item.
 */
package unnamed;

import com.qq.im.capture.text.FoodAloneTextItem;
import com.qq.im.capture.text.DynamicTextItem$TextFilter;

/** The text of a FoodAloneTextItem as typed; a part not typed yet is an empty text. */
public class TextProvider
  implements DynamicTextItem$TextFilter
{
  public TextProvider(FoodAloneTextItem item)
  {}

  @Override
  public String filter(int index, String text)
  {
    return text == null ? "" : text;
  }
}
