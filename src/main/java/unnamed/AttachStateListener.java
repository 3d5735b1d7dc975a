/*
 * Attaching does nothing, so the cursor animation is not restarted here when the input comes back.
 * Only detaching acts, by stopping it.
 */
package unnamed;

import android.view.View;

import com.qq.im.capture.textmode.SpecialTemplate2;

/** Takes SpecialTemplate2's blinking cursor away when its input leaves the window. */
public class AttachStateListener implements View.OnAttachStateChangeListener
{
  private final SpecialTemplate2 template;

  public AttachStateListener(SpecialTemplate2 template)
  {
    this.template = template;
  }

  public void onViewAttachedToWindow(View v) {}

  public void onViewDetachedFromWindow(View v)
  {
    SpecialTemplate2.stopCursorAnimation(template);
  }
}
