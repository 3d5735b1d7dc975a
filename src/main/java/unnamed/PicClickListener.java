/*
 * Launches QIMStoryPlayVideoActivity for the friend's video at the given index, using the friend's
 * uin for two of its arguments and the tapped cover image as the last view argument.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;

import com.qq.im.Friend.FriendRecommendAdapter;
import com.qq.im.Friend.FriendRecommendAdapter$RecommendFriend;
import com.qq.story.QIMStoryPlayVideoActivity;

/** A tap on a recommended friend's story cover plays that video of the friend. */
public class PicClickListener
  implements View.OnClickListener
{
  private final FriendRecommendAdapter adapter;
  private final ImageView imageView;
  private final FriendRecommendAdapter$RecommendFriend friend;
  private final int index;

  public PicClickListener(FriendRecommendAdapter adapter, ImageView imageView, FriendRecommendAdapter$RecommendFriend friend, int index)
  {
    this.adapter = adapter;
    this.imageView = imageView;
    this.friend = friend;
    this.index = index;
  }

  public void onClick(View v)
  {
    String uin = String.valueOf(this.friend.uin);
    // vids.get(index) must exist and be a String; the index is fixed when the listener is built,
    // so a later change to vids is not tracked.
    QIMStoryPlayVideoActivity.launch(FriendRecommendAdapter.getActivity(this.adapter), uin, uin, null, 0, (String)this.friend.vids.get(this.index), 0, true, 0, 0, this.imageView, false);
  }
}
