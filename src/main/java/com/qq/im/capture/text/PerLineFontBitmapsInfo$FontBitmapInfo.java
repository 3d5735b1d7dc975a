package com.qq.im.capture.text;

/**
 * Declares no fields or methods; only the type itself exists.
 */
public class PerLineFontBitmapsInfo$FontBitmapInfo
{}
