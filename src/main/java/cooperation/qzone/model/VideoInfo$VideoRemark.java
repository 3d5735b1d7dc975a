/*
 * Holds a remark attached to a video (title, subtitle, content, type, link, level). It builds a
 * display line from subtitle and content and is written to a Parcel for its creator to rebuild.
 */
package cooperation.qzone.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import unnamed.VideoRemarkCreator;

public class VideoInfo$VideoRemark implements Parcelable {

    public static final Creator CREATOR = new VideoRemarkCreator();

    public int remarkLevel;

    public String title = "";

    public String subtitle = "";

    public String content = "";

    public int remarkType;

    public String link = "";

    public String getDisplayText() {

        // TextUtils.isEmpty treats null and "" alike, so a missing subtitle yields content alone.
        // Otherwise subtitle "A" with content "B" gives "A -- B", and a null content would print
        // as "null".
        return TextUtils.isEmpty(this.subtitle) ? this.content : (this.subtitle + " -- " + this.content);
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
        // remarkLevel is declared first but written last; the creator must follow this order.
        dest.writeString(this.title);
        dest.writeString(this.subtitle);
        dest.writeString(this.content);
        dest.writeInt(this.remarkType);
        dest.writeString(this.link);
        dest.writeInt(this.remarkLevel);
    }
}
