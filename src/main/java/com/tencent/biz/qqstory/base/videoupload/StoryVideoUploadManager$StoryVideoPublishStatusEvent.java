/*
 * Carries publish progress to its listeners through the dispatcher. Which item fields are filled
 * depends on the stage, and toString allows either item to be null.
 */
package com.tencent.biz.qqstory.base.videoupload;

import com.tencent.biz.qqstory.base.BaseEvent;
import com.tencent.biz.qqstory.model.item.StoryVideoItem;
import com.tencent.biz.qqstory.storyHome.model.VideoListFeedItem;

/**
 * How a story video's publish goes: videoItem is the local item (fake vid) with its upload
 * status; newVideoItem the published item once the server gave it its vid; fakeVideoItem the local
 * item that the published one replaces. hasFakeThumbnail: the local item carries a thumbnail of
 * its own (mVideoLocalThumbnailOrigFakePath).
 */
public class StoryVideoUploadManager$StoryVideoPublishStatusEvent
  extends BaseEvent
{
  /**
   * Fixed at construction. resumeUploads builds these with true for items still under their fake
   * vid.
   */
  public final boolean isLocal;
  public StoryVideoItem videoItem;
  public StoryVideoItem newVideoItem;
  public StoryVideoItem fakeVideoItem;
  /** The feed the published video went into. */
  public VideoListFeedItem feedItem;
  public boolean hasFakeThumbnail;
  public boolean uploadFinished;

  public StoryVideoUploadManager$StoryVideoPublishStatusEvent(boolean isLocal)
  {
    this.isLocal = isLocal;
  }

  public String toString()
  {
    // Logs only the vids of the two items (null when an item is absent), the finish flag and
    // errorInfo, which keeps a log line short.
    return "StoryVideoPublishStatusEvent{videoItem=" + (this.videoItem == null ? null : this.videoItem.mVid) + ", newVideoItem=" + (this.newVideoItem == null ? null : this.newVideoItem.mVid) + ", uploadFinished=" + this.uploadFinished + ", errorInfo=" + this.errorInfo + "}";
  }
}
