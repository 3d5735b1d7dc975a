/*
 * Sends a GetVideoRequest for uid with the saved cookie and collects each returned page in videos.
 * After every page it broadcasts the whole list so far and, unless the server marks the end, asks
 * for the next page at once.
 */
package com.tencent.biz.qqstory.playvideo.model;

import com.qq.friendstory.model.GetVideoRequest;
import com.qq.friendstory.model.GetVideoRequest$GetVideoResponse;
import com.tencent.biz.qqstory.base.ErrorMessage;
import com.tencent.biz.qqstory.channel.BaseResponse;
import com.tencent.biz.qqstory.channel.CmdTaskManger;
import com.tencent.biz.qqstory.channel.CmdTaskManger$CommandCallback;
import com.tencent.biz.qqstory.channel.NetworkRequest;

import java.util.ArrayList;
import java.util.List;

/**
 * The videos of one account (uid), page after page, until the server says the list has ended.
 */
public class FriendVideoPlayingListSync
  extends BaseVidListPlayingListSync
  implements CmdTaskManger$CommandCallback
{
  protected String uid;
  protected String cookie;
  protected boolean requesting;
  protected List videos = new ArrayList();

  public FriendVideoPlayingListSync(String key, String uid)
  {
    super(key);
    this.uid = uid;
  }

  @Override
  protected void requestVideoList(int minVisibleItemIndex)
  {
    // Only one request is in flight at a time; a call made while one is pending is dropped. Paging
    // follows the cookie, not minVisibleItemIndex.
    if (this.requesting) {
      return;
    }
    this.requesting = true;
    GetVideoRequest request = new GetVideoRequest();
    request.setUid(this.uid);
    request.setCookie(this.cookie);
    CmdTaskManger.getInstance().sendRequest(request, this);
  }

  @Override
  public void onCmdRespond(NetworkRequest request, BaseResponse response, ErrorMessage error)
  {
    // Cleared first so that the follow-up request below is not blocked.
    this.requesting = false;
    if ((error.isFail()) || (response == null))
    {
      // On failure or a missing response, the videos gathered so far are sent again with the
      // error, and no next page is requested.
      notifyResult(this.videos, false, error);
      return;
    }
    GetVideoRequest$GetVideoResponse page = (GetVideoRequest$GetVideoResponse)response;
    if (page.firstPage) {
      // A first page replaces the earlier list, so a restart does not add the same videos twice.
      this.videos.clear();
    }
    this.videos.addAll(page.videos);
    // The new cookie lets the next request continue after this page.
    this.cookie = page.cookie;
    notifyResult(this.videos, page.end, error);
    if (!page.end) {
      requestVideoList(this.videos.size());
    }
  }
}
