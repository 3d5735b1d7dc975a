/*
 * Adjusts one line's text model in place, given the line index.
 */
package com.qq.im.capture.text;

public abstract class BaseCovert
{
  abstract void convert(int paramInt, BaseTextModel paramBaseTextModel);
}
