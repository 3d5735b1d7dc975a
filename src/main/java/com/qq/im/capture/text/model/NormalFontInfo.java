/*
 * Entry drawn as plain text; ascent holds the font ascent recorded while measuring.
 */
package com.qq.im.capture.text.model;

import unnamed.FontInfo;

public class NormalFontInfo extends FontInfo
{

    protected float ascent;

    public NormalFontInfo(String s)
    {
        text = s;
    }
}
