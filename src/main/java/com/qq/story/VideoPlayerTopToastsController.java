/*
 * Shows at most one banner segment in the frame's root layout in response to story upload events.
 * Segments sit in a key-to-SegmentView map: the share segment is added in the constructor, and an
 * InitSegmentJob is posted with this controller. TopToastsEventReceiver is registered with the
 * dispatcher in the constructor and unregistered in release. It turns a publish status event whose
 * upload succeeded into createSegmentView, which replaces the shown holder and reports the result
 * through IPublishStateCallback. release must be called to end the subscription and destroy every
 * segment.
 */
package com.qq.story;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.qq.story.view.IPublishStateCallback;
import com.tencent.biz.qqstory.base.BaseEvent;
import com.tencent.biz.qqstory.base.videoupload.StoryVideoUploadManager$AddFakeStoryVideoEvent;
import com.tencent.biz.qqstory.base.videoupload.StoryVideoUploadManager$StoryVideoPublishStatusEvent;
import com.tencent.biz.qqstory.model.DeleteStoryVideoEvent;
import com.tencent.biz.qqstory.model.item.StoryVideoItem;
import com.tencent.biz.qqstory.storyHome.qqstorylist.view.BaseViewHolder;
import com.tencent.biz.qqstory.storyHome.qqstorylist.view.segment.ShareMyStorySegment;
import com.tencent.biz.qqstory.utils.UIUtils;
import com.tencent.biz.qqstory.view.segment.SegmentView;
import com.tencent.biz.qqstory.view.segment.SegmentView$SegmentViewListener;
import com.tencent.qphone.base.util.QLog;
import com.tribe.async.async.Bosses;
import com.tribe.async.dispatch.Dispatcher.Dispatchable;
import com.tribe.async.dispatch.Dispatchers;
import com.tribe.async.dispatch.IEventReceiver;
import com.tribe.async.dispatch.QQUIEventReceiver;

import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import unnamed.InitSegmentJob;

