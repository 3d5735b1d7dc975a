/*
 * Comparator over TextRange values, held with its template.
 */
package unnamed;

import com.qq.im.capture.textmode.SpecialTemplate3;

import java.util.Comparator;

/** Orders SpecialTemplate3's reversed runs by start, overlapping runs counting as the same. */
public class RangeComparator implements Comparator<TextRange>
{
  private final SpecialTemplate3 template;

  public RangeComparator(SpecialTemplate3 template)
  {
    this.template = template;
  }

  public int compare(TextRange a, TextRange b)
  {
    // Ranges are treated as half-open: [2,5) and [4,8) overlap and compare as 0, while [2,5) and
    // [5,7) do not, giving 2 - 5 = -3.
    if (a.start < b.end && b.start < a.end)
      return 0;
    return a.start - b.start;
  }
}
