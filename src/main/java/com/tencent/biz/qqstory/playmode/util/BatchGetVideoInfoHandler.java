/*
 * Splits a fixed copy of the vids into batches and sends one GetVideoFullInfoListRequest per
 * request call through CmdTaskManger, with itself as the callback. A successful reply is passed
 * through the StoryManager, and the resulting list goes to the callback together with whether the
 * batch started at index 0.
 */
package com.tencent.biz.qqstory.playmode.util;

import android.content.Context;

import com.tencent.biz.qqstory.base.ErrorMessage;
import com.tencent.biz.qqstory.channel.BaseResponse;
import com.tencent.biz.qqstory.channel.CmdTaskManger;
import com.tencent.biz.qqstory.channel.CmdTaskManger$CommandCallback;
import com.tencent.biz.qqstory.channel.NetworkRequest;
import com.tencent.biz.qqstory.model.StoryManager;
import com.tencent.biz.qqstory.model.SuperManager;
import com.tencent.biz.qqstory.network.request.GetVideoFullInfoListRequest;
import com.tencent.biz.qqstory.network.request.GetVideoFullInfoListRequest$GetVideoFullInfoListResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * Asks the story service for the full infos of vids, batchSize vids a request, from a start index;
 * the answered videos are kept in the story manager and handed to the callback on the main thread.
 */
public class BatchGetVideoInfoHandler
  implements CmdTaskManger$CommandCallback
{
  private final Context context;
  private final List<String> vids;
  private final int batchSize;
  private BatchGetVideoInfoHandler$IBatchGetVideoInfoCallback callback;
  private int startIndex;

  public BatchGetVideoInfoHandler(Context context, List vids, int batchSize)
  {
    this.context = context;
    // Copied, so later changes to the caller's list do not change the batches.
    this.vids = new ArrayList<String>(vids);
    // A batch size of 0 or less becomes 1.
    this.batchSize = Math.max(1, batchSize);
  }

  public void setCallback(BatchGetVideoInfoHandler$IBatchGetVideoInfoCallback callback)
  {
    this.callback = callback;
  }

  /** Requests the batch that starts at startIndex of the vids. */
  public void request(int startIndex)
  {
    // Only the start of the latest request is kept; onCmdRespond reads it to compute isFirst.
    this.startIndex = startIndex;
    GetVideoFullInfoListRequest request = new GetVideoFullInfoListRequest();
    // Both ends are clamped to the list size: with 25 vids and batchSize 10, start 20 sends vids
    // 20 to 24, and start 30 sends an empty list.
    request.vidList.addAll(this.vids.subList(Math.min(startIndex, this.vids.size()), Math.min(startIndex + this.batchSize, this.vids.size())));
    CmdTaskManger.getInstance().sendRequest(request, this);
  }

  @Override
  public void onCmdRespond(NetworkRequest request, BaseResponse response, ErrorMessage errorMessage)
  {
    // A null error message counts as success, but the response must also be the full-info response
    // type.
    boolean success = (errorMessage == null || errorMessage.isSuccess()) && (response instanceof GetVideoFullInfoListRequest$GetVideoFullInfoListResponse);
    List videos = null;
    if (success)
    {
      StoryManager manager = (StoryManager)SuperManager.getInstance().getManager(5);
      // The callback gets the list that updateVideoItems returns, not the raw reply items.
      videos = manager.updateVideoItems(((GetVideoFullInfoListRequest$GetVideoFullInfoListResponse)response).videoItems);
    }
    if (this.callback != null) {
      this.callback.onGetVideoInfo(success, videos, this.startIndex == 0);
    }
  }
}
