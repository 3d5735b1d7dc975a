/*
 * Capture-config observer for the template view. The type argument is not checked, so an update of
 * any kind refreshes the tabs.
 */
package unnamed;

import com.qq.im.capture.music.CaptureConfigUpdateObserver;
import com.qq.im.capture.view.PtvTemplateProviderView;

/** PtvTemplateProviderView's config observer: an update of the capture config rebuilds its tabs. */
public class PtvTemplateConfigUpdateObserver extends CaptureConfigUpdateObserver
{
  final PtvTemplateProviderView view;

  public PtvTemplateConfigUpdateObserver(PtvTemplateProviderView view)
  {
    this.view = view;
  }

  public void onConfigUpdated(int type)
  {
    this.view.refreshTabs();
  }
}
