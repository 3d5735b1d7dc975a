/*
 * Requests the full info of a list of videos and hands the returned video items to StoryManager to
 * replace the kept ones. Nothing is dispatched and no callback is told, so a failed or unexpected
 * answer is simply dropped.
 */
package com.tencent.biz.qqstory.network.handler;

import com.tencent.biz.qqstory.base.ErrorMessage;
import com.tencent.biz.qqstory.channel.BaseResponse;
import com.tencent.biz.qqstory.channel.CmdTaskManger;
import com.tencent.biz.qqstory.channel.CmdTaskManger$CommandCallback;
import com.tencent.biz.qqstory.channel.NetworkRequest;
import com.tencent.biz.qqstory.model.StoryManager;
import com.tencent.biz.qqstory.model.SuperManager;
import com.tencent.biz.qqstory.network.request.GetVideoFullInfoListRequest;
import com.tencent.biz.qqstory.network.request.GetVideoFullInfoListRequest$GetVideoFullInfoListResponse;

import java.util.List;

/** Refreshes the poll state of videos: their full infos, as the story service now tells them, replace the kept ones. */
public class GetVidPollInfoHandler
  implements CmdTaskManger$CommandCallback
{
  public static void requestPollInfo(List vids)
  {
    GetVideoFullInfoListRequest request = new GetVideoFullInfoListRequest();
    request.vidList.addAll(vids);
    // A new handler per request, so concurrent requests share no state.
    CmdTaskManger.getInstance().sendRequest(request, new GetVidPollInfoHandler());
  }

  @Override
  public void onCmdRespond(NetworkRequest request, BaseResponse response, ErrorMessage errorMessage)
  {
    if ((response instanceof GetVideoFullInfoListRequest$GetVideoFullInfoListResponse) && (errorMessage.isSuccess())) {
      ((StoryManager)SuperManager.getInstance().getManager(5)).updateVideoItems(((GetVideoFullInfoListRequest$GetVideoFullInfoListResponse)response).videoItems);
    }
  }
}
