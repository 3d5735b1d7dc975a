/*
 * Visitor over the two connector kinds; each visit returns an untyped result chosen by the
 * implementation.
 */
package unnamed;

import com.qq.im.capture.text.model.BottomFontConnector;
import com.qq.im.capture.text.model.TopFontConnector;

/** Walks a chain of glyph connectors: a top connector holds a glyph, the bottom one ends the chain. */
public interface FontVisitor
{
  Object visit(TopFontConnector connector);

  Object visit(BottomFontConnector connector);
}
