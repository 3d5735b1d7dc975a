/*
 * Parcelable record whose writeToParcel and CREATOR must keep the same order: uin, nick, wording,
 * time, then the video count followed by each item's vid and coverUrl.
 */
package com.qq.im.Friend;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * A friend of the linked account who is already on the app: uin, nick, the server's wording, and
 * the friend's recent videos.
 */
public class FriendFromQQProfile
  implements Parcelable
{
  /**
   * Reads back in exactly the order writeToParcel writes; any mismatch would shift every later
   * field.
   */
  public static final Parcelable.Creator<FriendFromQQProfile> CREATOR = new Parcelable.Creator<FriendFromQQProfile>()
  {
    public FriendFromQQProfile createFromParcel(Parcel in)
    {
      FriendFromQQProfile profile = new FriendFromQQProfile();
      profile.uin = in.readLong();
      profile.nick = in.readString();
      profile.wording = in.readString();
      profile.time = in.readLong();
      // The count written before the items tells how many vid/coverUrl pairs follow; zero leaves
      // videoItems empty.
      int n = in.readInt();
      for (int i = 0; i < n; i++)
      {
        FriendFromQQProfile$VideoItem item = new FriendFromQQProfile$VideoItem();
        item.vid = in.readString();
        item.coverUrl = in.readString();
        profile.videoItems.add(item);
      }
      return profile;
    }

    public FriendFromQQProfile[] newArray(int size)
    {
      return new FriendFromQQProfile[size];
    }
  };
  public long uin;
  public String nick;
  public String wording;
  /** When the friend joined the app, in seconds; the newest come first. */
  public long time;
  /**
   * Raw list holding FriendFromQQProfile$VideoItem objects; writeToParcel casts every element, so
   * any other type stored here throws ClassCastException when the profile is parcelled.
   */
  public ArrayList videoItems = new ArrayList();

  public int describeContents()
  {
    return 0;
  }

  public void writeToParcel(Parcel out, int flags)
  {
    out.writeLong(this.uin);
    out.writeString(this.nick);
    out.writeString(this.wording);
    out.writeLong(this.time);
    out.writeInt(this.videoItems.size());
    for (Object o : this.videoItems)
    {
      FriendFromQQProfile$VideoItem item = (FriendFromQQProfile$VideoItem)o;
      out.writeString(item.vid);
      out.writeString(item.coverUrl);
    }
  }

  public String toString()
  {
    return "FriendFromQQProfile{uin=" + this.uin + ", nick=" + this.nick + ", wording=" + this.wording + ", videos=" + this.videoItems.size() + "}";
  }
}
