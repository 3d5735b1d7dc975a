/*
 * A group-click listener for the linked-friend list that never consumes the tap.
 */
package unnamed;

import android.view.View;
import android.widget.ExpandableListView;

import com.tencent.mobileqq.activity.contact.addcontact.InviteQQFriendActivity2;

/** A tap on a linked-friend group opens or closes it (the list's own toggle). */
public class GroupClickListener
  implements ExpandableListView.OnGroupClickListener
{
  private final InviteQQFriendActivity2 activity;

  public GroupClickListener(InviteQQFriendActivity2 activity)
  {
    this.activity = activity;
  }

  public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id)
  {
    // Returning false leaves the click to ExpandableListView, which then expands or collapses the
    // group itself.
    return false;
  }
}
