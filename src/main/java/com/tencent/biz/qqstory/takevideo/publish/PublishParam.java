/*
 * A Parcelable bundle of strings and numbers for a published video. writeToParcel and the Parcel
 * constructor write and read the fields in one fixed order, and CREATOR lets Android rebuild the
 * object from that order on the receiving side.
 */
package com.tencent.biz.qqstory.takevideo.publish;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * What the story editor hands back when an edit is published: the video's ids and files, its
 * text content and the send options, carried between screens under EXTRA_KEY.
 */
public class PublishParam implements Parcelable
{
  public static final String EXTRA_KEY = "PublishParam";
  /**
   * The same key as EXTRA_KEY, under a second name.
   */
  public static final String EXTRA = EXTRA_KEY;

  public String id;
  public String vid;
  public String fakeVid;
  public String thumbPath;
  public String coverPath;
  public String thumbnail;
  public String outputPath;
  public String fileKey;
  public String content;
  public String remark;
  public int type;
  public int status;
  public int flag;
  public int mode;
  public int extraInfo;
  public long duration;

  public PublishParam() {}

  protected PublishParam(Parcel in)
  {
    // Reads must follow writeToParcel's order exactly; a new field has to go at the same position
    // in both, or every later field is read from the wrong place.
    this.id = in.readString();
    this.vid = in.readString();
    this.fakeVid = in.readString();
    this.thumbPath = in.readString();
    this.coverPath = in.readString();
    this.thumbnail = in.readString();
    this.outputPath = in.readString();
    this.fileKey = in.readString();
    this.content = in.readString();
    this.remark = in.readString();
    this.type = in.readInt();
    this.status = in.readInt();
    this.flag = in.readInt();
    this.mode = in.readInt();
    this.extraInfo = in.readInt();
    this.duration = in.readLong();
  }

  @Override
  public void writeToParcel(Parcel out, int flags)
  {
    out.writeString(this.id);
    out.writeString(this.vid);
    out.writeString(this.fakeVid);
    out.writeString(this.thumbPath);
    out.writeString(this.coverPath);
    out.writeString(this.thumbnail);
    out.writeString(this.outputPath);
    out.writeString(this.fileKey);
    out.writeString(this.content);
    out.writeString(this.remark);
    out.writeInt(this.type);
    out.writeInt(this.status);
    out.writeInt(this.flag);
    out.writeInt(this.mode);
    out.writeInt(this.extraInfo);
    out.writeLong(this.duration);
  }

  @Override
  public int describeContents()
  {
    // No file descriptors are written, so this returns 0.
    return 0;
  }

  @Override
  public String toString()
  {
    // Only the ids, type, status and thumbPath are logged; the text fields and the files other
    // than the thumb are left out.
    return "PublishParam{id=" + this.id + ", vid=" + this.vid + ", fakeVid=" + this.fakeVid + ", type=" + this.type
        + ", status=" + this.status + ", thumbPath=" + this.thumbPath + "}";
  }

  /**
   * Android looks up this static CREATOR field by name to unparcel the class; newArray only
   * allocates the array.
   */
  public static final Parcelable.Creator<PublishParam> CREATOR = new Parcelable.Creator<PublishParam>()
  {
    @Override
    public PublishParam createFromParcel(Parcel in)
    {
      return new PublishParam(in);
    }

    @Override
    public PublishParam[] newArray(int size)
    {
      return new PublishParam[size];
    }
  };
}
