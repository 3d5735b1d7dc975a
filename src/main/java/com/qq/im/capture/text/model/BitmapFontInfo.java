/*
 * Entry drawn from a prerendered bitmap; text longer than two chars is rejected, and visitors fill
 * in the bitmap later.
 */
package com.qq.im.capture.text.model;

import android.graphics.Bitmap;

import unnamed.FontInfo;

public class BitmapFontInfo extends FontInfo
{

    protected Bitmap bitmap;

    public BitmapFontInfo(String s)
    {
        if (s.length() > 2)
        {
            throw new IllegalArgumentException("Bitmap font need one font init");
        } else
        {
            text = s;
            return;
        }
    }
}
