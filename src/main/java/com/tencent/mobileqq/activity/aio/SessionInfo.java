/*
 * Describes the chat a screen shows and is passed between Android components as a Parcelable.
 * writeToParcel and the Parcel constructor handle the same five fields in the same order. A new
 * field must go into both at the same position, or every later field is read from the wrong bytes.
 */
package com.tencent.mobileqq.activity.aio;

import android.os.Parcel;
import android.os.Parcelable;

/** The chat a screen is about: the friend's (or group's) uin, the session type (0 a friend), the shown name. */
public class SessionInfo
  implements Parcelable
{
  public String friendUin;
  public int sessionType;
  public String friendNick;
  public String troopUin;
  /** Text size of the chat's bubbles, in sp. */
  public float textSize = 16.0F;

  public SessionInfo() {}

  protected SessionInfo(Parcel in)
  {
    this.friendUin = in.readString();
    this.sessionType = in.readInt();
    this.friendNick = in.readString();
    this.troopUin = in.readString();
    // The parceled value replaces the 16 sp default.
    this.textSize = in.readFloat();
  }

  public int describeContents()
  {
    // No file descriptors are carried, so there are no flags to report.
    return 0;
  }

  public void writeToParcel(Parcel dest, int flags)
  {
    dest.writeString(this.friendUin);
    dest.writeInt(this.sessionType);
    dest.writeString(this.friendNick);
    dest.writeString(this.troopUin);
    dest.writeFloat(this.textSize);
  }

  /**
   * Android looks for this static CREATOR to rebuild a SessionInfo, or an array of them, from a
   * parcel.
   */
  public static final Parcelable.Creator<SessionInfo> CREATOR = new Parcelable.Creator<SessionInfo>()
  {
    public SessionInfo createFromParcel(Parcel in)
    {
      return new SessionInfo(in);
    }

    public SessionInfo[] newArray(int size)
    {
      return new SessionInfo[size];
    }
  };
}
