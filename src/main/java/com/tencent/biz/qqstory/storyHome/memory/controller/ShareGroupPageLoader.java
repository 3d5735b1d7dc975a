/*
 * Keeps a paging cursor, next. loadPage resets it, loadNextPage asks for PAGE_SIZE groups starting
 * at it, and onCmdRespond moves it to the server's nextIndex and dispatches the event. A failed
 * response leaves next unchanged, so calling loadNextPage again asks for the same page.
 */
package com.tencent.biz.qqstory.storyHome.memory.controller;

import com.tencent.biz.qqstory.base.ErrorMessage;
import com.tencent.biz.qqstory.channel.BaseResponse;
import com.tencent.biz.qqstory.channel.CmdTaskManger;
import com.tencent.biz.qqstory.channel.CmdTaskManger$CommandCallback;
import com.tencent.biz.qqstory.channel.NetworkRequest;
import com.tencent.biz.qqstory.network.request.GetShareGroupListRequest;
import com.tribe.async.dispatch.Dispatchers;

/**
 * Pages a member's share groups (as ShareGroupCollectionItems with their videos) from the story
 * server, which GetShareGroupListRequest keeps in the share group manager, and tells each page as
 * a ShareGroupPageLoader$GetShareGroupListEvent carrying the loader's tag; a failed page is told
 * by the event's errorInfo.
 */
public class ShareGroupPageLoader
  implements CmdTaskManger$CommandCallback
{
  private static final int PAGE_SIZE = 10;
  private final String unionId;
  private final String tag;
  private int next;

  public ShareGroupPageLoader(String unionId, String tag)
  {
    this.unionId = unionId;
    this.tag = tag;
  }

  public void loadPage(String cookie, int start)
  {
    this.next = start;
    loadNextPage();
  }

  public void loadNextPage()
  {
    GetShareGroupListRequest request = new GetShareGroupListRequest();
    request.unionId = this.unionId;
    request.startIndex = this.next;
    request.count = PAGE_SIZE;
    CmdTaskManger.getInstance().sendRequest(request, this);
  }

  public void onCmdRespond(NetworkRequest request, BaseResponse response, ErrorMessage error)
  {
    ShareGroupPageLoader$GetShareGroupListEvent event = new ShareGroupPageLoader$GetShareGroupListEvent();
    event.tag = this.tag;
    // Whether a page is first comes from the request's own startIndex, so a page from index 0
    // counts as first even when it failed.
    event.isFirstPage = ((GetShareGroupListRequest)request).startIndex == 0;
    event.errorInfo = error;
    // On an error or an unexpected response type, the event is still dispatched, with an empty
    // list and isEnd false.
    if ((error.isSuccess()) && (response instanceof GetShareGroupListRequest.Response))
    {
      GetShareGroupListRequest.Response rsp = (GetShareGroupListRequest.Response)response;
      event.shareGroupList.addAll(rsp.groups);
      event.isEnd = rsp.isEnd;
      // Example: a first page that returns nextIndex 10 makes the next loadNextPage ask from 10.
      this.next = rsp.nextIndex;
    }
    Dispatchers.get().dispatch(event);
  }
}
