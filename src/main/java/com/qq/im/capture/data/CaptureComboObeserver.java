/*
 * Receives business broadcasts and passes on only successful type-970 messages that carry a bundle
 * to onSwitchCamera, which does nothing unless a subclass overrides it.
 */
package com.qq.im.capture.data;

import android.os.Bundle;

import mqq.observer.BusinessObserver;

/**
 * Hears what applied capture combos ask of the capture screen: type 970, switch to the camera
 * whose id the bundle holds (CameraControl.CAMERA_ID_KEY).
 */
public class CaptureComboObeserver implements BusinessObserver {

  @Override
  public void onReceive(int type, boolean isSuccess, Bundle data) {
    // Failed or bundle-less 970 messages are dropped, so an override never sees null data.
    if (type == 970 && isSuccess && data != null) {
      onSwitchCamera(data);
    }
  }

  /**
   * Hook the capture screen overrides to switch its camera.
   */
  public void onSwitchCamera(Bundle data) {
  }
}
