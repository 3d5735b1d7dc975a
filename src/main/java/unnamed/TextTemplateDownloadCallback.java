/*
 * Download callback for one text-template combo. It writes progress and state through
 * CaptureComboTextTemplate's static setters.
 */
package unnamed;

import com.qq.im.capture.paster.CaptureComboTextTemplate;
import com.qq.im.capture.textmode.TextTemplateManager$TextTemplateResDownloadCallback;

/** Moves a text template combo through its download: progress, then ready (3) or back to not downloaded (2). */
public class TextTemplateDownloadCallback implements TextTemplateManager$TextTemplateResDownloadCallback
{
  private final CaptureComboTextTemplate combo;

  public TextTemplateDownloadCallback(CaptureComboTextTemplate combo)
  {
    this.combo = combo;
  }

  public void onProgress(float progress, String url)
  {
    CaptureComboTextTemplate.setProgress(combo, progress);
  }

  public void onComplete(boolean ok, String url)
  {
    if (ok)
    {
      // On success progress is forced to 1.0 before the state changes, so a missed final progress
      // report does not leave it short.
      CaptureComboTextTemplate.setProgress(combo, 1.0F);
      CaptureComboTextTemplate.setState(combo, 3);
      combo.notifyDownloadFinish();
    }
    else
    {
      // On failure progress stays where it was, and the error code passed on is -1.
      CaptureComboTextTemplate.setState(combo, 2);
      combo.notifyDownloadError(-1);
    }
  }
}
