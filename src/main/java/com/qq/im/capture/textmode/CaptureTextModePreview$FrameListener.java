package com.qq.im.capture.textmode;

/**
 * 观察CaptureTextModePreview绘画事件
 */

public interface CaptureTextModePreview$FrameListener {
}
