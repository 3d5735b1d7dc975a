/*
 * Holds a picked place and passes it between components as a Parcelable. writeToParcel writes the
 * seven fields in a fixed order, and the Parcel constructor reads them back in that same order,
 * which CREATOR relies on. formatName is the display rule for a place name.
 */
package com.tencent.mobileqq.troop.data;

import android.os.Parcel;
import android.os.Parcelable;

import unnamed.TroopBarPOICreator;

/**
 * A place (point of interest) picked for a post or sticker, shown by its name; a place from a
 * location lookup also has its id, category, address, distance and the text it was found with.
 */
public class TroopBarPOI
  implements Parcelable
{
  public static final Parcelable.Creator<TroopBarPOI> CREATOR = new TroopBarPOICreator();
  public String poiId;
  public String category;
  public String name;
  public int shopType;
  public String address;
  public int distance;
  public String keyword;

  /**
   * Name-only place: the other strings stay null and the numbers stay 0, and they are written to a
   * parcel that way.
   */
  public TroopBarPOI(String name)
  {
    this.name = name;
  }

  public TroopBarPOI(String poiId, String category, String name, int shopType, String address, int distance, String keyword)
  {
    this.poiId = poiId;
    this.category = category;
    this.name = name;
    this.shopType = shopType;
    this.address = address;
    this.distance = distance;
    this.keyword = keyword;
  }

  public TroopBarPOI(Parcel in)
  {
    // Java evaluates arguments left to right, so the reads happen in the order writeToParcel wrote
    // them; reorder both together or fields get swapped.
    this(in.readString(), in.readString(), in.readString(), in.readInt(), in.readString(), in.readInt(), in.readString());
  }

  public String getName()
  {
    return this.name;
  }

  /** The name as stickers show it: without the blanks around it, and "" for none. */
  public static String formatName(String name)
  {
    // For example "  Cafe " becomes "Cafe", and null becomes "".
    return name == null ? "" : name.trim();
  }

  public int describeContents()
  {
    return 0;
  }

  public void writeToParcel(Parcel out, int flags)
  {
    out.writeString(this.poiId);
    out.writeString(this.category);
    out.writeString(this.name);
    out.writeInt(this.shopType);
    out.writeString(this.address);
    out.writeInt(this.distance);
    out.writeString(this.keyword);
  }
}
