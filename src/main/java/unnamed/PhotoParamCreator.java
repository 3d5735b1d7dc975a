/*
 * Rebuilds a PhotoParam from a Parcel in fixed order: four longs first, then strings, ints and
 * int-encoded booleans, which must match the writer's sequence exactly.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import cooperation.qzone.model.*;

/** Reads a PhotoParam back in the order its writeToParcel writes it. */
public class PhotoParamCreator implements Parcelable.Creator<PhotoParam>
{
  public PhotoParam createFromParcel(Parcel in)
  {
    PhotoParam o = new PhotoParam();
    o.albumId = in.readLong();
    o.ownerUin = in.readLong();
    o.timestamp = in.readLong();
    o.fileSize = in.readLong();
    o.albumName = in.readString();
    o.filePath = in.readString();
    o.type = in.readInt();
    o.width = in.readInt();
    o.height = in.readInt();
    o.sortOrder = in.readInt();
    o.quality = in.readInt();
    o.caption = in.readString();
    // Booleans are ints here; any nonzero value reads as true.
    o.isOriginal = in.readInt() != 0;
    o.pageIndex = in.readInt();
    o.pageCount = in.readInt();
    o.desc = in.readString();
    o.location = in.readString();
    o.uploadToken = in.readString();
    o.sessionKey = in.readString();
    o.remark = in.readString();
    o.maxCount = in.readInt();
    // extraParams is always a new HashMap filled by readMap with PhotoParam's class loader, so it
    // is empty rather than null when a null map was written.
    o.extraParams = new java.util.HashMap();
    in.readMap(o.extraParams, PhotoParam.class.getClassLoader());
    o.name = in.readString();
    o.showTips = in.readInt() != 0;
    o.retries = in.readInt();
    o.isEncrypted = in.readInt() != 0;
    o.tag = in.readString();
    o.isPrivate = in.readInt() != 0;
    o.isAnonymous = in.readInt() != 0;
    o.isVideo = in.readInt() != 0;
    o.isPublic = in.readInt() != 0;
    o.isAutoUpload = in.readInt() != 0;
    return o;
  }

  public PhotoParam[] newArray(int size)
  {
    return new PhotoParam[size];
  }
}
