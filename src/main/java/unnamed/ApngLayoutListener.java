/*
 * The listener waits for a layout pass in which the APNG view has a height, then removes itself so
 * the move happens once. The text is measured first because its measured height times its vertical
 * scale places the APNG just below it.
 */
package unnamed;

import android.view.ViewTreeObserver;
import android.widget.ImageView;

import com.qq.im.capture.textmode.SpecialTemplate3;

/** Once laid out, SpecialTemplate3's APNG is set under its text block, with the text measured first. */
public class ApngLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener
{
  private final SpecialTemplate3 template;

  public ApngLayoutListener(SpecialTemplate3 template)
  {
    this.template = template;
  }

  public void onGlobalLayout()
  {
    ImageView apng = SpecialTemplate3.accessApngView(template);
    if (apng.getHeight() == 0)
      return;
    apng.getViewTreeObserver().removeOnGlobalLayoutListener(this);
    SpecialTemplate3.accessMeasureLayout(template);
    apng.setY(template.editText.getY() + template.editText.getMeasuredHeight() * template.editText.getScaleY());
  }
}
