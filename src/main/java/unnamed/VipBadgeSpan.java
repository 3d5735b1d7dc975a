/*
 * ImageSpan subclass that adds nothing: the drawable and vertical alignment go straight to
 * ImageSpan, which draws the image in place of the spanned text.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

/** The verified-account badge drawn over the placeholder character after a name. */
public class VipBadgeSpan
  extends ImageSpan
{
  public VipBadgeSpan(Drawable drawable, int verticalAlignment)
  {
    super(drawable, verticalAlignment);
  }
}
