/*
 * Holds one story video's state, filled from server answers through convertFrom and
 * convertFromFeedList, or merged in place by copy. Fake vids from makeFakeVid mark local items.
 * isUploading, isUploadSuc and isUploadFail read mUploadStatus as three separate sets of values.
 * getThumbUrl prefers a local thumbnail file over the server URL, and compareTo orders videos by
 * creation time, newest first.
 */
package com.tencent.biz.qqstory.model.item;

import android.text.TextUtils;

import com.tencent.biz.qqstory.app.QQStoryContext;
import com.tencent.biz.qqstory.network.pb.dov130_struct$VideoInfo;
import com.tencent.mobileqq.persistence.Entity;
import com.tencent.mobileqq.persistence.notColumn;
import com.tencent.mobileqq.persistence.unique;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * One story video, kept by StoryManager under its vid. A video still being published has a fake
 * vid ("fake_…") and an upload status: 0/1 uploading, 3 upload failed, 4 submitting, 5/7 submitted,
 * 6 submit failed.
 */
public class StoryVideoItem
  extends Entity
  implements Comparable<StoryVideoItem>
{
  @unique
  public String mVid;
  public String mOwnerUid;
  public String mGroupId;
  public int mStoryType;
  public int mVideoSource;
  public String mVideoUrl;
  public String mVideoThumbnailUrl;
  public String mVideoLocalThumbnailPath;
  public String mVideoLocalThumbnailOrigFakePath;
  public String mLocalVideoPath;
  public String mLocalMaskPath;
  public String mOriginalMaskPicUrl;
  public String mVideoMd5;
  public String mLocalSpecialItemId;
  public int mVideoWidth;
  public int mVideoHeight;
  public long mVideoDuration;
  public int mIsPicture;
  public long mCreateTime;
  public long mLocalCreateTime;
  /**
   * Starts at Integer.MAX_VALUE, and neither convertFrom sets it, so items built only from server
   * answers keep that value.
   */
  public long mTimeZoneOffsetMillis = 2147483647L;
  public String mPublishDate;
  public String mDoodleText;
  public String mLabel;
  public String mLocalCreateLocation;
  public String mUserSelectLocationText;
  public int mLatitude;
  public int mLongitude;
  public int mUploadStatus;
  public int mBanType;
  public int mHadRead;
  public int mHasLike;
  public int mTotalLikeCount;
  public int mCommentCount;
  public long mViewTotalTime;
  public int mPollResult;
  /**
   * An array reference; copy shares it between both items rather than duplicating it.
   */
  public int[] mPollNumbers;
  public int mRateResult;
  public long mTotalScore;
  public int mTotalRateCount;
  public boolean mIsBeginnerTaskVideo;
  @notColumn
  public QQUserUIItem mAutherInfo;
  @notColumn
  public List mLikeEntryList;
  
  /**
   * Gives "fake_" followed by a random 36-character UUID, so isFakeVid recognises every result and
   * two calls practically never collide.
   */
  public static String makeFakeVid()
  {
    return "fake_" + UUID.randomUUID().toString();
  }
  
  public static boolean isFakeVid(String vid)
  {
    // A null vid counts as not fake, and the prefix test is case-sensitive.
    return (vid != null) && (vid.startsWith("fake_"));
  }
  
  public boolean isMine()
  {
    return QQStoryContext.getInstance().isMyself(this.mOwnerUid);
  }
  
  public boolean isUploading()
  {
    // Status 2, or any value outside 0 to 7, makes all three of these checks answer false.
    return (this.mUploadStatus == 0) || (this.mUploadStatus == 1) || (this.mUploadStatus == 4);
  }
  
  /** Published: submitted to the story service (5 or 7). */
  public boolean isUploadSuc()
  {
    return (this.mUploadStatus == 5) || (this.mUploadStatus == 7);
  }
  
  public boolean isUploadFail()
  {
    return (this.mUploadStatus == 3) || (this.mUploadStatus == 6);
  }
  
  /** The thumbnail: the local file while there is one, else the server's. */
  public String getThumbUrl()
  {
    if ((!TextUtils.isEmpty(this.mVideoLocalThumbnailPath)) && (new java.io.File(this.mVideoLocalThumbnailPath).exists())) {
      return "file://" + this.mVideoLocalThumbnailPath;
    }
    return this.mVideoThumbnailUrl;
  }
  
  public String getVideoUrl()
  {
    return this.mVideoUrl;
  }
  
  /** Takes over every field of other (nothing when other is null). */
  public void copy(StoryVideoItem other)
  {
    if (other == null) {
      return;
    }
    // Walks only the fields this class declares, so Entity's own fields are not touched. The copy
    // is shallow: arrays, lists and mAutherInfo are shared, and a null in other overwrites the
    // value here.
    for (Field f : StoryVideoItem.class.getDeclaredFields())
    {
      if (Modifier.isStatic(f.getModifiers())) {
        continue;
      }
      try
      {
        // This works without setAccessible only because every field here is public and non-final.
        // A private or final field added later makes set throw, which surfaces as
        // IllegalStateException.
        f.set(this, f.get(other));
      }
      catch (IllegalAccessException e)
      {
        throw new IllegalStateException(e);
      }
    }
  }
  
  /** Takes over a video as the story service describes it; tag names the caller for the log. */
  public void convertFrom(String tag, dov130_struct$VideoInfo info)
  {
    // Only the fields listed here are replaced. Local paths, poll and rate data, and anything else
    // already on the item stay as they were.
    this.mVid = info.vid.get().toStringUtf8();
    this.mOwnerUid = String.valueOf(info.uid.get());
    this.mVideoUrl = info.video_url.get().toStringUtf8();
    this.mVideoThumbnailUrl = info.cover_url.get().toStringUtf8();
    this.mCreateTime = info.create_time.get();
    this.mVideoDuration = info.video_duration.get();
    this.mVideoWidth = info.video_width.get();
    this.mVideoHeight = info.video_height.get();
    this.mTotalLikeCount = info.like_count.get();
    this.mCommentCount = info.comment_count.get();
    this.mHasLike = info.has_like.get();
    this.mViewTotalTime = info.view_count.get();
    this.mDoodleText = info.doodle_text.get().toStringUtf8();
    this.mLabel = info.label.get().toStringUtf8();
    this.mIsPicture = info.is_picture.get();
    // a video the server describes is published, in a user's story (type 1; 2 is a troop's)
    this.mUploadStatus = 5;
    this.mStoryType = 1;
  }
  
  /** Takes over the preview video of a recommended card (oidb 0xbff). */
  public void convertFrom(String tag, tencent.im.oidb.cmd0xbff.cmd0xbff$VideoInfo info)
  {
    // Sets fewer fields than the feed form: duration, size, counts and doodle text keep their
    // previous values, which are 0 or null on a new item.
    this.mVid = info.vid.get().toStringUtf8();
    this.mOwnerUid = String.valueOf(info.uid.get());
    this.mVideoUrl = info.video_url.get().toStringUtf8();
    this.mVideoThumbnailUrl = info.cover_url.get().toStringUtf8();
    this.mCreateTime = info.create_time.get();
    this.mUploadStatus = 5;
    this.mStoryType = 1;
  }
  
  /** The videos of a feed, in the server's order. */
  public static List<StoryVideoItem> convertFromFeedList(List<dov130_struct$VideoInfo> infos)
  {
    // Makes a fresh item per info, so no state is shared, and an empty input gives an empty list.
    List<StoryVideoItem> list = new ArrayList<StoryVideoItem>();
    for (dov130_struct$VideoInfo info : infos)
    {
      StoryVideoItem item = new StoryVideoItem();
      item.convertFrom("FeedList", info);
      list.add(item);
    }
    return list;
  }

  /** The natural order is newest first (by mCreateTime). */
  @Override
  public int compareTo(StoryVideoItem other)
  {
    // The arguments are reversed to sort descending. An item created at 200 compared with one
    // created at 100 gives Long.compare(100, 200) = -1, so the newer goes first; equal times give
    // 0.
    return Long.compare(other.mCreateTime, this.mCreateTime);
  }
}
