/*
 * Link type of the entry chain; each subclass dispatches to its matching visitor method.
 */
package com.qq.im.capture.text.model;

import unnamed.FontVisitor;

public abstract class FontConnector
{

    public abstract Object accept(FontVisitor fontvisitor);
}
