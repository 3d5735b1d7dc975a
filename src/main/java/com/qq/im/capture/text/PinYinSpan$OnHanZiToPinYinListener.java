/*
 * Hook whose result replaces the span text before PinYinSpan spells it.
 */
package com.qq.im.capture.text;

public interface PinYinSpan$OnHanZiToPinYinListener {
    String convert(String hanZiText);
}
