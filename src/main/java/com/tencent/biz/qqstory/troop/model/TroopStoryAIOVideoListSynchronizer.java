/*
 * Builds a playable list of troop videos from the group chat's message history. requestVideoList
 * reads messages, first with a local query and then in history pages of 50 going backward, and
 * collectVideoItems turns short-video messages with busiType 1 and troop-story messages into
 * StoryVideoItems while lowering the cursors used by the next history query. Items that still lack
 * both remote URLs and local files are handed to a BatchHandlerListPuller; if none do,
 * notifyResult dispatches a PlayerVideoListEvent at once. The requesting flag admits one load at a
 * time and is cleared by notifyResult or when no load is needed, and retry re-requests full info
 * for a single vid.
 */
package com.tencent.biz.qqstory.troop.model;

import android.text.TextUtils;

import com.tencent.biz.qqstory.channel.CmdTaskManger;
import com.tencent.biz.qqstory.channel.CmdTaskManger$CommandCallback;
import com.tencent.biz.qqstory.model.DefaultPlayerVideoListSynchronizer;
import com.tencent.biz.qqstory.model.DefaultPlayerVideoListSynchronizer$PlayerVideoListEvent;
import com.tencent.biz.qqstory.model.DefaultPlayerVideoListSynchronizer$RetryableSynchronizer;
import com.tencent.biz.qqstory.model.IVidToVideoInfoPuller$OnFinishCallBack;
import com.tencent.biz.qqstory.model.StoryManager;
import com.tencent.biz.qqstory.model.SuperManager;
import com.tencent.biz.qqstory.model.UserManager;
import com.tencent.biz.qqstory.model.item.StoryVideoItem;
import com.tencent.biz.qqstory.network.BatchHandlerListPuller;
import com.tencent.biz.qqstory.network.request.GetVideoFullInfoListRequest;
import com.tencent.biz.qqstory.troop.TroopStoryManager;
import com.tencent.biz.qqstory.troop.TroopStoryUtil;
import com.tencent.mobileqq.app.QQAppInterface;
import com.tencent.mobileqq.data.MessageForShortVideo;
import com.tencent.mobileqq.data.MessageForTroopStory;
import com.tencent.mobileqq.data.MessageRecord;
import com.tencent.mobileqq.shortvideo.ShortVideoUtils;
import com.tencent.qphone.base.util.QLog;
import com.tribe.async.dispatch.Dispatchers;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import unnamed.VideoInfoPullCallback;

/**
 * 从群聊消息中收集群小视频，生成播放列表
 */
