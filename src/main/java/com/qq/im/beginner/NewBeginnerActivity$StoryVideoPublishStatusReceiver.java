/*
 * Receives story-video publish status events for NewBeginnerActivity and records a thumbnail path
 * for each video id in pathMap, which the activity reads back through getVideoPath. On each event
 * it first stores any fake thumbnail path. It then marks the original video as a beginner-task
 * video, both in the story store and on the in-memory item. When a new video item is present, it
 * adds that video's id to a collection theme, but only if the original was not already marked.
 * Finally it overwrites the path entry with the new item's thumbnail path.
 */
package com.qq.im.beginner;

import com.qq.im.profile.QIMProfileManager;
import com.tencent.biz.qqstory.app.QQStoryContext;
import com.tencent.biz.qqstory.base.videoupload.StoryVideoUploadManager$StoryVideoPublishStatusEvent;
import com.tencent.biz.qqstory.model.item.StoryVideoItem;
import com.tencent.biz.qqstory.support.logging.SLog;
import com.tencent.qphone.base.util.QLog;
import com.tribe.async.dispatch.Dispatcher;
import com.tribe.async.dispatch.IEventReceiver;
import com.tribe.async.dispatch.QQUIEventReceiver;

import java.util.ArrayList;
import java.util.HashMap;

public class NewBeginnerActivity$StoryVideoPublishStatusReceiver extends QQUIEventReceiver {
        final NewBeginnerActivity activity;
        /**
         * Keys are video ids and values are thumbnail paths; a later put for the same vid replaces
         * an earlier one.
         */
        public HashMap pathMap;

        /**
         * The casts hold only because acceptEventClass limits delivery to publish status events
         * and the subscriber passed to the constructor is a NewBeginnerActivity.
         */
        public void onEvent(IEventReceiver subscriber, Dispatcher.Dispatchable event) {
            onPublishStatusChange((NewBeginnerActivity) subscriber, (StoryVideoUploadManager$StoryVideoPublishStatusEvent) event);
        }

        public NewBeginnerActivity$StoryVideoPublishStatusReceiver(NewBeginnerActivity activity, NewBeginnerActivity subscriber) {
            super(subscriber);
            pathMap = new HashMap(12);
            this.activity = activity;
        }

        public void onPublishStatusChange(NewBeginnerActivity activity, StoryVideoUploadManager$StoryVideoPublishStatusEvent event) {
            SLog.debug(TAG, "onPublishStatusChange:%s", event);

            StoryVideoItem videoItem = event.videoItem;
            StoryVideoItem item = event.newVideoItem;
            // Stored under the original item's vid, which is the key chosen by the put below, so
            // the fake path is replaced once a newVideoItem arrives.
            if (event.hasFakeThumbnail) {
                pathMap.put(videoItem.mVid, videoItem.mVideoLocalThumbnailOrigFakePath);
            }

            // Marks the video as a beginner-task video both in the store and in memory; whether it
            // was marked before decides below whether it is added to the collection.
            boolean wasMarked = videoItem != null && videoItem.mIsBeginnerTaskVideo;
            if (videoItem != null && !videoItem.mIsBeginnerTaskVideo) {
                // The stored copy is updated only if the store already holds this vid. The
                // in-memory item is marked either way, so a repeat event carrying the same item
                // object sees wasMarked true.
                StoryVideoItem dbVideoItem = this.activity.storyManager.getVideo(videoItem.mVid);
                if (dbVideoItem != null) {
                    dbVideoItem.mIsBeginnerTaskVideo = true;
                    this.activity.storyManager.saveVideo(dbVideoItem);
                }
                videoItem.mIsBeginnerTaskVideo = true;
            }

            if (item != null) {
                // Example: on the first event for an unmarked item, the new vid is added to the
                // theme; on a repeat event with that same item object, only the log line runs.
                if (!wasMarked) {
                    ArrayList vidList = new ArrayList(1);
                    vidList.add(item.mVid);
                    QIMProfileManager profileManager = (QIMProfileManager)
                            QQStoryContext.getApp().getManager(224);
                    if (profileManager != null) {
                        profileManager.getCollectionHandler().addTheme("关于我", vidList);
                    }
                } else {
                    if (QLog.isColorLevel()) {
                        QLog.d(TAG, 2, "Already add to Collection");
                    }

                }
                // Prefers the original vid so that this entry replaces the fake-thumbnail entry
                // above; it falls back to the new item's vid.
                pathMap.put(videoItem != null ? videoItem.mVid : item.mVid, item.mVideoLocalThumbnailPath);
            }
        }

        public Class acceptEventClass() {
            return StoryVideoUploadManager$StoryVideoPublishStatusEvent.class;
        }
}
