/*
 * Click handler set on member avatars when accessibility is on; it sends the tap to the troop
 * screen's avatar action.
 */
package unnamed;

import android.view.View;

class MemberAvatarClickListener implements View.OnClickListener
{
  MemberAvatarClickListener(TroopMemberAvatarUpdater host)
  {
    this.host = host;
  }

  public void onClick(View v)
  {
    host.troop.onAvatarClick();
  }

  final TroopMemberAvatarUpdater host;
}
