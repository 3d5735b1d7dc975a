/*
 * Rotates the prerendered bitmap of each single-character entry in the CJK ideograph, CJK symbol,
 * general punctuation or half/full-width blocks, and leaves other entries untouched. The bitmaps
 * must already exist, so this runs after the bitmap-creating visitor.
 */
package com.qq.im.capture.text.model;

import android.graphics.Bitmap;
import android.graphics.Matrix;

import unnamed.FontVisitor;

public class ChineseRotateVisitor
    implements FontVisitor
{

    Matrix matrix;
    int rotation;

    public ChineseRotateVisitor(int degrees)
    {
        matrix = new Matrix();
        rotation = degrees;
    }

    private static final boolean isChineseChar(char c)
    {
        Character.UnicodeBlock unicodeblock = Character.UnicodeBlock.of(c);
        return unicodeblock == Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS || unicodeblock == Character.UnicodeBlock.CJK_COMPATIBILITY_IDEOGRAPHS || unicodeblock == Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS_EXTENSION_A || unicodeblock == Character.UnicodeBlock.GENERAL_PUNCTUATION || unicodeblock == Character.UnicodeBlock.CJK_SYMBOLS_AND_PUNCTUATION || unicodeblock == Character.UnicodeBlock.HALFWIDTH_AND_FULLWIDTH_FORMS;
    }

    @Override
    public Object visit(TopFontConnector topfontconnector)
    {
        if (topfontconnector.fontInfo instanceof BitmapFontInfo)
        {
            BitmapFontInfo bitmapfontinfo = (BitmapFontInfo)topfontconnector.fontInfo;
            // Only one-char texts qualify, so two-char entries are never rotated.
            if (bitmapfontinfo.text.length() == 1 && isChineseChar(bitmapfontinfo.text.charAt(0)))
            {
                matrix.reset();
                // The pivot is the bitmap centre; for example, a 40 by 60 bitmap turns around 20,
                // 30.
                matrix.postRotate(rotation, bitmapfontinfo.bitmap.getWidth() / 2, bitmapfontinfo.bitmap.getHeight() / 2);
                // The rotated, filtered copy replaces the entry's bitmap; createBitmap sizes it to
                // the rotated bounds.
                bitmapfontinfo.bitmap = Bitmap.createBitmap(bitmapfontinfo.bitmap, 0, 0, bitmapfontinfo.bitmap.getWidth(), bitmapfontinfo.bitmap.getHeight(), matrix, true);
            }
        }
        return topfontconnector.next.accept(this);
    }

    @Override
    public Object visit(BottomFontConnector bottomfontconnector)
    {
        return bottomfontconnector;
    }
}
