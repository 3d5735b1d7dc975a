/*
 * Parcelable.Creator for QIMProfile$CardInfo. createFromParcel passes the parcel to CardInfo's
 * Parcel constructor, and newArray builds a null-filled array of the requested size.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.qq.im.profile.QIMProfile$CardInfo;

/**
 * 用于重建QIMProfile.CardInfo对象的工厂类
 */
public final class CardInfoParcelCreator
        implements Parcelable.Creator {

    public QIMProfile$CardInfo readCardInfo(Parcel parcel) {
        return new QIMProfile$CardInfo(parcel);
    }

    public QIMProfile$CardInfo[] newCardInfoArray(int size) {
        return new QIMProfile$CardInfo[size];
    }

    /**
     * The interface is implemented raw, so both overrides return Object types.
     */
    @Override
    public Object createFromParcel(Parcel in) {
        return this.readCardInfo(in);
    }

    @Override
    public Object[] newArray(int size) {
        return this.newCardInfoArray(size);
    }
}
