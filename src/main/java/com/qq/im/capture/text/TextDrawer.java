/*
 * Empty abstract base type; PerLineDrawer is one subtype, assigned in TextDrawImplement.
 */
package com.qq.im.capture.text;

public abstract class TextDrawer {}
