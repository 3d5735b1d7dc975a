/*
 * Dialog click listener tied to an ArkAppItemBubbleBuilder. Its onClick ignores both the dialog
 * and the button index and does nothing.
 */
package unnamed;

import android.content.DialogInterface;

import com.tencent.mobileqq.activity.aio.item.ArkAppItemBubbleBuilder;

public class ArkAppNoOpClickListener
  implements DialogInterface.OnClickListener
{
  final ArkAppItemBubbleBuilder builder;

  public ArkAppNoOpClickListener(ArkAppItemBubbleBuilder paramArkAppItemBubbleBuilder)
  {
    this.builder = paramArkAppItemBubbleBuilder;
  }

  @Override
  public void onClick(DialogInterface paramDialogInterface, int paramInt) {}
}
