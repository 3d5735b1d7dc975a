/*
 * start sends the first request at index 0. Each successful answer becomes one event and, unless
 * the server marks the end, triggers the next request at the index the server returned, so pages
 * go out strictly one after another. The only state is the final union and session ids, so calling
 * start again repeats the whole pull.
 */
package com.tencent.biz.qqstory.shareGroup.widget;

import com.tencent.biz.qqstory.base.ErrorMessage;
import com.tencent.biz.qqstory.channel.BaseResponse;
import com.tencent.biz.qqstory.channel.CmdTaskManger;
import com.tencent.biz.qqstory.channel.CmdTaskManger$CommandCallback;
import com.tencent.biz.qqstory.channel.NetworkRequest;
import com.tencent.biz.qqstory.network.request.GetShareGroupListRequest;
import com.tencent.biz.qqstory.shareGroup.model.ShareGroupItem;
import com.tencent.biz.qqstory.storyHome.memory.model.ShareGroupCollectionItem;
import com.tencent.qphone.base.util.QLog;
import com.tribe.async.dispatch.Dispatchers;

import java.util.ArrayList;

/**
 * Pulls the share groups of a user from the story server page by page (GetShareGroupListRequest,
 * which keeps them in the share-group manager, SuperManager 7) and hands each page on as a
 * GetUserShareGroupDataPuller$ShareGroupListEvent tagged with the puller's session id; a failed
 * page ends the pull.
 */
public class GetUserShareGroupDataPuller
  implements CmdTaskManger$CommandCallback
{
  public final String unionId;
  public final String sessionId;

  public GetUserShareGroupDataPuller(String unionId, String sessionId)
  {
    this.unionId = unionId;
    this.sessionId = sessionId;
  }

  public void start()
  {
    pull(0);
  }

  private void pull(int start)
  {
    GetShareGroupListRequest request = new GetShareGroupListRequest();
    request.unionId = this.unionId;
    // startIndex comes from the previous answer's nextIndex rather than from counting groups here.
    request.startIndex = start;
    CmdTaskManger.getInstance().sendRequest(request, this);
  }

  public void onCmdRespond(NetworkRequest request, BaseResponse response, ErrorMessage error)
  {
    // A failure or a response of another type stops paging with only a log line; no event is
    // dispatched, so listeners receive nothing for it.
    if ((error.isFail()) || (!(response instanceof GetShareGroupListRequest.Response)))
    {
      QLog.e("GetUserShareGroupDataPuller", 1, "pull failed " + error);
      return;
    }
    GetUserShareGroupDataPuller$ShareGroupListEvent event = new GetUserShareGroupDataPuller$ShareGroupListEvent();
    event.sessionId = this.sessionId;
    GetShareGroupListRequest.Response rsp = (GetShareGroupListRequest.Response)response;
    event.groups = new ArrayList<ShareGroupItem>();
    // Each collection item's shareGroupItem is unwrapped, so receivers get plain ShareGroupItems
    // in the server's order.
    for (ShareGroupCollectionItem item : rsp.groups) {
      event.groups.add(item.shareGroupItem);
    }
    Dispatchers.get().dispatch(event);
    // The page is dispatched before the next one is requested.
    if (!rsp.isEnd) {
      pull(rsp.nextIndex);
    }
  }
}
