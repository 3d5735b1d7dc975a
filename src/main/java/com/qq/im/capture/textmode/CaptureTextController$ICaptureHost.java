/*
 * The capture screen implements this; the controller hands it out through getCaptureHost.
 */
package com.qq.im.capture.textmode;

import com.qq.im.setting.CaptureEntranceParams;

/** The capture screen that holds the text mode: it gives the edit type the photo picker is opened with. */
public interface CaptureTextController$ICaptureHost
{
  CaptureEntranceParams getEditVideoParams();
}
