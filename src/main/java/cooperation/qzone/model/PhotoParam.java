/*
 * Describes one upload request: the target album, the file's size, dimensions, time and type,
 * paging info, the batch token and session, and flags such as original-quality or privacy. It is
 * sent between components as a Parcelable, with writeToParcel fixing the wire order the CREATOR
 * must follow.
 */
package cooperation.qzone.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashMap;
import java.util.Map;

import unnamed.PhotoParamCreator;

public class PhotoParam implements Parcelable {

    /**
     * 目标相册id
     */
    public long albumId;

    /**
     * 相册所有者
     */
    public long ownerUin;

    /**
     * 文件最后被修改时间
     */
    public long timestamp;

    /**
     * 文件大小
     */
    public long fileSize;

    public String filePath;

    public String name = "";

    /**
     * 目标相册名称
     */
    public String albumName;

    /**
     * 文件类型
     */
    public int type;

    public boolean isAnonymous;

    /**
     * 宽
     */
    public int width;

    /**
     * 高
     */
    public int height;

    public int sortOrder;

    public int pageIndex;

    /**
     * 分页总数
     */
    public int pageCount;

    /**
     * 图片或视频的描述
     */
    public String desc = "";

    /**
     * 图片或视频的拍摄地
     */
    public String location = "";

    /**
     * 是否是原图
     */
    public boolean isOriginal;

    /**
     * 图片的质量
     */
    public int quality;

    /**
     * 图片批上传的token
     */
    public String uploadToken = "";

    /**
     * 上传文件会话标志
     */
    public String sessionKey = "";

    /**
     * 备注
     */
    public String remark = "";

    /**
     * Non-zero defaults here (maxCount 4, retries -1, showTips true, empty extraParams) are what a
     * freshly constructed object carries if callers set nothing.
     */
    public int maxCount = 4;

    /**
     * 扩展参数
     */
    public Map extraParams =new HashMap();

    public String caption;

    public boolean isPrivate;

    public boolean isVideo;

    public boolean showTips = true;

    public boolean isEncrypted;

    public String tag = "";

    public int retries = -1;

	public boolean isPublic;
	
	public boolean isAutoUpload;

    public PhotoParam() {
    }

    /**
     * The creator must read fields in writeToParcel's order, which is not declaration order. For
     * example, albumName is written before filePath, and name comes well after extraParams.
     */
    public static final Creator CREATOR = new PhotoParamCreator();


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
        // The four longs come first, then strings and ints interleaved. Any change here must be
        // mirrored in the creator's reads or every following value is misread.
        dest.writeLong(this.albumId);
        dest.writeLong(this.ownerUin);
        dest.writeLong(this.timestamp);
        dest.writeLong(this.fileSize);
        dest.writeString(this.albumName);
        dest.writeString(this.filePath);
        dest.writeInt(this.type);
        dest.writeInt(this.width);
        dest.writeInt(this.height);
        dest.writeInt(this.sortOrder);
        dest.writeInt(this.quality);
        dest.writeString(this.caption);
        // Booleans are encoded as int 1 or 0 throughout this method.
        dest.writeInt(this.isOriginal ? 1 : 0);
        dest.writeInt(this.pageIndex);
        dest.writeInt(this.pageCount);
        dest.writeString(this.desc);
        dest.writeString(this.location);
        dest.writeString(this.uploadToken);
        dest.writeString(this.sessionKey);
        dest.writeString(this.remark);
        dest.writeInt(this.maxCount);
        dest.writeMap(this.extraParams);
        dest.writeString(this.name);
        dest.writeInt(this.showTips ? 1 : 0);
        dest.writeInt(this.retries);
        dest.writeInt(this.isEncrypted ? 1 : 0);
        dest.writeString(this.tag);
        dest.writeInt(this.isPrivate ? 1 : 0);
        dest.writeInt(this.isAnonymous ? 1 : 0);
        dest.writeInt(this.isVideo ? 1 : 0);
		// isPublic and isAutoUpload are the last two values, so a reader that stops before them
		// leaves them unread.
		dest.writeInt(this.isPublic ? 1 : 0);
		dest.writeInt(this.isAutoUpload ? 1 : 0);
    }

}
