/*
 * Plain mutable record with public int fields and no behaviour; every field starts at zero until a
 * layout writes it.
 */
package unnamed;

/**
 * One column of vertical text: how many glyphs it takes (capacity) and holds (count), its offset
 * down from the top, the height filled so far (position) and its x (start).
 */
public class LineSlot
{
  public int capacity;
  public int offset;
  public int count;
  public int position;
  public int start;
}
