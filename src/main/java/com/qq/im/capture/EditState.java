/*
 * Copies the controller's beauty level and state into the intent's extras under
 * capture_beauty_level and capture_state. A null controller or a null intent leaves the intent
 * untouched.
 */
package com.qq.im.capture;

import android.content.Intent;

/** What the editor is to know of the capture it came from: the beauty level and the capture's state. */
public class EditState
{
  public static void saveToIntent(CaptureController controller, Intent intent)
  {
    if ((controller == null) || (intent == null)) {
      return;
    }
    intent.putExtra("capture_beauty_level", controller.getBeautyLevel());
    intent.putExtra("capture_state", controller.getState());
  }
}
