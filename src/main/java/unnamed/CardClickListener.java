/*
 * A click handler that dismisses the dialog first and then opens the mini card at index 0, the
 * dialog's only card.
 */
package unnamed;

import android.view.View;

import com.qq.im.Friend.notify.DecideNotifyDialog;

/** A tap on the one friend's card of the decide dialog: the dialog closes and the friend's mini card opens. */
public class CardClickListener
  implements View.OnClickListener
{
  final DecideNotifyDialog dialog;

  public CardClickListener(DecideNotifyDialog dialog)
  {
    this.dialog = dialog;
  }

  @Override
  public void onClick(View view)
  {
    this.dialog.dismiss();
    this.dialog.openMiniCard(0);
  }
}
