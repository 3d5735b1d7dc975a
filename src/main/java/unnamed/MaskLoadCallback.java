/*
 * Background listener that stores the loaded bitmap through SpecialTemplate1.setMask and then
 * notifies the template.
 */
package unnamed;

import android.graphics.Bitmap;

import com.qq.im.capture.textmode.SpecialTemplate1;

/** Keeps the decoded mask on the template and redraws it. */
public class MaskLoadCallback implements BackgroundListener
{
  private final SpecialTemplate1 template;

  public MaskLoadCallback(SpecialTemplate1 template)
  {
    this.template = template;
  }

  public void onBitmapLoaded(Bitmap bitmap)
  {
    // The mask is set before the notify, so the redraw uses the new bitmap.
    SpecialTemplate1.setMask(template, bitmap);
    SpecialTemplate1.notifyMaskUpdated(template);
  }
}
