/*
 * Bound to one row position when the row is set up. A click flips the selected flag of the friend
 * at that position in the adapter's list. It then mirrors the flag on the check box found through
 * the row's ViewHolder tag and reports the new state to the activity.
 */
package unnamed;

import android.view.View;
import android.widget.CheckBox;

import com.qq.im.Friend.FriendRecommendAdapter;
import com.qq.im.Friend.FriendRecommendAdapter$RecommendFriend;
import com.qq.im.Friend.FriendRecommendAdapter$ViewHolder;

/** A tap on a recommended friend's row (or its box) ticks or unticks the friend and recounts the OK button. */
public class RecommendItemClickListener
  implements View.OnClickListener
{
  private final FriendRecommendAdapter adapter;
  private final int position;
  private final View row;

  public RecommendItemClickListener(FriendRecommendAdapter adapter, int position, View row)
  {
    this.adapter = adapter;
    this.position = position;
    this.row = row;
  }

  public void onClick(View v)
  {
    // The position is fixed when the listener is created, so the row must be rebound if the list
    // changes, or the click flips a different friend.
    FriendRecommendAdapter$RecommendFriend friend = (FriendRecommendAdapter$RecommendFriend)FriendRecommendAdapter.getFriends(this.adapter).get(this.position);
    friend.selected = !friend.selected;
    CheckBox box = ((FriendRecommendAdapter$ViewHolder)this.row.getTag()).checkBox;
    box.setChecked(friend.selected);
    // The activity gets only the new state: true after a tick, false after an untick.
    FriendRecommendAdapter.getActivity(this.adapter).onFriendCheckChanged(friend.selected);
  }
}