public class TroopStoryAIOVideoListSynchronizer extends DefaultPlayerVideoListSynchronizer
        implements DefaultPlayerVideoListSynchronizer$RetryableSynchronizer {
    /**
     * Set by compareAndSet when a load starts, so overlapping requestVideoList calls do nothing
     * until notifyResult or the no-load branch resets it.
     */
    public AtomicBoolean requesting;
    /**
     * Copied into each dispatched event's key so listeners can tell this list's results from
     * others.
     */
    String requestKey;

    QQAppInterface appInterface;
    String troopUin;

    /**
     * isLoadFailed reports a vid as failed while it is in this set; retry removes the vid before
     * re-requesting it.
     */
    HashSet failedVids;
    /**
     * videoItems holds every item collected in the current pass, in message order, and becomes the
     * event's items and totalCount; vidList receives only the vids of short-video messages.
     */
    List videoItems;
    List vidList;

    /**
     * History cursors, lowered to the smallest seq, positive record id and version code seen;
     * starting at MAX_VALUE means the first message read always lowers them.
     */
    long minMsgSeq;
    long minRecordId;
    int minVersionCode;

    /**
     * reachedEnd is set once a history page comes back with fewer than 50 messages, after which
     * requestVideoList never queries again; initialLoaded is set after the first local query.
     */
    boolean reachedEnd;
    boolean initialLoaded;

    IVidToVideoInfoPuller$OnFinishCallBack finishCallback;
    protected CmdTaskManger$CommandCallback commandCallback;

    public TroopStoryAIOVideoListSynchronizer(QQAppInterface appInterface, String troopUin, String requestKey) {
        this.appInterface = appInterface;
        this.troopUin = troopUin;
        this.requestKey = requestKey;
        this.requesting = new AtomicBoolean(false);
        this.failedVids = new HashSet();
        this.videoItems = new ArrayList();
        this.vidList = new ArrayList();
        this.minMsgSeq = Long.MAX_VALUE;
        this.minRecordId = Long.MAX_VALUE;
        this.minVersionCode = Integer.MAX_VALUE;
    }

    @Override
    protected void requestVideoList(int mMinVisibleItemIndex) {
        // Only the caller that flips the flag from false to true does any work; every other
        // concurrent call returns at once without logging.
        if (requesting.compareAndSet(false, true)) {
            //需要重新加载
            if (!reachedEnd && (!initialLoaded || mMinVisibleItemIndex <= 0)) {
                // A load happens only while the end is not reached, and then either on the first
                // call or when the minimum visible index is 0 or below.
                int[] hateTypes = new int[]{-2022, -2057};
                // items receives only troop-story entries, and the loop below counts those;
                // short-video entries go only into videoItems and vidList.
                List items = new ArrayList();

                //重置内部变量
                videoItems.clear();
                // Both lists are cleared on every load, so each event carries only what this pass
                // collected, not earlier passes.
                vidList.clear();

                //首次加载
                if (!initialLoaded) {
                    // The first load uses the proxy query; if it yields fewer than 50 records, the
                    // result is replaced by a message-facade query that asks for 50.
                    List<MessageRecord> messageRecords = appInterface.getMsgProxy(1).queryMessages(troopUin, 1, hateTypes);
                    //不足50条时重新查询
                    if (messageRecords.size() < 50) {
                        messageRecords = appInterface.getMessageFacade().queryMessages(troopUin, 1, hateTypes, 50);
                    }
                    collectVideoItems(messageRecords, videoItems, items, vidList);
                    initialLoaded = true;
                }

                //一直向前加载，直到收集到超过25个
                while (items.size() <= 25) {
                    // minMsgSeq is lowered by one before each history query, and collectVideoItems
                    // then lowers it further to the oldest sequence the page returned.
                    minMsgSeq--;
                    List<MessageRecord> newMsgs = appInterface.getMessageFacade().queryHistoryMessages(troopUin, 1,
                            minRecordId, minVersionCode, minMsgSeq, hateTypes, 50);
                    collectVideoItems(newMsgs, videoItems, items, vidList);
                    // A short page means history is exhausted; reachedEnd then sends later calls
                    // down the no-load branch.
                    if (newMsgs.size() < 50) {
                        //消息已经请求到头了
                        reachedEnd = true;
                        break;
                    }
                }
                if (QLog.isColorLevel()) {
                    QLog.d("Q.qqstory.troopstory.aioSynchronizer", 2, "requestVideo, currentPosition=" + mMinVisibleItemIndex + ", result size=" + items.size());
                }
                //开始获取视频URL
                StoryManager manager = (StoryManager) SuperManager.getInstance().getManager(5);
                // StoryManager's updated items are what get checked for missing info, while the
                // event later built by notifyResult uses the field videoItems.
                fetchMissingVideoInfo(manager.updateVideoItems(items));

            } else {
                //无需请求
                requesting.set(false);
                if (QLog.isColorLevel()) {
                    QLog.d("Q.qqstory.troopstory.aioSynchronizer", 2, "no need request");
                }
            }
        }
    }


    /**
     * Every message moves the cursors unless it is skipped first. Short-video items are always
     * built fresh and listed in vidList; troop-story items reuse StoryManager's cached item when
     * one exists and go into items. Both kinds register their vid and message seq with
     * TroopStoryManager.
     */
    private void collectVideoItems(List<MessageRecord> messageRecords, List<StoryVideoItem> videoItems, List<StoryVideoItem> items, List<String> vidList) {
        TroopStoryManager troopStoryManager = (TroopStoryManager) appInterface.getManager(207);
        UserManager userManager = (UserManager) SuperManager.getInstance().getManager(2);
        StoryManager manager = (StoryManager) SuperManager.getInstance().getManager(5);

        for (MessageRecord msg : messageRecords) {
            if (msg instanceof MessageForShortVideo && ((MessageForShortVideo) msg).busiType == 1) {

                //转换小视频消息为StoryVideoItem，后续发起请求获取视频详细信息
                MessageForShortVideo shortVideoMsg = (MessageForShortVideo) msg;
                String vid = TroopStoryUtil.getVid(shortVideoMsg);
                troopStoryManager.putMsgSeq(vid, shortVideoMsg.shmsgseq);
                StoryVideoItem troopStoryVideoItem = new StoryVideoItem();
                troopStoryVideoItem.mStoryType = 2;
                troopStoryVideoItem.mVid = vid;
                troopStoryVideoItem.mVideoMd5 = shortVideoMsg.getMd5();
                troopStoryVideoItem.mLocalVideoPath = ShortVideoUtils.getVideoPath(shortVideoMsg, "mp4");
                troopStoryVideoItem.mVideoLocalThumbnailPath = ShortVideoUtils.getThumbPath(shortVideoMsg.thumbMD5, "jpg");
                troopStoryVideoItem.mLocalMaskPath = "";
                troopStoryVideoItem.mOwnerUid = userManager.getUidByUin(shortVideoMsg.senderuin, true);
                // Message time and video file time are multiplied by 1000 to get milliseconds, so
                // a time of 1500 becomes 1500000.
                troopStoryVideoItem.mCreateTime = shortVideoMsg.time * 1000L;
                troopStoryVideoItem.mVideoWidth = shortVideoMsg.thumbWidth;
                troopStoryVideoItem.mVideoHeight = shortVideoMsg.thumbHeight;
                troopStoryVideoItem.mVideoDuration = shortVideoMsg.videoFileTime * 1000L;

                videoItems.add(troopStoryVideoItem);
                vidList.add(troopStoryVideoItem.mVid);
            } else if (msg instanceof MessageForTroopStory) {
                MessageForTroopStory messageForTroopStory = (MessageForTroopStory) msg;
                // The continue also skips the cursor updates below, so a troop-story message with
                // an empty storyId never moves minMsgSeq, minRecordId or minVersionCode.
                if (TextUtils.isEmpty(messageForTroopStory.storyId)) {
                    continue;
                }
                StoryVideoItem item = manager.getVideoItem(messageForTroopStory.storyId);
                troopStoryManager.putMsgSeq(messageForTroopStory.storyId, messageForTroopStory.shmsgseq);

                // A new item is built from message fields only on a cache miss; a cached item is
                // added exactly as StoryManager holds it.
                if (item == null) {
                    item = new StoryVideoItem();
                    item.mStoryType = 2;
                    item.mVid = messageForTroopStory.storyId;
                    item.mVideoMd5 = messageForTroopStory.md5;
                    item.mVideoThumbnailUrl = messageForTroopStory.thumbUrl;
                    item.mOriginalMaskPicUrl = messageForTroopStory.doodleUrl;
                    item.mOwnerUid = userManager.getUidByUin(messageForTroopStory.senderuin, true);
                    item.mCreateTime = messageForTroopStory.time * 1000L;
                    item.mVideoWidth = messageForTroopStory.videoWidth;
                    item.mVideoHeight = messageForTroopStory.videoHeight;
                }
                //所有的群小视频消息都要加入列表
                videoItems.add(item);
                items.add(item);
            }
            if (msg.shmsgseq < minMsgSeq) {
                minMsgSeq = msg.shmsgseq;
            }
            long id = msg.getId();
            // Non-positive ids are ignored when lowering minRecordId.
            if (id > 0 && id < minRecordId) {
                minRecordId = id;
            }
            if (msg.versionCode < minVersionCode) {
                minVersionCode = msg.versionCode;
            }
        }
    }


    @Override
    public boolean isValidate() {
        return true;
    }

    /**
     * A video is skipped when it has both a remote video and a thumbnail URL, or when both its
     * local video and thumbnail files exist on disk. Example: of three items, one with both URLs,
     * one with both files present and one with only a video URL, just the third vid is pulled.
     * With nothing to pull, notifyResult runs at once.
     */
    protected void fetchMissingVideoInfo(List<StoryVideoItem> videoItems) {
        List<String> vids = null;
        for (StoryVideoItem video : videoItems) {
            if (!TextUtils.isEmpty(video.mVideoUrl) && !TextUtils.isEmpty(video.mVideoThumbnailUrl)) {
                continue;
            }
            if (!TextUtils.isEmpty(video.mLocalVideoPath) && new File(video.mLocalVideoPath).exists()
                    && !TextUtils.isEmpty(video.mVideoLocalThumbnailPath) && new File(video.mVideoLocalThumbnailPath).exists()) {
                continue;
            }

            if (vids == null) {
                vids = new ArrayList<>();
            }
            vids.add(video.mVid);
        }

        if (QLog.isColorLevel()) {
            QLog.d("Q.qqstory.troopstory.aioSynchronizer", 2, "req total=" + videoItems.size() + ", needSend=0");
        }

        if (vids != null && vids.size() > 0) {
            final BatchHandlerListPuller batchHandlerListPuller = BatchHandlerListPuller.create(vids);
            batchHandlerListPuller.setTag("Q.qqstory.troopstory.aioSynchronizer");
            // The callback is given this synchronizer and the puller it belongs to.
            batchHandlerListPuller.setCallback(new VideoInfoPullCallback(this, batchHandlerListPuller));
            batchHandlerListPuller.start();

        } else {
            notifyResult();
        }
    }

    /**
     * requesting is cleared before the dispatch, so a listener reacting to the event can start the
     * next load. isEnd mirrors reachedEnd, and totalCount counts only this pass's items.
     */
    public void notifyResult() {
        DefaultPlayerVideoListSynchronizer$PlayerVideoListEvent event = new DefaultPlayerVideoListSynchronizer$PlayerVideoListEvent();
        event.key = requestKey;
        event.isLocal = false;
        event.isEnd = reachedEnd;
        event.videoItems.addAll(videoItems);
        event.totalCount = videoItems.size();
        event.vidList = vidList;
        requesting.set(false);
        Dispatchers.get().dispatch(event);
    }

    @Override
    public boolean isLoadFailed(StoryVideoItem item) {
        return failedVids.contains(item.mVid);
    }

    @Override
    public void retry(String storyId, IVidToVideoInfoPuller$OnFinishCallBack onFinishCallBack) {
        if (QLog.isColorLevel()) {
            QLog.d("Q.qqstory.troopstory.aioSynchronizer", 2, "retry storyId=" + storyId);
        }

        // Removing the vid first makes isLoadFailed report false while the new request is pending.
        failedVids.remove(storyId);
        this.finishCallback = onFinishCallBack;
        GetVideoFullInfoListRequest request = new GetVideoFullInfoListRequest();
        request.vidList.add(storyId);
        CmdTaskManger.getInstance().sendRequest(request, commandCallback);
    }
}
