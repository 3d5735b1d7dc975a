/*
 * Callback through which the seek bar shows its zoom label text, such as "2.5x".
 */
package com.tencent.widget;

public interface SweetSeekBar$TextAnimation {
    void showText(String text);
}
