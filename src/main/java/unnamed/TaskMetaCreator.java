/*
 * Raw, untyped Parcelable creator: callers get Object and Object[] back and must cast, though the
 * arrays are TaskMeta arrays of the given size.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.qq.im.beginner.data.TaskMeta;

/**
 * Rebuilds a TaskMeta from its parcel (TaskMeta.CREATOR).
 */
public final class TaskMetaCreator
        implements Parcelable.Creator {

    @Override
    public Object createFromParcel(Parcel in) {
        return new TaskMeta(in);
    }

    @Override
    public Object[] newArray(int size) {
        return new TaskMeta[size];
    }
}
