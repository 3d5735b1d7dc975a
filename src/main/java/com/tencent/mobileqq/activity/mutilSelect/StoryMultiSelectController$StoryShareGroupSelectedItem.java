/*
 * Extends a selected item with share-group data and carries it across a Parcel. The constructor
 * reads the fields after the base ones in exactly the order writeToParcel writes them, so the two
 * must change together.
 */
package com.tencent.mobileqq.activity.mutilSelect;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import unnamed.StoryShareGroupSelectedItemCreator;

public class StoryMultiSelectController$StoryShareGroupSelectedItem extends MutilSelectManager$SelectedItem {
    public static int defaultVersion = 1;
    public static final Parcelable.Creator CREATOR = new StoryShareGroupSelectedItemCreator();
    public int version = StoryMultiSelectController$StoryShareGroupSelectedItem.defaultVersion;
    public String extraInfo;
    public ArrayList headerUnionIds;
    public boolean promotion;

    public StoryMultiSelectController$StoryShareGroupSelectedItem() {}

    public StoryMultiSelectController$StoryShareGroupSelectedItem(Parcel parcel) {
        super(parcel);
        this.extraInfo = parcel.readString();
        this.version = parcel.readInt();
        this.headerUnionIds = parcel.createStringArrayList();
        // The boolean travels as a byte, 1 for true and 0 for false, and any nonzero byte reads
        // back as true.
        this.promotion = (parcel.readByte() != 0);
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        super.writeToParcel(parcel, flags);
        parcel.writeString(this.extraInfo);
        parcel.writeInt(this.version);
        parcel.writeStringList(this.headerUnionIds);
        parcel.writeByte((byte) (this.promotion ? 1 : 0));
    }
}
