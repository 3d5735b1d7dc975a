/*
 * Describes one video: its id, several PictureUrl images and VideoUrl streams at different
 * qualities, duration and size, status values and a byte of flag bits. writeToParcel nests those
 * child objects and a remark in one Parcel for the creator to rebuild. isLocalVideo and isPlayable
 * derive answers from flags together with videoShowType, timeLimit and videoTime.
 */
package cooperation.qzone.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Map;

import unnamed.VideoInfoCreator;

public class VideoInfo implements Parcelable {

    public String videoId;

    public PictureUrl thumbUrl;

    public PictureUrl bigPicUrl;

    public VideoUrl videoUrl;

    public int actionType;

    public String actionUrl;

    public VideoUrl highBrUrl;

    public VideoUrl lowBrUrl;

    public VideoUrl originVideoUrl;

    public VideoUrl hdUrl;

    public long originVideoSize;

    public PictureUrl coverUrl;

    public PictureUrl middlePicUrl;

    public int fileType;

    public int videoType;

    /**
     * 视频展示类型
     */
    public int videoShowType;

    public int videoStatus = 0;

    public long videoTime;

    public String format;

    public boolean isSelected;

    public static final Creator CREATOR = new VideoInfoCreator();

    public boolean isShowCover;

    public boolean isMuted;

    public boolean isEnabled = true;

    public boolean isVisible = true;

    public boolean isChecked;

    /**
     * A value of 0 or below means no time limit in isPlayable, which makes -1 the unlimited
     * default.
     */
    public long timeLimit = -1;

    public boolean isDownloaded;

    /**
     * 标志位
     */
    public byte flags;

    public int dataSource;

    public String playKey;

    public long cacheSize;

    public String fileKey;

    public boolean isLooped;

    public boolean isHd;

    public String md5;

    public int status;

    public String shareUrl;

    public Map extras;

    public VideoInfo$VideoRemark remark;

    /* (non-Javadoc)
     * @see java.lang.Object#toString()
     */
    @Override
    public String toString() {
        return "VideoInfo [videoId=" + this.videoId + ", videoUrl=" + this.videoUrl + ", bigUrl=" + this.bigPicUrl
                + ", actionType=" + this.actionType + ", actionUrl=" + this.actionUrl + ", highBrUrl="
                + this.highBrUrl + ", lowBrUrl=" + this.lowBrUrl + ", fileType=" + this.fileType + ", videoType="
                + this.videoType + ",videoShowType=" + this.videoShowType + ", videoTime=" + this.videoTime
                + ", videoStatus="
                + this.videoStatus + ", originVideoUrl=" + this.originVideoUrl + ", originVideoSize="
                + this.originVideoSize + "]";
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
        // writeParcelable records each child's class name before its fields, and writes a null
        // marker when the child is null, so unset URLs are allowed.
        dest.writeString(this.videoId);
        dest.writeParcelable(this.videoUrl, flags);
        dest.writeParcelable(this.thumbUrl, flags);
        dest.writeParcelable(this.bigPicUrl, flags);
        dest.writeParcelable(this.coverUrl, flags);
        dest.writeParcelable(this.middlePicUrl, flags);
        dest.writeInt(this.actionType);
        dest.writeString(this.actionUrl);
        dest.writeParcelable(this.highBrUrl, flags);
        dest.writeParcelable(this.lowBrUrl, flags);
        dest.writeParcelable(this.originVideoUrl, flags);
        dest.writeParcelable(this.hdUrl, flags);
        dest.writeLong(this.originVideoSize);
        dest.writeInt(this.fileType);
        dest.writeInt(this.videoType);
        dest.writeLong(this.videoTime);
        dest.writeString(this.format);
        // this.flags is the byte field. The bare flags handed to the writeParcelable calls is the
        // method's write-flags parameter.
        dest.writeByte(this.flags);
        dest.writeInt(this.videoShowType);
        dest.writeInt(this.videoStatus);
        dest.writeLong(this.cacheSize);
        dest.writeInt(this.dataSource);
        // Fields declared further down (width, duration, rating, sequence, uploadTime,
        // videoQuality, isDeleted) are interleaved here. Declaration order has no effect on the
        // Parcel layout; only this write order does.
        dest.writeInt(this.width);
        dest.writeString(this.fileKey);
        dest.writeInt(this.isShowCover ? 1 : 0);
        dest.writeParcelable(this.remark, flags);
        dest.writeLong(this.timeLimit);
        dest.writeString(this.playKey);
        dest.writeInt(this.isHd ? 1 : 0);
        dest.writeInt(this.isLooped ? 1 : 0);
        dest.writeInt(this.duration);
        dest.writeString(this.md5);
        dest.writeInt(this.status);
        dest.writeInt(this.rating);
        dest.writeInt(this.sequence);
        dest.writeLong(this.uploadTime);
        dest.writeInt(this.videoQuality);
        dest.writeInt(this.isDownloaded ? 1 : 0);
        dest.writeInt(isDeleted ? 1 : 0);
    }

    /**
     * 是否是本地视频
     */
    public boolean isLocalVideo() {
        // Either test alone suffices. For example, flags 0x03 or videoShowType 1 each return true,
        // while flags 0x02 with videoShowType 0 returns false.
        if (((this.flags & 0x01) != 0) || this.videoShowType == 1) {
            return true;
        }

        return false;
    }

    /**
     * 是否可播放：需有可播放标志，且时长未超过限制
     */
    public boolean isPlayable() {
        // Without bit 0x02 the answer is false regardless of duration.
        if (((this.flags & 0x02) != 0)) {
            // Compares timeLimit directly with videoTime, so both must be in the same unit. For
            // example, with flags 2, timeLimit 30 and videoTime 45 the result is false, and with
            // timeLimit -1 it is true.
            if (this.timeLimit <= 0 || this.timeLimit >= this.videoTime) {
                return true;
            }
        }

        return false;
    }

    public int videoQuality;
    /**
     *评分
     */
    public int rating;
    /**
     *时长
     */
    public int duration;

    public int sequence;

    public long uploadTime;

    public int width;

    public boolean isDeleted;

    public boolean isTop;

    public boolean isPrivate;

}
