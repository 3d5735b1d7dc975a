/*
 * Plain mutable holder whose constructor sets no field, so callers fill start, end and text
 * themselves.
 */
package unnamed;

/** A run of the text that gets its pinyin drawn over it: text[start, end). */
public class PinYinToken
{
  public int start;
  public int end;
  public String text;

  public PinYinToken(Object item, Object unused) {}
}
