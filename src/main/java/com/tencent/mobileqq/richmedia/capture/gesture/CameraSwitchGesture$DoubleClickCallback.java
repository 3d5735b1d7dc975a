package com.tencent.mobileqq.richmedia.capture.gesture;

/** The capture screen whose camera a double tap switches. */
public interface CameraSwitchGesture$DoubleClickCallback
{
}
