/*
 * Pages through activity feeds with a server cookie: each answer's cookie is sent with the next
 * loadMore, and an empty cookie asks for the first page. A generation counter, raised by refresh
 * and reset, is stamped on every request so that answers to older requests are dropped. All state
 * is guarded by this object's lock, while ActivityFeedsManager is called outside it.
 */
package com.tencent.biz.qqstory.network.handler;

import com.qq.im.activityfeeds.ActivityFeedsManager;
import com.tencent.biz.qqstory.base.ErrorMessage;
import com.tencent.biz.qqstory.channel.BaseResponse;
import com.tencent.biz.qqstory.channel.CmdTaskManger;
import com.tencent.biz.qqstory.channel.CmdTaskManger$CommandCallback;
import com.tencent.biz.qqstory.channel.NetworkRequest;
import com.tencent.biz.qqstory.network.request.GetActivityFeedsRequest;
import com.tencent.qphone.base.util.QLog;

/**
 * Pages the account's activity feeds: refresh asks for the first page, loadMore for the page after
 * the last one received. Each page goes to ActivityFeedsManager.onGetFeeds; a failed page is told
 * as a failed page result.
 */
public class FetchActivityFeedsPageLoader
  implements CmdTaskManger$CommandCallback
{
  private String cookie = "";
  /**
   * True from send until an answer of the current generation arrives; only loadMore looks at it.
   */
  private boolean loading;
  private int generation;

  public synchronized void refresh()
  {
    this.cookie = "";
    // Refresh sends even while a page is loading, and raising the generation makes that older
    // page's answer be ignored.
    this.generation++;
    send(false);
  }

  public synchronized void loadMore()
  {
    // A load-more while any request is outstanding is dropped, not queued.
    if (this.loading) {
      return;
    }
    send(true);
  }

  public synchronized void reset()
  {
    this.cookie = "";
    this.loading = false;
    // Nothing is sent; an answer still on its way is discarded because of its old generation.
    this.generation++;
  }

  private void send(boolean loadMore)
  {
    // Called with the lock held; the request carries the generation current at sending time.
    this.loading = true;
    Request request = new Request(loadMore, this.generation);
    request.cookie = this.cookie;
    CmdTaskManger.getInstance().sendRequest(request, this);
  }

  public void onCmdRespond(NetworkRequest request, BaseResponse response, ErrorMessage error)
  {
    Request req = (Request)request;
    synchronized (this)
    {
      // A stale answer neither clears loading nor reaches the manager. After a refresh at
      // generation 2, an answer stamped 1 is dropped, and loading stays true until the answer
      // stamped 2 arrives.
      if (req.generation != this.generation) {
        return;
      }
      this.loading = false;
      if (error.isSuccess() && (response instanceof GetActivityFeedsRequest.Response)) {
        // Only a good answer moves the cookie, so after a failure the next loadMore asks for the
        // same page again.
        this.cookie = ((GetActivityFeedsRequest.Response)response).cookie;
      }
    }
    // The manager is called after the synchronized block, so this loader's lock is not held while
    // the manager works.
    ActivityFeedsManager manager = ActivityFeedsManager.getInstance();
    if (error.isSuccess() && (response instanceof GetActivityFeedsRequest.Response))
    {
      GetActivityFeedsRequest.Response rsp = (GetActivityFeedsRequest.Response)response;
      manager.onGetFeeds(rsp.feeds, rsp.isEnd, req.loadMore);
      return;
    }
    QLog.e("ActivityFeedsManager", 1, "page failed " + error);
    // A failed page is reported through onLoadFinish with both flags false.
    manager.onLoadFinish(false, false);
  }

  /** A page request that remembers whether it was a load-more and which reset it belongs to. */
  static class Request
    extends GetActivityFeedsRequest
  {
    final boolean loadMore;
    final int generation;

    Request(boolean loadMore, int generation)
    {
      this.loadMore = loadMore;
      this.generation = generation;
    }
  }
}
