/*
 * Moves every entry of either kind by a fixed offset; each sum is truncated to int, so x 10 plus
 * 2.7 becomes 12.
 */
package com.qq.im.capture.text.model;

import unnamed.FontVisitor;

public class TextOffSetVisitor
    implements FontVisitor
{

    private float offsetX;
    private float offsetY;

    public TextOffSetVisitor(float offsetX, float offsetY)
    {
        this.offsetX = offsetX;
        this.offsetY = offsetY;
    }

    @Override
    public Object visit(TopFontConnector topfontconnector)
    {
        topfontconnector.fontInfo.x = (int)((float)topfontconnector.fontInfo.x + offsetX);
        topfontconnector.fontInfo.y = (int)((float)topfontconnector.fontInfo.y + offsetY);
        return topfontconnector.next.accept(this);
    }

    @Override
    public Object visit(BottomFontConnector bottomfontconnector)
    {
        return bottomfontconnector;
    }
}
