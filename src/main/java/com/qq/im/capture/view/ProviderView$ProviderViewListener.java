/*
 * Callbacks from a panel tab back to its capture screen, one for each kind of change: template
 * choice, template data and music playback.
 */
package com.qq.im.capture.view;

/** The capture screen behind the panel's provider views and the capture parts. */
public interface ProviderView$ProviderViewListener
{
  /** A template was picked (an empty id clears it); byUser when it was tapped, report to count it. */
  void selectTemplate(String templateId, boolean byUser, boolean report);

  void setTemplateData(Object data);

  void onMusicStateChanged(boolean playing);
}
