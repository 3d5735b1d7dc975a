/*
 * Each getBitmap call allocates a new ARGB_8888 bitmap the size of the template's preview and
 * draws the preview's content into it.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import com.qq.im.capture.textmode.SpecialTemplate2;
import com.tencent.mobileqq.richmedia.mediacodec.widget.VideoFilterPlayViewEx$BitmapProvider;

/** Gives the background video's recorder SpecialTemplate2's text as drawn in the preview. */
public class BitmapProviderCallback implements VideoFilterPlayViewEx$BitmapProvider
{
  private final SpecialTemplate2 template;

  public BitmapProviderCallback(SpecialTemplate2 template)
  {
    this.template = template;
  }

  public Bitmap getBitmap()
  {
    // Before the preview is laid out its size is zero, and createBitmap throws on a zero
    // dimension, so null is returned instead.
    if (template.preview.getWidth() == 0 || template.preview.getHeight() == 0)
      return null;
    Bitmap bitmap = Bitmap.createBitmap(template.preview.getWidth(), template.preview.getHeight(), Bitmap.Config.ARGB_8888);
    template.preview.drawContent(new Canvas(bitmap));
    return bitmap;
  }
}
