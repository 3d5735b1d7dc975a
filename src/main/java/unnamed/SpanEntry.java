/*
 * Plain mutable holder; start and end are character indexes into the text, and span is the style
 * object found there.
 */
package unnamed;

import android.text.style.CharacterStyle;

/** A span of a Spanned text with its start and end, as ETLayout splits the text. */
public class SpanEntry
{
  public int start;
  public int end;
  public CharacterStyle span;
}
