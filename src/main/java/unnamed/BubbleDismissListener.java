/*
 * Dismiss callback for a bubble popup on the troop settings screen; onDismiss has an empty body,
 * so closing the popup triggers nothing here.
 */
package unnamed;

import com.tencent.mobileqq.activity.ChatSettingForTroop;
import com.tencent.widget.BubblePopupWindow$OnDismissListener;

public class BubbleDismissListener implements BubblePopupWindow$OnDismissListener
{
  public BubbleDismissListener(ChatSettingForTroop troop)
  {
    this.troop = troop;
  }

  @Override
  public void onDismiss()
  {
  }

  final ChatSettingForTroop troop;
}
