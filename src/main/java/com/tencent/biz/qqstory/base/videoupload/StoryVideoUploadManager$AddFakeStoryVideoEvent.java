/*
 * Carries the just-added local video item to listeners through the dispatcher. Its errorInfo stays
 * at success unless the sender sets it.
 */
package com.tencent.biz.qqstory.base.videoupload;

import com.tencent.biz.qqstory.base.BaseEvent;
import com.tencent.biz.qqstory.model.item.StoryVideoItem;

/** Dispatched when a local (fake vid) video was added for publishing, before its upload starts. */
public class StoryVideoUploadManager$AddFakeStoryVideoEvent
  extends BaseEvent
{
  public StoryVideoItem fakeVideoItem;
}
