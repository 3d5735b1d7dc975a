/*
 * Carries the name, title, email and phone numbers of a card across a Parcel, with
 * OCRInfoParcelCreator as CREATOR. The fields are read back by position, so writeToParcel must
 * keep the exact order of the Parcel constructor.
 */
package com.qq.im.profile;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

import unnamed.OCRInfoParcelCreator;

/**
 * What was read off the card's picture; written in the order the parcel constructor reads it.
 */
public class QIMProfile$CardInfo$OCRInfo implements Parcelable {

    public static final Creator CREATOR = new OCRInfoParcelCreator();

    public String name;
    public String title;
    public String email;
    public List<String> mobiles;

    public QIMProfile$CardInfo$OCRInfo() {
    }

    public QIMProfile$CardInfo$OCRInfo(Parcel in) {
        name = in.readString();
        title = in.readString();
        email = in.readString();
        mobiles = in.createStringArrayList();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(title);
        dest.writeString(email);
        // A null list is written as null and comes back null from createStringArrayList. Any other
        // list is written as an ArrayList copy.
        dest.writeStringList(mobiles == null ? null : new ArrayList<String>(mobiles));
    }
}
