/*
 * Plain holder for one glyph's text, integer position and float size, to be subclassed.
 */
package unnamed;

/** One glyph of a text laid out glyph by glyph: its text and its place and size. */
public abstract class FontInfo
{
  public String text;
  public int x;
  public int y;
  public float width;
  public float height;
}
