/*
 * Base observer whose onConfigUpdated does nothing; subclasses override it to react to an updated
 * config part.
 */
package com.qq.im.capture.music;

/** Hears that a part of the capture config (type) was updated, registered on QIMMusicConfigManager. */
public class CaptureConfigUpdateObserver
{
  public void onConfigUpdated(int type) {}
}
