/*
 * End marker of a connector chain; the visitor's handler returns from here, which stops the walk.
 */
package com.qq.im.capture.text.model;

import unnamed.FontVisitor;

public class BottomFontConnector extends FontConnector
{
    @Override
    public Object accept(FontVisitor fontvisitor)
    {
        return fontvisitor.visit(this);
    }
}
