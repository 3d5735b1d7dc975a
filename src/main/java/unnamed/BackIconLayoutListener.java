/*
 * The listener removes itself on the first layout pass before calling nextColor, so the colour is
 * set once and not on every later layout.
 */
package unnamed;

import android.view.View;
import android.view.ViewTreeObserver;

import com.qq.im.capture.textmode.DefaultCaptureTextTemplate;

/** Once the back icon is laid out, the default template shows its first colour (the gradient needs its bounds). */
public class BackIconLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener
{
  private final DefaultCaptureTextTemplate template;
  private final View icon;

  public BackIconLayoutListener(DefaultCaptureTextTemplate template, View icon)
  {
    this.template = template;
    this.icon = icon;
  }

  public void onGlobalLayout()
  {
    icon.getViewTreeObserver().removeOnGlobalLayoutListener(this);
    template.nextColor();
  }
}
