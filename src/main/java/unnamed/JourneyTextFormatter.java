/*
 * A text filter that returns each part's text unchanged, and null as the empty string.
 */
package unnamed;

import com.qq.im.capture.text.JourneyTextItem;
import com.qq.im.capture.text.DynamicTextItem$TextFilter;

/** The text of a JourneyTextItem as typed; a part not typed yet is an empty text. */
public class JourneyTextFormatter
  implements DynamicTextItem$TextFilter
{
  public JourneyTextFormatter(JourneyTextItem item)
  {}

  @Override
  public String filter(int index, String text)
  {
    // With text "Day 1" the result is "Day 1", and with null it is "".
    return text == null ? "" : text;
  }
}
