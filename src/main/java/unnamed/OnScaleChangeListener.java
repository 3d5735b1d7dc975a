/*
 * Ignores the new scale value and only invalidates the template's editText, scheduling a redraw.
 * invalidate must be called on the UI thread, so the scale listener is expected to fire there.
 */
package unnamed;

import com.qq.im.capture.textmode.SpecialTemplate2;
import com.tencent.mobileqq.richmedia.mediacodec.widget.VideoFilterPlayViewEx$OnScaleListener;

/** When the background video's scale changes, SpecialTemplate2's text is drawn again over it. */
public class OnScaleChangeListener implements VideoFilterPlayViewEx$OnScaleListener
{
  private final SpecialTemplate2 template;

  public OnScaleChangeListener(SpecialTemplate2 template)
  {
    this.template = template;
  }

  public void onScaleChanged(float scale)
  {
    template.editText.invalidate();
  }
}
