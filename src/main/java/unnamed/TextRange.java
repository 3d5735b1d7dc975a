/*
 * Immutable pair of character offsets with value equality.
 */
package unnamed;

/** A run of characters [start, end). */
public class TextRange
{
  public final int start;
  public final int end;

  public TextRange(int start, int end)
  {
    this.start = start;
    this.end = end;
  }

  @Override
  public boolean equals(Object o)
  {
    return o instanceof TextRange && ((TextRange)o).start == start && ((TextRange)o).end == end;
  }

  @Override
  public int hashCode()
  {
    // The hash is start * 31 + end, so [2,5) gives 67; equal ranges always hash alike.
    return start * 31 + end;
  }

  @Override
  public String toString()
  {
    return "[" + start + "," + end + ")";
  }
}
