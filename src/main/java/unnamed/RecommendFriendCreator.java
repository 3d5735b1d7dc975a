/*
 * createFromParcel fills a fresh friend field by field in a fixed order: uin, nick, wording,
 * remark, then the cover URL list and the video id list.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.qq.im.Friend.FriendRecommendAdapter$RecommendFriend;

/** Reads a recommended friend in the order writeToParcel writes it; it arrives selected. */
public class RecommendFriendCreator
  implements Parcelable.Creator<FriendRecommendAdapter$RecommendFriend>
{
  public FriendRecommendAdapter$RecommendFriend createFromParcel(Parcel in)
  {
    FriendRecommendAdapter$RecommendFriend friend = new FriendRecommendAdapter$RecommendFriend();
    friend.uin = in.readLong();
    friend.nick = in.readString();
    friend.wording = in.readString();
    friend.remark = in.readString();
    // readStringList overwrites the contents of lists the new friend already owns, so both lists
    // must exist after construction.
    in.readStringList(friend.coverUrls);
    in.readStringList(friend.vids);
    return friend;
  }

  public FriendRecommendAdapter$RecommendFriend[] newArray(int size)
  {
    return new FriendRecommendAdapter$RecommendFriend[size];
  }
}
