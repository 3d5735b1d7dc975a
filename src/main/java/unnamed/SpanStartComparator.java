/*
 * Ascending by start; Integer.compare has none of the overflow a subtraction could hit, and equal
 * starts return 0.
 */
package unnamed;

import java.util.Comparator;

/** Spans in the order of their start. */
public class SpanStartComparator
  implements Comparator<SpanEntry>
{
  public int compare(SpanEntry a, SpanEntry b)
  {
    return Integer.compare(a.start, b.start);
  }
}
