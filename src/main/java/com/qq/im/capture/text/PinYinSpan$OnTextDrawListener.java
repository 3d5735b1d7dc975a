/*
 * Hook applied to the span substring before it is measured and drawn.
 */
package com.qq.im.capture.text;

public interface PinYinSpan$OnTextDrawListener {

    String filter(String text);
}
