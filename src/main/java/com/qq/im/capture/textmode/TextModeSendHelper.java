/*
 * Builds a story publish entry for a finished text mode video, fills in fixed ten-second timing,
 * file paths, music and collection data, saves it through the story entity manager and returns it.
 */
package com.qq.im.capture.textmode;

import com.tencent.biz.qqstory.app.QQStoryContext;
import com.tencent.biz.qqstory.database.PublishVideoEntry;
import com.tencent.biz.qqstory.model.item.StoryVideoItem;
import com.tencent.biz.qqstory.storyHome.model.FeedManager;
import com.tencent.mobileqq.msf.core.NetConnInfoCenter;
import com.tencent.mobileqq.shortvideo.mediadevice.CodecParam;

import java.util.TimeZone;

public class TextModeSendHelper
{
  public static PublishVideoEntry buildPublishEntry(TextModeVideoResult paramTextModeVideoResult, int paramInt)
  {
    PublishVideoEntry localPublishVideoEntry = new PublishVideoEntry();
    localPublishVideoEntry.publishFrom = 8;
    localPublishVideoEntry.businessId = paramInt;
    localPublishVideoEntry.fakeVid = StoryVideoItem.makeFakeVid();
    localPublishVideoEntry.mLocalDate = FeedManager.getLocalDate();
    localPublishVideoEntry.timeZoneOffset = TimeZone.getDefault().getRawOffset();
    // createTime is filled from server time only while it is still zero, so a value that is
    // already present is kept.
    if (localPublishVideoEntry.createTime == 0L) {
      localPublishVideoEntry.createTime = NetConnInfoCenter.getServerTimeMillis();
    }
    localPublishVideoEntry.publishState = 1;
    localPublishVideoEntry.videoUploadTempDir = TextModeEncoder.tempDir;
    localPublishVideoEntry.mLocalRawVideoDir = paramTextModeVideoResult.videoPath;
    localPublishVideoEntry.thumbPath = paramTextModeVideoResult.thumbPath;
    // Timing is fixed at 10000 ms, and 300 frames over 10 s comes to 30 frames per second.
    localPublishVideoEntry.recordTime = 10000.0D;
    localPublishVideoEntry.recordFrames = 300;
    localPublishVideoEntry.videoDuration = 10000L;
    localPublishVideoEntry.videoMaxrate = CodecParam.maxRate;
    localPublishVideoEntry.videoMinrate = CodecParam.minRate;
    localPublishVideoEntry.backgroundMusicPath = paramTextModeVideoResult.musicPath;
    // The long offset is cast to int, and the music window ends 10000 ms after it: an offset of
    // 2500 gives a duration field of 12500.
    localPublishVideoEntry.backgroundMusicOffset = ((int)paramTextModeVideoResult.musicOffset);
    localPublishVideoEntry.backgroundMusicDuration = ((int)paramTextModeVideoResult.musicOffset + 10000);
    localPublishVideoEntry.videoCreateTime = NetConnInfoCenter.getServerTimeMillis();
    localPublishVideoEntry.isLocalPublish = true;
    localPublishVideoEntry.hwEncodeRecordVideo = true;
    localPublishVideoEntry.publishKind = 3;
    // Both extras are written when either the id differs from -1 or the name is non-null, so one
    // of them may still be -1 or null.
    if ((paramTextModeVideoResult.collectionId != -1) || (paramTextModeVideoResult.collectionName != null))
    {
      localPublishVideoEntry.putExtra("profile_collection_data_id", paramTextModeVideoResult.collectionId);
      localPublishVideoEntry.putExtra("profile_collection_data_name", paramTextModeVideoResult.collectionName);
    }
    // The entry is persisted before it is returned.
    QQStoryContext.getInstance().getEntityManagerFactory().createEntityManager().persistOrReplace(localPublishVideoEntry);
    return localPublishVideoEntry;
  }
}
