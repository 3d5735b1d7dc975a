/*
 * Chain link holding one entry and the next link. Visitors handle the entry and then call
 * next.accept, so a walk recurses once per entry, and next must lead to a BottomFontConnector, not
 * null.
 */
package com.qq.im.capture.text.model;

import unnamed.FontInfo;
import unnamed.FontVisitor;

public class TopFontConnector extends FontConnector
{

    FontInfo fontInfo;
    FontConnector next;

    public TopFontConnector(FontInfo fontinfo, FontConnector fontconnector)
    {
        fontInfo = fontinfo;
        next = fontconnector;
    }

    @Override
    public Object accept(FontVisitor fontvisitor)
    {
        return fontvisitor.visit(this);
    }
}
