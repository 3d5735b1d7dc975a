/*
 * Loads video info for a given vid list of one troop through a VidToGroupInfoPuller that is
 * created on the first requestVideoList call and then reused. The requested flag limits an
 * instance to one pull attempt, stop cancels the puller, and an item counts as failed only after
 * the puller has finished while the item still has neither a video URL nor a local path.
 */
package com.tencent.biz.qqstory.troop.model;

import android.text.TextUtils;

import com.tencent.biz.qqstory.base.ErrorMessage;
import com.tencent.biz.qqstory.model.IVidToVideoInfoPuller$OnFinishCallBack;
import com.tencent.biz.qqstory.model.VidToVideoInfoPuller;
import com.tencent.biz.qqstory.model.item.StoryVideoItem;
import com.tencent.biz.qqstory.playvideo.model.BaseVidListPlayingListSync;

import java.util.List;

/**
 * 按vid列表拉取群视频信息的同步器
 */
public class TroopStoryGroupInfoListSynchronizer extends BaseVidListPlayingListSync {
    String troopUin;
    VidToGroupInfoPuller groupInfoPuller;
    public List vidList;
    public boolean requested;

    @Override
    public void stop() {
        if (groupInfoPuller != null) {
            groupInfoPuller.cancel();
        }
    }

    @Override
    public boolean isLoadFailed(StoryVideoItem item) {
        // groupInfoPuller is assigned only in requestVideoList, so this check relies on a request
        // having been made first.
        return groupInfoPuller.isFinished() && TextUtils.isEmpty(item.getVideoUrl()) && TextUtils.isEmpty(item.mLocalVideoPath);
    }

    @Override
    protected VidToVideoInfoPuller createVideoInfoPuller() {
        return null;
    }

    @Override
    protected void requestVideoList(int mMinVisibleItemIndex) {
        if (groupInfoPuller == null) {
            groupInfoPuller = new VidToGroupInfoPuller(troopUin, vidList);
        }
        if (!groupInfoPuller.isPulling() && !requested) {
            if (groupInfoPuller.needPull(vidList, new ErrorMessage(), false, false)) {
                groupInfoPuller.start();
            }
            // requested is set whether or not needPull asked for a pull, so later calls never
            // re-check the list.
            requested = true;
        }
    }

    @Override
    protected int getStartPosition() {
        return 0;
    }

    @Override
    public void retry(String vid, IVidToVideoInfoPuller$OnFinishCallBack onFinishCallBack) {

    }

    protected TroopStoryGroupInfoListSynchronizer() {
        super(null);
    }
}
