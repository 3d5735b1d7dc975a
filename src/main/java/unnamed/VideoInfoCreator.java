/*
 * Rebuilds a VideoInfo field by field from a Parcel. A Parcel keeps no field names, so every read
 * must match the writer's type and position exactly. Nested URLs and the remark come back through
 * readParcelable with their own class loaders, and booleans travel as ints.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import cooperation.qzone.model.*;

/** Reads a VideoInfo back in the order its writeToParcel writes it. */
public class VideoInfoCreator implements Parcelable.Creator<VideoInfo>
{
  public VideoInfo createFromParcel(Parcel in)
  {
    // Starts from a fresh VideoInfo, so any field not read below keeps its default value.
    VideoInfo o = new VideoInfo();
    o.videoId = in.readString();
    // Each nested object is read with its own class's loader so its CREATOR can be found. A null
    // written by the other side reads back as null.
    o.videoUrl = (VideoUrl) in.readParcelable(VideoUrl.class.getClassLoader());
    o.thumbUrl = (PictureUrl) in.readParcelable(PictureUrl.class.getClassLoader());
    o.bigPicUrl = (PictureUrl) in.readParcelable(PictureUrl.class.getClassLoader());
    o.coverUrl = (PictureUrl) in.readParcelable(PictureUrl.class.getClassLoader());
    o.middlePicUrl = (PictureUrl) in.readParcelable(PictureUrl.class.getClassLoader());
    // Skipping a field, or reading it as the wrong type, shifts every read after it. A new field
    // must therefore sit at the same position here and in writeToParcel.
    o.actionType = in.readInt();
    o.actionUrl = in.readString();
    o.highBrUrl = (VideoUrl) in.readParcelable(VideoUrl.class.getClassLoader());
    o.lowBrUrl = (VideoUrl) in.readParcelable(VideoUrl.class.getClassLoader());
    o.originVideoUrl = (VideoUrl) in.readParcelable(VideoUrl.class.getClassLoader());
    o.hdUrl = (VideoUrl) in.readParcelable(VideoUrl.class.getClassLoader());
    o.originVideoSize = in.readLong();
    o.fileType = in.readInt();
    o.videoType = in.readInt();
    o.videoTime = in.readLong();
    o.format = in.readString();
    // flags travels as a single byte value, not an int.
    o.flags = in.readByte();
    o.videoShowType = in.readInt();
    o.videoStatus = in.readInt();
    o.cacheSize = in.readLong();
    o.dataSource = in.readInt();
    o.width = in.readInt();
    o.fileKey = in.readString();
    // Booleans are stored as ints: any non-zero value reads as true, and 0 reads as false.
    o.isShowCover = in.readInt() != 0;
    o.remark = (VideoInfo$VideoRemark) in.readParcelable(VideoInfo$VideoRemark.class.getClassLoader());
    o.timeLimit = in.readLong();
    o.playKey = in.readString();
    o.isHd = in.readInt() != 0;
    o.isLooped = in.readInt() != 0;
    o.duration = in.readInt();
    o.md5 = in.readString();
    o.status = in.readInt();
    o.rating = in.readInt();
    o.sequence = in.readInt();
    o.uploadTime = in.readLong();
    o.videoQuality = in.readInt();
    o.isDownloaded = in.readInt() != 0;
    o.isDeleted = in.readInt() != 0;
    return o;
  }

  public VideoInfo[] newArray(int size)
  {
    // Only allocates the array, with every slot null, for Parcel's array reads to fill.
    return new VideoInfo[size];
  }
}
