/*
 * Requests pages of a troop's story list and dispatches each answer as a GetTroopStoryListEvent
 * stamped with this handler's key. A caller pages by passing the cookie of the last event to
 * requestList. The handler keeps no state between calls besides the key.
 */
package com.tencent.biz.qqstory.network.handler;

import com.tencent.biz.qqstory.base.ErrorMessage;
import com.tencent.biz.qqstory.channel.BaseResponse;
import com.tencent.biz.qqstory.channel.CmdTaskManger;
import com.tencent.biz.qqstory.channel.CmdTaskManger$CommandCallback;
import com.tencent.biz.qqstory.channel.NetworkRequest;
import com.tencent.biz.qqstory.network.request.GetTroopStoryListRequest;
import com.tribe.async.dispatch.Dispatchers;

/**
 * Fetches pages of a troop's story list and sends each as a GetTroopStoryListEvent under this
 * handler's key, with the next page's cookie and whether there is more.
 */
public class GetTroopStoryListHandler
  implements CmdTaskManger$CommandCallback
{
  private final String key;

  public GetTroopStoryListHandler(String key)
  {
    this.key = key;
  }

  public void requestList(long troopUin, int cookie)
  {
    GetTroopStoryListRequest request = new GetTroopStoryListRequest();
    request.troopUin = troopUin;
    // Pass the previous event's cookie here to get the following page.
    request.cookie = cookie;
    CmdTaskManger.getInstance().sendRequest(request, this);
  }

  public void onCmdRespond(NetworkRequest request, BaseResponse response, ErrorMessage error)
  {
    GetTroopStoryListHandler$GetTroopStoryListEvent event = new GetTroopStoryListHandler$GetTroopStoryListEvent(this.key, error);
    // On failure the event keeps its defaults: itemList null, hasMore false and cookie 0, and it
    // is still dispatched.
    if (error.isSuccess() && response instanceof GetTroopStoryListRequest.Response)
    {
      GetTroopStoryListRequest.Response rsp = (GetTroopStoryListRequest.Response)response;
      event.itemList = rsp.items;
      event.hasMore = rsp.hasMore;
      event.cookie = rsp.nextCookie;
    }
    Dispatchers.get().dispatch(event);
  }
}
