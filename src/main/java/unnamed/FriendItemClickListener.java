/*
 * Click handler for one friend avatar in the decide dialog.
 */
package unnamed;

import android.view.View;

import com.qq.im.Friend.notify.DecideNotifyDialog;

/** A tap on one friend of the decide dialog's row (its tag is the friend's index): the dialog closes and the mini cards open at that friend. */
public class FriendItemClickListener
  implements View.OnClickListener
{
  final DecideNotifyDialog dialog;

  public FriendItemClickListener(DecideNotifyDialog dialog)
  {
    this.dialog = dialog;
  }

  @Override
  public void onClick(View view)
  {
    this.dialog.dismiss();
    // The view's tag must be an Integer index; another type throws ClassCastException and a
    // missing tag NullPointerException. The dialog is dismissed before the cards open.
    this.dialog.openMiniCard(((Integer)view.getTag()).intValue());
  }
}
