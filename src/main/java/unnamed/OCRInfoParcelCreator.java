/*
 * Parcelable.Creator for QIMProfile$CardInfo$OCRInfo. createFromParcel goes through readOCRInfo to
 * OCRInfo's Parcel constructor, and newArray returns a null-filled array of the given size.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.qq.im.profile.QIMProfile$CardInfo$OCRInfo;

/**
 * 用于重建QIMProfile.CardInfo.OCRInfo对象的工厂类
 */
public final class OCRInfoParcelCreator
        implements Parcelable.Creator {

    public QIMProfile$CardInfo$OCRInfo readOCRInfo(Parcel parcel) {
        return new QIMProfile$CardInfo$OCRInfo(parcel);
    }

    public QIMProfile$CardInfo$OCRInfo[] newOCRInfoArray(int size) {
        return new QIMProfile$CardInfo$OCRInfo[size];
    }

    /**
     * It is declared against the raw interface, so it returns Object.
     */
    @Override
    public Object createFromParcel(Parcel in) {
        return this.readOCRInfo(in);
    }

    @Override
    public Object[] newArray(int size) {
        return this.newOCRInfoArray(size);
    }

}
