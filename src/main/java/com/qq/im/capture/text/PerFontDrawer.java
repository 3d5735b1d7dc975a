/*
 * Adds no members of its own; all its behaviour comes from TextDrawer.
 */
package com.qq.im.capture.text;

public class PerFontDrawer
  extends TextDrawer
{}
