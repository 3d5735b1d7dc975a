/*
 * Rebuilds a PhotoInfo field by field from a Parcel; every read must match the writer's type and
 * position, since a Parcel has no field names and one mismatch shifts every later read.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import cooperation.qzone.model.*;

/** Reads a PhotoInfo back in the order its writeToParcel writes it. */
public class PhotoInfoCreator implements Parcelable.Creator<PhotoInfo>
{
  public PhotoInfo createFromParcel(Parcel in)
  {
    PhotoInfo o = new PhotoInfo();
    o.title = in.readString();
    o.sortIndex = in.readInt();
    o.description = in.readString();
    o.ownerUin = in.readString();
    o.localPath = in.readString();
    o.thumbnailPath = in.readString();
    o.fileType = in.readInt();
    o.videoType = in.readInt();
    // Booleans travel as ints: any nonzero value reads as true.
    o.selected = in.readInt() != 0;
    o.remoteUrl = in.readString();
    o.md5 = in.readString();
    o.mimeType = in.readString();
    o.tag = in.readString();
    // Maps and lists are read into fresh collections, using PhotoInfo's class loader to resolve
    // any Parcelable values inside.
    o.extras = new java.util.HashMap();
    in.readMap(o.extras, PhotoInfo.class.getClassLoader());
    o.tags = new java.util.ArrayList();
    in.readList(o.tags, PhotoInfo.class.getClassLoader());
    o.uploadState = in.readInt();
    o.uploadType = in.readInt();
    o.sourceType = in.readInt();
    o.selectIndex = in.readInt();
    // readParcelable returns null when null was written, so gpsInfo and videoInfo may be null.
    o.gpsInfo = (GpsInfo4LocalImage) in.readParcelable(GpsInfo4LocalImage.class.getClassLoader());
    o.isPrivate = in.readInt() != 0;
    // uploadTime, lastModified and, later, totalSize are longs; reading them with readInt would
    // misalign everything after.
    o.uploadTime = in.readLong();
    o.lastModified = in.readLong();
    // createTypedArrayList reads a count, then each element through PictureUrl.CREATOR, and
    // returns null if a null list was written.
    o.pictureUrls = in.createTypedArrayList(PictureUrl.CREATOR);
    o.isHidden = in.readInt() != 0;
    o.sourceKind = in.readInt();
    o.flags = in.readInt();
    o.pageIndex = in.readInt();
    o.totalCount = in.readInt();
    o.position = in.readInt();
    o.videoInfo = (VideoInfo) in.readParcelable(VideoInfo.class.getClassLoader());
    o.albumName = in.readString();
    o.rawWidth = in.readInt();
    o.rawHeight = in.readInt();
    o.sid = in.readString();
    o.totalSize = in.readLong();
    o.cropMode = in.readInt();
    o.locationName = in.readString();
    o.latitude = in.readString();
    o.longitude = in.readString();
    o.likeCount = in.readInt();
    o.uploadKey = in.readString();
    o.shareUrl = in.readString();
    o.extraInfo = new java.util.HashMap();
    in.readMap(o.extraInfo, PhotoInfo.class.getClassLoader());
    o.isRead = in.readInt() != 0;
    o.filterName = in.readString();
    o.caption = in.readString();
    o.ownerNick = in.readString();
    o.ownerAvatar = in.readString();
    o.photoId = in.readString();
    o.commentCount = in.readInt();
    o.viewCount = in.readInt();
    return o;
  }

  public PhotoInfo[] newArray(int size)
  {
    return new PhotoInfo[size];
  }
}
