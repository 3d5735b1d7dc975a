/*
 * Holds the metadata of one album photo or video for Qzone screens and carries it between Android
 * components as a Parcelable. writeToParcel flattens the fields in a fixed order for the CREATOR
 * to read back. The gallery-display overrides mostly return fixed values. A displayable drawable
 * is kept only through two weak references: setDrawable fills one, getThumbnail reads the other,
 * and getDisplayDrawable tries them in that order.
 */
package cooperation.qzone.model;

import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Parcel;
import android.os.Parcelable;

import com.tencent.common.galleryactivity.GalleryImage;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import mqq.util.WeakReference;

import unnamed.PhotoInfoCreator;

public class PhotoInfo extends GalleryImage implements Parcelable {

    /**
     * 图片分类编号
     */
    public int sourceKind = DEFAULT_SOURCE;
    /**
     * Bit field tested by isFlagged. writeToParcel has a parameter of the same name, so only the
     * explicit this.flags there refers to this field.
     */
    public int flags;

    /**
     * 图片标题
     */
    public String title = "";

    /**
     * 排序下标
     */
    public int orderNum;

    public int sortIndex;

    /**
     * 图片描述
     */
    public String description = "";

    /**
     * 所属用户Uin
     */
    public String ownerUin = "";

    /**
     * 图片的本地路径名
     */
    public String localPath = "";

    /**
     * 图片缩略图的本地路径名
     */
    public String thumbnailPath = "";

    /**
     * 照片类型
     */
    public int fileType;

    /**
     * 视频类型
     */
    public int videoType;

    /**
     * 图片是否被选中
     */
    public boolean selected;

    /**
     * 图片的远程URL地址
     */
    public String remoteUrl = "";

    /**
     * 图片MD5
     */
    public String md5 = "";

    public String mimeType = "";

    public String tag ="";

    /**
     * Sent with Parcel.writeMap, so every key and value must be a type Parcel can marshal, or
     * writing throws.
     */
    public Map extras =new HashMap();

    public ArrayList tags =new ArrayList();

    /**
     * 上传类型
     */
    public int uploadType = 1;

    /**
     * 上传状态
     */
    public int uploadState;

    /**
     * 图片的来源
     */
    public int sourceType;

    /**
     * 选择下标，如果没有选择就是-1
     */
    public int selectIndex = -1;

    public String sid = "";

    public String locationName = "";

    public String latitude = "";

    public String longitude = "";

    public int likeCount;

    public String uploadKey = "";

    public String shareUrl = "";

    public Map extraInfo;

    public ArrayList pictureUrls;

    public GpsInfo4LocalImage gpsInfo;

    public boolean isHidden;

    public String filterName="";

    public String caption="";

    public String ownerNick="";

    public String ownerAvatar="";

    public String photoId="";

    public int commentCount;

    public int viewCount;


    public boolean isPrivate;
    public long uploadTime;
    public long lastModified;
    public boolean hasNew;
    public boolean isRead;
    public int rawWidth;
    public int rawHeight;
    public VideoInfo videoInfo;
    public String albumName;
    public int position;
    public int totalCount;
    public int pageIndex;
    public boolean isVisible;
    public long totalSize;

    public boolean isUploaded;


    public int cropMode;

    public boolean isCompressed;

    public Boolean checked;

    public Boolean originalFlag;


    /**
     * This static is not final, so sourceKind copies whatever value it holds when each instance is
     * constructed; changing it later affects only objects created afterwards.
     */
    public static int DEFAULT_SOURCE = 0;

    public static int TYPE_PHOTO = 1;
    public static int TYPE_VIDEO = 2;
    /**
     * Filled by setDrawable and read by getDrawable.
     */
    private WeakReference drawableCache;
    /**
     * Read by getThumbnail; nothing in this class assigns it, so getThumbnail yields null unless
     * it is set elsewhere.
     */
    private WeakReference drawableRef;

