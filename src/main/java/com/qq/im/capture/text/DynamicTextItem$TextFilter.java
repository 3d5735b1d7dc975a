/*
 * Takes the part index and its raw text and returns the text to lay out.
 */
package com.qq.im.capture.text;

/** What a style makes of a typed text before laying it out. */
public interface DynamicTextItem$TextFilter
{
  String filter(int index, String text);
}
