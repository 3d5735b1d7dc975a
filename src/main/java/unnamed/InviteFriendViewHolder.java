/*
 * A view holder for one friend cell in the intimate-friend grid. It keeps the cell's views, which
 * are filled in after construction, along with the friend shown. It switches the row and its
 * divider together between selectable, visible and gone.
 */
package unnamed;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.qq.im.invite.QIMInviteManager$IntimateFriend;
import com.tencent.mobileqq.activity.contact.addcontact.InviteQQIntimateFriendActivity;

/** One face of the intimate-friend grid: face, check box and name, with the divider before it. */
public class InviteFriendViewHolder
{
  private final InviteQQIntimateFriendActivity activity;
  /**
   * These view fields start null and must be set before setSelectable, show or hide runs.
   */
  public LinearLayout rowLayout;
  public ImageView faceImage;
  public CheckBox checkBox;
  public TextView nameText;
  public View divider;
  public QIMInviteManager$IntimateFriend friend;

  public InviteFriendViewHolder(InviteQQIntimateFriendActivity activity, QIMInviteManager$IntimateFriend friend)
  {
    this.activity = activity;
    this.friend = friend;
  }

  /** Selectable faces can be ticked; after an invite they cannot. */
  public void setSelectable(boolean selectable)
  {
    this.checkBox.setEnabled(selectable);
    this.rowLayout.setClickable(selectable);
  }

  public void show()
  {
    this.rowLayout.setVisibility(View.VISIBLE);
    // The divider is optional, but the row itself must always be set.
    if (this.divider != null) {
      this.divider.setVisibility(View.VISIBLE);
    }
  }

  public void hide()
  {
    this.rowLayout.setVisibility(View.GONE);
    if (this.divider != null) {
      this.divider.setVisibility(View.GONE);
    }
  }
}
