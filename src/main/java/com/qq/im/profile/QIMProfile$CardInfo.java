/*
 * Moves a profile card through a Parcel: its strings, two string lists and a nested OCRInfo, with
 * CardInfoParcelCreator as CREATOR. Reading and writing go by position, so a new field must sit at
 * the same place in the constructor and in writeToParcel.
 */
package com.qq.im.profile;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

import unnamed.CardInfoParcelCreator;

/**
 * 名片信息; written to a parcel in the order the parcel constructor reads it.
 */
public class QIMProfile$CardInfo implements Parcelable {

    public static final Creator CREATOR = new CardInfoParcelCreator();

    public String cardId;
    public String picUrl;
    public String name;
    public String company;
    public String title;
    public String email;
    public List<String> mobiles;
    public List<String> descs;
    public QIMProfile$CardInfo$OCRInfo ocrInfo;

    public QIMProfile$CardInfo() {
    }

    public QIMProfile$CardInfo(Parcel in) {
        cardId = in.readString();
        picUrl = in.readString();
        name = in.readString();
        company = in.readString();
        title = in.readString();
        email = in.readString();
        mobiles = in.createStringArrayList();
        descs = in.createStringArrayList();
        // The nested info is read with this class's loader, which serves OCRInfo from the same
        // package. A null ocrInfo written by writeParcelable comes back null.
        ocrInfo = in.readParcelable(QIMProfile$CardInfo.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(cardId);
        dest.writeString(picUrl);
        dest.writeString(name);
        dest.writeString(company);
        dest.writeString(title);
        dest.writeString(email);
        dest.writeStringList(mobiles == null ? null : new ArrayList<String>(mobiles));
        dest.writeStringList(descs == null ? null : new ArrayList<String>(descs));
        // Flags 0: the nested info is written as a plain value.
        dest.writeParcelable(ocrInfo, 0);
    }
}