public class VideoPlayerTopToastsController implements SegmentView$SegmentViewListener,
    IEventReceiver {
    private static final String TAG = "VideoPlayerTopToastsController";

    /**
     * Root layout from StoryFrame; the banner view is added to it and removed from it here.
     */
    private ViewGroup container;

    /** 当前显示的segment的viewHolder */
    private BaseViewHolder currentViewHolder;

    private Context context;

    /**
     * Segments by key with an initial capacity of 4; release destroys them and sets the field to
     * null.
     */
    private ConcurrentHashMap<String, SegmentView> segments;

    /**
     * Reported through isValidate; release sets it to false.
     */
    private boolean valid;

    private TopToastsEventReceiver eventReceiver;

    private final IPublishStateCallback publishCallback;

    /**
     * Gives code outside the class access to the segment map.
     */
    public static ConcurrentHashMap<String, SegmentView> getSegments(VideoPlayerTopToastsController controller) {
        return controller.segments;
    }

    public VideoPlayerTopToastsController(Context context, ViewGroup container,
                                          IPublishStateCallback publishStateCallback) {
        this.context = context;
        this.container = container;
        this.segments = new ConcurrentHashMap<String, SegmentView>(4);
        this.valid = true;

        // The receiver is built before initSegmentView and registered after it.
        eventReceiver = new TopToastsEventReceiver(this);

        initSegmentView();

        Dispatchers.get().registerSubscriber(eventReceiver);
        publishCallback = publishStateCallback;
    }

    /**
     * 初始化所有segment(异步的)
     */
    private void initSegmentView() {
        if (QLog.isColorLevel()) {
            QLog.d(TAG, 2, "initSegmentView");
        }
        ShareMyStorySegment shareSegment = new ShareMyStorySegment(context);
        // Stored under the segment's own key, which createSegmentView later looks up.
        segments.put(shareSegment.getKey(), shareSegment);
        Bosses.get().postJob(new InitSegmentJob(this));
    }

    /**
     * 创建指定segment
     * 
     * @param key 需要创建的segment的key
     */
    public void createSegmentView(String key, String feedId, StoryVideoItem fakevid,
                                  StoryVideoItem realvid) {

        if (TextUtils.isEmpty(key)) {
            if (QLog.isColorLevel()) {
                QLog.d(TAG, 2, "createSegmentView key is empty");
            }
            return;
        }

        // A key equal to the one already shown is ignored, so a repeated event neither stacks
        // banners nor calls the callback again.
        if (currentViewHolder != null && key.equals(currentViewHolder.key)) {
            if (QLog.isColorLevel()) {
                QLog.d(TAG, 2, "createSegmentView key equals to current key");
            }
            return;
        }

        SegmentView segmentView = segments.get(key);
        if (segmentView == null) {
            if (QLog.isColorLevel()) {
                QLog.d(TAG, 2, "createSegmentView request segmentView not exist");
            }
            return;
        }

        // Whatever banner is shown is removed before the new holder is created, so only one is
        // ever attached.
        removeSegmentView(null);
        currentViewHolder = segmentView.createViewHolder(0, null);
        if (currentViewHolder != null) {
            currentViewHolder.key = key;
            View layout = segmentView.getView(0, currentViewHolder, null);
            container.addView(layout);
            // Only these two keys call back: a successful upload event gives "ShareMyStorySegment"
            // and so onPublishSuccess; other keys only show their view.
            if (key.equals("ShareMyStorySegment")) {
                publishCallback.onPublishSuccess(feedId, fakevid, realvid);
            } else if (key.equals("FailMyStorySegment")) {
                publishCallback.onPublishFailure(feedId, fakevid, realvid);
            }
        }
    }

    /**
     * 移除当前的segment
     * 
     * @param segmentKey 需要移除的segment的key，传null表示直接移除
     */
    public void removeSegmentView(String segmentKey) {
        if (currentViewHolder != null) {
            // A null key removes the shown banner unconditionally; a different key only logs and
            // leaves it attached.
            if (currentViewHolder.key.equals(segmentKey) || segmentKey == null) {
                container.removeView(currentViewHolder.getItemView());
                if (QLog.isColorLevel()) {
                    QLog.d(TAG, 2, "remove key=" + currentViewHolder.key);
                }
                currentViewHolder = null;
            } else if (QLog.isColorLevel()) {
                QLog.d(TAG, 2, "attach key=" + currentViewHolder.key +
                    " not equals to key" + segmentKey);
            }
        }
    }

    public void release() {
        // Invalidated first, then unsubscribed, so no event is handled while segments are being
        // destroyed.
        valid = false;

        Dispatchers.get().unRegisterSubscriber(eventReceiver);

        removeSegmentView(null);

        if (segments != null) {
            for (SegmentView v : segments.values()) {
                v.destroy();
            }

            segments.clear();
            segments = null;
        }
    }

    @Override
    public boolean isValidate() {
        return valid;
    }

    @Override
    public BaseViewHolder getViewHolder(String segmentKey) {
        // Returns the holder only while a banner with that key is the one shown.
        if (currentViewHolder != null && currentViewHolder.key.equals(segmentKey)) {
            return currentViewHolder;
        }
        return null;
    }

    @Override
    public ViewGroup.LayoutParams getLayoutParams(int parentWidth, int parentHeight) {
        // Fills the parent size, with a top margin of 16 dp converted to pixels.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(parentWidth, parentHeight);
        params.topMargin = UIUtils.dip2px(context, 16);
        return params;
    }

    @Override
    public void removeSegment(String segmentKey) {
        removeSegmentView(segmentKey);
    }

    public static class TopToastsEventReceiver extends QQUIEventReceiver {

        public TopToastsEventReceiver(VideoPlayerTopToastsController host) {
            super(host);
        }

        @Override
        public void onEvent(IEventReceiver host, Dispatchable event) {
            handleEvent((VideoPlayerTopToastsController) host, (BaseEvent) event);
        }

        public void handleEvent(VideoPlayerTopToastsController host, BaseEvent event) {
            // Only publish status events whose video item is present and uploaded successfully
            // create a banner; the other subscribed event classes pass through unhandled.
            if (event instanceof StoryVideoUploadManager$StoryVideoPublishStatusEvent) {
                StoryVideoUploadManager$StoryVideoPublishStatusEvent storyEvent = (StoryVideoUploadManager$StoryVideoPublishStatusEvent) event;
                if (storyEvent.videoItem != null) {
                    if (storyEvent.videoItem.isUploadSuc()) {
                        host.createSegmentView(
                            "ShareMyStorySegment",
                            storyEvent.feedItem.feedId,
                            storyEvent.fakeVideoItem,
                            storyEvent.videoItem);
                    }
                }
            }
        }

        @Override
        public Class acceptEventClass() {
            return null;
        }

        @Override
        public void accept(List eventClass) {
            // Adds the three event classes this receiver accepts; handleEvent acts on only the
            // first of them.
            eventClass.add(StoryVideoUploadManager$StoryVideoPublishStatusEvent.class);
            eventClass.add(StoryVideoUploadManager$AddFakeStoryVideoEvent.class);
            eventClass.add(DeleteStoryVideoEvent.class);
        }
    }
}
