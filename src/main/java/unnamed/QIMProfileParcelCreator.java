/*
 * Parcelable.Creator that rebuilds a QIMProfile by reading each field from a Parcel, in one fixed
 * sequence, into a new instance. The nested CardInfo is read last, and newArray makes QIMProfile
 * arrays.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.qq.im.profile.QIMProfile;
import com.qq.im.profile.QIMProfile$CardInfo;

/**
 * 用于重建QIMProfile对象的工厂类
 */
public final class QIMProfileParcelCreator
        implements Parcelable.Creator {

    public QIMProfile readProfile(Parcel parcel) {
        // Parcel values carry no field names, so these reads must match the writing side's order
        // and types exactly. Adding, removing or reordering one read shifts every later field,
        // e.g. swapping uin and vip would silently exchange their values.
        QIMProfile profile = new QIMProfile();
        profile.accountType = parcel.readLong();
        profile.uin = parcel.readLong();
        profile.vip = parcel.readLong();
        profile.phone = parcel.readString();
        profile.nickName = parcel.readString();
        profile.smartName = parcel.readString();
        profile.lastFullUpdateTime = parcel.readLong();
        profile.gender = parcel.readInt();
        profile.signature = parcel.readString();
        profile.address = parcel.readString();
        profile.company = parcel.readString();

        profile.iconUrl = parcel.readString();
        profile.birthdayYear = parcel.readInt();
        profile.birthdayMonth = parcel.readInt();
        profile.birthdayDay = parcel.readInt();
        // age comes from a single byte, so it always lies between -128 and 127.
        profile.age = parcel.readByte();
        profile.source = parcel.readString();
        profile.coverStory = parcel.readString();
        profile.school = parcel.readString();
        profile.locationCountry = parcel.readString();
        profile.locationProvince = parcel.readString();
        profile.locationCity = parcel.readString();
        profile.hometownCountry = parcel.readString();
        profile.hometownProvince = parcel.readString();
        profile.hometownCity = parcel.readString();
        profile.constellation = parcel.readString();
        profile.career = parcel.readString();
        profile.myCareFlag = parcel.readLong();
        profile.hisCareFlag = parcel.readLong();
        profile.careTime = parcel.readLong();
        profile.fanTime = parcel.readLong();
        profile.recommend = parcel.readString();
        profile.totalFans = parcel.readLong();
        profile.totalCare = parcel.readLong();
        profile.totalVideo = parcel.readLong();
        profile.totalShareGroup = parcel.readLong();
        // CardInfo is read with this class's loader, which Parcel uses to resolve the nested
        // Parcelable's class and its creator.
        ClassLoader classLoader = this.getClass().getClassLoader();
        profile.cardInfo = (QIMProfile$CardInfo) parcel.readParcelable(classLoader);
        return profile;
    }

    /**
     * newArray only allocates; its slots stay null until the caller fills them.
     */
    public QIMProfile[] newProfileArray(int size) {
        return new QIMProfile[size];
    }

    @Override
    public Object createFromParcel(Parcel in) {
        return this.readProfile(in);
    }

    @Override
    public Object[] newArray(int size) {
        return this.newProfileArray(size);
    }

}
