/*
 * Chooses which of PinYinSpan's two paint setups applyPaint loads.
 */
package com.qq.im.capture.text;

public enum PinYinSpan$PaintType {
    PIN_YIN,
    HAN_ZI
}
