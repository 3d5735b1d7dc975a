/*
 * Runnable whose only effect is to clear the layout's click lock through the static
 * PickedVideoLayout.setClickLocked, so it can be posted to run later.
 */
package unnamed;

import com.qq.im.profile.views.PickedVideoLayout;

/**
 * Frees a PickedVideoLayout for the next tap once the tap delay has passed.
 */
public class ClickUnlocker
  implements Runnable
{
  private final PickedVideoLayout layout;

  public ClickUnlocker(PickedVideoLayout layout)
  {
    this.layout = layout;
  }

  @Override
  public void run()
  {
    PickedVideoLayout.setClickLocked(this.layout, false);
  }
}
