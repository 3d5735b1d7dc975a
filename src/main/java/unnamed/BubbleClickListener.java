/*
 * On a tap, asks the builder whether the click is allowed and, if it is, shows a short toast with
 * the unpaid text using the builder's context.
 */
package unnamed;

import android.view.View;
import android.widget.Toast;

import com.tencent.mobileqq.activity.aio.item.VIPDonateMsgItemBuilder;
import com.tencent.qim.R;

/**
 * A tap on a VIP donate bubble. Donating is a payment, which this build cannot make: the tap
 * answers that the donation is unpaid.
 */
public class BubbleClickListener
  implements View.OnClickListener
{
  private final VIPDonateMsgItemBuilder builder;

  public BubbleClickListener(VIPDonateMsgItemBuilder builder)
  {
    this.builder = builder;
  }

  public void onClick(View view)
  {
    // A refused check ends the tap without any feedback.
    if (!VIPDonateMsgItemBuilder.checkClickAllowed(this.builder)) {
      return;
    }
    Toast.makeText(VIPDonateMsgItemBuilder.getBuilderContext(this.builder), R.string.vipdonate_unpaid, Toast.LENGTH_SHORT).show();
  }
}