    /**
     * Android finds this static field by name to rebuild instances, and the creator must read
     * values in exactly the order writeToParcel writes them.
     */
    public static final Creator CREATOR = new PhotoInfoCreator();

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
        // A Parcel stores no field names, so inserting, removing or reordering any write here
        // shifts every later value unless the creator's reads change the same way.
        dest.writeString(this.title);
        dest.writeInt(this.sortIndex);
        dest.writeString(this.description);
        dest.writeString(this.ownerUin);
        dest.writeString(this.localPath);
        dest.writeString(this.thumbnailPath);
        dest.writeInt(this.fileType);
        dest.writeInt(this.videoType);
        // Booleans travel as int 1 or 0, so the reading side must read an int and treat nonzero as
        // true.
        dest.writeInt(this.selected ? 1 : 0);
        dest.writeString(this.remoteUrl);
        dest.writeString(this.md5);
        dest.writeString(this.mimeType);
        dest.writeString(this.tag);
        dest.writeMap(this.extras);
        dest.writeList(this.tags);
        dest.writeInt(this.uploadState);
        dest.writeInt(uploadType);
        dest.writeInt(this.sourceType);
        dest.writeInt(this.selectIndex);
        // The bare flags passed here is the write-flags parameter, not the field.
        dest.writeParcelable(this.gpsInfo, flags);
        dest.writeInt(this.isPrivate ? 1 : 0);
        dest.writeLong(this.uploadTime);
        dest.writeLong(this.lastModified);
        // writeTypedList writes the count and then each PictureUrl's own fields without a class
        // name, so the reader must supply PictureUrl's creator.
        dest.writeTypedList(pictureUrls);
        dest.writeInt(this.isHidden ? 1 : 0);
        dest.writeInt(this.sourceKind);
        // Here this.flags is the field, the same bits that isFlagged tests.
        dest.writeInt(this.flags);
        dest.writeInt(this.pageIndex);
        dest.writeInt(this.totalCount);
        dest.writeInt(this.position);
        dest.writeParcelable(this.videoInfo, flags);
        dest.writeString(this.albumName);
        dest.writeInt(this.rawWidth);
        dest.writeInt(this.rawHeight);
        dest.writeString(this.sid);
        dest.writeLong(this.totalSize);
        dest.writeInt(this.cropMode);
        dest.writeString(locationName);
        dest.writeString(latitude);
        dest.writeString(longitude);
        dest.writeInt(likeCount);
        dest.writeString(uploadKey);
        dest.writeString(shareUrl);
        // extraInfo has no initializer and may be null; writeMap records a null map as a -1 length
        // marker rather than failing.
        dest.writeMap(extraInfo);
        dest.writeInt(isRead ? 1 : 0);
        dest.writeString(filterName);
        dest.writeString(caption);
        dest.writeString(ownerNick);
        dest.writeString(ownerAvatar);
        dest.writeString(photoId);
        dest.writeInt(commentCount);
        dest.writeInt(viewCount);
    }

    public Drawable getThumbnail() {
        return drawableRef == null ? null : (Drawable) drawableRef.get();
    }

    /**
     * A null argument is ignored, so a previously cached drawable stays in place and this method
     * cannot clear it.
     */
    public void setDrawable(Drawable drawable) {
        if (drawable != null) {
            this.drawableCache = new WeakReference(drawable);
        }
    }

    public Drawable getDrawable() {
        return drawableCache == null ? null : (Drawable) drawableCache.get();
    }

    /**
     * Tests only the bit of value 4. For example, flags 6 gives 6 & 4 = 4, which is true, while
     * flags 3 gives 0, which is false.
     */
    public boolean isFlagged() {
        return ((flags & 4) > 0);
    }

    /**
     * The thumbnail width, height, rect and orientation overrides all report fixed values (0 or
     * null), and canShow always answers true.
     */
    @Override
    public int getThumbWidth() {
        return 0;
    }

    @Override
    public int getThumbHeight() {
        return 0;
    }

    /**
     * 优先返回缓存的图片，否则返回缩略图
     */
    @Override
    public Drawable getDisplayDrawable() {
        // The drawable from setDrawable wins; the thumbnail reference is consulted only when
        // getDrawable returns null, and the result can still be null.
        Drawable d = getDrawable();
        return d == null ? getThumbnail() : d;
    }

    @Override
    public Rect getThumbRect() {
        return null;
    }

    @Override
    public boolean canShow(boolean b) {
        return true;
    }

    @Override
    public int getOrientation() {
        return 0;
    }
}
