/*
 * Hook that can rewrite the pinyin string PinYinSpan draws above the text.
 */
package com.qq.im.capture.text;

public interface PinYinSpan$OnPinYinDrawListener {

    String decorate(String text, String pinYinText);
}
