/*
 * Pairs a video stream URL with an integer decoder type, used for VideoInfo's several stream
 * variants, and writes both to a Parcel for its creator to rebuild.
 */
package cooperation.qzone.model;

import android.os.Parcel;
import android.os.Parcelable;

import unnamed.VideoUrlCreator;

public class VideoUrl implements Parcelable {

    public String url;

    public int decoderType;

    public static final Creator CREATOR = new VideoUrlCreator();

    /**
     * Leaves url null and decoderType 0; writeString accepts a null url.
     */
    public VideoUrl() {

    }

    /**
     * A URL given at construction always gets decoderType 1, whereas the no-argument constructor
     * leaves it 0.
     */
    public VideoUrl(String path) {
        this.url = path;
        this.decoderType = 1;
    }

    /* (non-Javadoc)
     * @see java.lang.Object#toString()
     */
    @Override
    public String toString() {
        return "VideoUrl [url=" + this.url + ", decorderType=" + this.decoderType + "]";
    }

    /* (non-Javadoc)
     * @see android.os.Parcelable#describeContents()
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /* (non-Javadoc)
     * @see android.os.Parcelable#writeToParcel(android.os.Parcel, int)
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The url is written before decoderType, and the creator must read them in that order.
        dest.writeString(this.url);
        dest.writeInt(this.decoderType);
    }

}
