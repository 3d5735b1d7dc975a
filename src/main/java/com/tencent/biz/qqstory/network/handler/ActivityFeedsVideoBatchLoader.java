/*
 * Sends one batched request for the next videos of several activity feeds and publishes the answer
 * as an ActivityFeedsVideoBatchEvent on the shared dispatcher. This loader is the callback of
 * every request it sends, so all answers arrive in onCmdRespond. That method caches the returned
 * nodes in the pool before dispatching.
 */
package com.tencent.biz.qqstory.network.handler;

import com.qq.im.activityfeeds.util.LoadMoreVideoRequestNodePool;
import com.qq.im.activityfeeds.video.loader.model.LoadMoreRequestNode;
import com.tencent.biz.qqstory.base.ErrorMessage;
import com.tencent.biz.qqstory.channel.BaseResponse;
import com.tencent.biz.qqstory.channel.CmdTaskManger;
import com.tencent.biz.qqstory.channel.CmdTaskManger$CommandCallback;
import com.tencent.biz.qqstory.channel.NetworkRequest;
import com.tencent.biz.qqstory.network.request.LoadMoreActivityFeedVideosRequest;
import com.tribe.async.dispatch.Dispatchers;

import java.util.List;

/**
 * Loads the next videos of activity feeds in one request (a node per feed). The answer's nodes
 * have their next pages cached in the node pool and go out as an ActivityFeedsVideoBatchEvent.
 */
public class ActivityFeedsVideoBatchLoader
  implements CmdTaskManger$CommandCallback
{
  private final LoadMoreVideoRequestNodePool nodePool = new LoadMoreVideoRequestNodePool();

  public void loadMore(List<LoadMoreRequestNode> nodes)
  {
    LoadMoreActivityFeedVideosRequest request = new LoadMoreActivityFeedVideosRequest();
    // The nodes are copied into the request's list, so the caller's list may change after this
    // call.
    request.nodes.addAll(nodes);
    CmdTaskManger.getInstance().sendRequest(request, this);
  }

  public void reset()
  {
    // Destroys the pool only. A request already sent still answers, and its answer still reaches
    // onCmdRespond.
    this.nodePool.destroy();
  }

  public void onCmdRespond(NetworkRequest request, BaseResponse response, ErrorMessage error)
  {
    ActivityFeedsVideoBatchLoader$ActivityFeedsVideoBatchEvent event = new ActivityFeedsVideoBatchLoader$ActivityFeedsVideoBatchEvent(error);
    // The event is dispatched on failure too, with nodes null, so listeners must check errorInfo
    // first.
    if (error.isSuccess() && (response instanceof LoadMoreActivityFeedVideosRequest.Response))
    {
      event.nodes = ((LoadMoreActivityFeedVideosRequest.Response)response).nodes;
      this.nodePool.cacheNodes(event.nodes);
    }
    Dispatchers.get().dispatch(event);
  }
}
