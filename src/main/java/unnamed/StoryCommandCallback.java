/*
 * Command callback for the video full-info request. Only a GetVideoFullInfoListResponse is
 * handled; its videoItems are passed to the StoryManager's updateVideoItems. Every other response
 * is dropped before the manager is fetched.
 */
package unnamed;

import com.qq.im.profile.views.QIMProfileFragment;
import com.tencent.biz.qqstory.channel.BaseResponse;
import com.tencent.biz.qqstory.channel.CmdTaskManger$CommandCallback;
import com.tencent.biz.qqstory.channel.NetworkRequest;
import com.tencent.biz.qqstory.network.request.GetVideoFullInfoListRequest$GetVideoFullInfoListResponse;
import com.tencent.biz.qqstory.model.StoryManager;
import com.tencent.biz.qqstory.model.SuperManager;
import com.tencent.biz.qqstory.base.ErrorMessage;

/** The full infos of the memory tab's first videos: kept in the story manager for the player. */
public class StoryCommandCallback implements CmdTaskManger$CommandCallback {
    final QIMProfileFragment fragment;

    public StoryCommandCallback(QIMProfileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCmdRespond(NetworkRequest request, BaseResponse response, ErrorMessage errorMessage) {
        // instanceof is false for null, so a call that delivered no response ends here as well.
        if (!(response instanceof GetVideoFullInfoListRequest$GetVideoFullInfoListResponse)) {
            return;
        }
        // The cast assumes getManager(5) returns a StoryManager.
        StoryManager manager = (StoryManager) SuperManager.getInstance().getManager(5);
        manager.updateVideoItems(((GetVideoFullInfoListRequest$GetVideoFullInfoListResponse) response).videoItems);
    }
}
