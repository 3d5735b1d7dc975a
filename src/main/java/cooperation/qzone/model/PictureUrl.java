/*
 * Describes one sized image URL (url, pixel width and height, picture type, ratio, quality, scale)
 * that PhotoInfo and VideoInfo embed. It is written to a Parcel for its creator to rebuild.
 */
package cooperation.qzone.model;

import android.os.Parcel;
import android.os.Parcelable;

import unnamed.PictureUrlCreator;

public class PictureUrl implements Parcelable {
	public String url;
	public int width;
	public int height;
	public int pictureType;
	public float ratio;
	public int quality;
	public float scale;
	public static final Creator CREATOR = new PictureUrlCreator();
	
	
	/* (non-Javadoc)
	 * @see java.lang.Object#toString()
	 */
	@Override
	public String toString() {
		// Only url, dimensions and pictureType appear; ratio, quality and scale are left out of
		// the text.
		return "PictureUrl [url=" + url + ", width=" + width + ", height="
				+ height + ", pictureType=" + pictureType + "]";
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
		// The write order puts scale before quality, the reverse of declaration order, and the
		// creator must read in this same order.
		dest.writeString(this.url);
		dest.writeInt(this.width);
		dest.writeInt(this.height);
		dest.writeInt(this.pictureType);
		dest.writeFloat(this.ratio);
		dest.writeFloat(this.scale);
		dest.writeInt(this.quality);
	}

}
