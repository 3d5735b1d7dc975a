/*
 * A Parcelable factory: createFromParcel reads one task through BeginnerTask's Parcel constructor,
 * and newArray returns a typed array of the requested size whose slots are all null.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.qq.im.beginner.data.BeginnerTask;

/**
 * Rebuilds a BeginnerTask from its parcel (BeginnerTask.CREATOR).
 */
public final class BeginnerTaskCreator
        implements Parcelable.Creator {

    @Override
    public Object createFromParcel(Parcel in) {
        return new BeginnerTask(in);
    }

    @Override
    public Object[] newArray(int size) {
        return new BeginnerTask[size];
    }
}
