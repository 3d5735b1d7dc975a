/*
 * Places the template's cursor image at the caret position after the last character of its
 * EditText once a layout exists, then unregisters itself.
 */
package unnamed;

import android.text.Layout;
import android.view.ViewTreeObserver;
import android.widget.ImageView;

import com.qq.im.capture.textmode.SpecialTemplate2;

/** Once laid out, SpecialTemplate2's cursor picture is moved behind the last character of the text. */
public class CursorLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener
{
  private final SpecialTemplate2 template;

  public CursorLayoutListener(SpecialTemplate2 template)
  {
    this.template = template;
  }

  public void onGlobalLayout()
  {
    ImageView cursor = SpecialTemplate2.getCursorView(template);
    Layout layout = template.editText.getLayout();
    // Before the text has been laid out there is no Layout; the listener stays registered and
    // tries again on the next pass.
    if (layout == null)
      return;
    // Removed only once a layout exists, so the position is worked out exactly once.
    cursor.getViewTreeObserver().removeOnGlobalLayoutListener(this);
    int end = template.editText.length(), line = layout.getLineForOffset(end);
    float scale = template.editText.getScaleX();
    // getPrimaryHorizontal gives the end's x inside the text area; left padding is added and the
    // sum scaled, e.g. padding 10 and x 40 at scale 0.5 puts the cursor 25 px right of the
    // EditText's x.
    cursor.setX(template.editText.getX() + (template.editText.getPaddingLeft() + layout.getPrimaryHorizontal(end)) * scale);
    // The vertical offset is top padding plus the top of the line that holds the end offset,
    // scaled the same way.
    cursor.setY(template.editText.getY() + (template.editText.getPaddingTop() + layout.getLineTop(line)) * scale);
  }
}
