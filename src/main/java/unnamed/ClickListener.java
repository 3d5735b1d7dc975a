/*
 * Forwards a click on its view to InviteAlertControl's single-tap handling, through the static
 * performSingleTap entry point.
 */
package unnamed;

import android.view.View;

import com.qq.im.video.widget.InviteAlertControl;

/** A tap on the invite banner. */
public class ClickListener
  implements View.OnClickListener
{
  private final InviteAlertControl control;

  public ClickListener(InviteAlertControl control)
  {
    this.control = control;
  }

  @Override
  public void onClick(View v)
  {
    InviteAlertControl.performSingleTap(this.control);
  }
}
