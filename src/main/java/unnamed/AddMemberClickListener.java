/*
 * Click handler that sends a tap to the troop screen's add-member action, reached through the
 * updater that created it.
 */
package unnamed;

import android.view.View;

class AddMemberClickListener implements View.OnClickListener
{
  AddMemberClickListener(TroopMemberAvatarUpdater host)
  {
    this.host = host;
  }
  @Override
  public void onClick(View v)
  {
    host.troop.onAddMemberClick();
  }

  final TroopMemberAvatarUpdater host;
}
