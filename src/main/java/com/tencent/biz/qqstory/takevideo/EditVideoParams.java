/*
 * Carries everything the editor needs across an intent as a Parcelable: sourceType, editFlag, the
 * source, the caller's extras and extraBundle. writeToParcel writes the five fields in a fixed
 * order, and the Parcel constructor reads them back in that same order. A field added to one must
 * be added to the other at the same place. getError folds a missing source and the source's own
 * error into the one answer the editor checks before starting.
 */
package com.tencent.biz.qqstory.takevideo;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * The edit of one source: sourceType (1 story, 2 chat), the part flags of editFlag, the source,
 * the caller's extras and the encode and publish options (extraBundle, e.g. enable_hw_encode).
 * Handed to the editor in an intent or fragment arguments under the class's name.
 */
public class EditVideoParams
  implements Parcelable
{
  public static final Parcelable.Creator<EditVideoParams> CREATOR = new Parcelable.Creator<EditVideoParams>()
  {
    public EditVideoParams createFromParcel(Parcel in)
    {
      return new EditVideoParams(in);
    }

    public EditVideoParams[] newArray(int size)
    {
      return new EditVideoParams[size];
    }
  };
  public int sourceType;
  public long editFlag;
  public EditVideoParams$EditSource editSource;
  public Bundle extras;
  /**
   * Starts as an empty Bundle; only the Parcel constructor replaces it, with whatever bundle was
   * written.
   */
  public Bundle extraBundle = new Bundle();

  public EditVideoParams(int sourceType, long editFlag, EditVideoParams$EditSource editSource, Bundle extras)
  {
    this.sourceType = sourceType;
    this.editFlag = editFlag;
    this.editSource = editSource;
    // A null extras becomes an empty Bundle, so getIntExtra and getStringExtra on a constructed
    // instance always have a bundle to read.
    this.extras = extras == null ? new Bundle() : extras;
  }

  protected EditVideoParams(Parcel in)
  {
    this.sourceType = in.readInt();
    this.editFlag = in.readLong();
    // This class's loader is passed so the concrete source class can be resolved while
    // unparceling.
    this.editSource = (EditVideoParams$EditSource)in.readParcelable(getClass().getClassLoader());
    this.extras = in.readBundle(getClass().getClassLoader());
    this.extraBundle = in.readBundle(getClass().getClassLoader());
  }

  /** The extras of an edit started for requestCode when the caller gives none. */
  public static Bundle createDefaultExtras(int requestCode)
  {
    // Example: createDefaultExtras(5) gives a bundle holding request_code = 5 and nothing else.
    Bundle extras = new Bundle();
    extras.putInt("request_code", requestCode);
    return extras;
  }

  public String getError()
  {
    if (this.editSource == null) {
      return "edit source is null";
    }
    return this.editSource.getError();
  }

  public int getIntExtra(String key, int defaultValue)
  {
    // A missing key gives defaultValue; for example getIntExtra("filter_id", 0) is 0 when the
    // caller set no filter.
    return this.extras.getInt(key, defaultValue);
  }

  public String getStringExtra(String key)
  {
    return this.extras.getString(key);
  }

  public int describeContents()
  {
    return 0;
  }

  public void writeToParcel(Parcel dest, int flags)
  {
    dest.writeInt(this.sourceType);
    dest.writeLong(this.editFlag);
    dest.writeParcelable(this.editSource, flags);
    dest.writeBundle(this.extras);
    dest.writeBundle(this.extraBundle);
  }

  @Override
  public String toString()
  {
    // extraBundle is left out of this text.
    return "EditVideoParams{sourceType=" + this.sourceType + ", editFlag=" + this.editFlag + ", editSource=" + this.editSource + ", extras=" + this.extras + '}';
  }
}
