/*
 * Encodes one proto node per LoadMoreRequestNode and decodes the reply's nodes into
 * LoadMoreResponseNode objects. The node list is final, so callers add to it rather than replace
 * it, and they must do so before the request is encoded.
 */
package com.tencent.biz.qqstory.network.request;

import com.qq.im.activityfeeds.video.loader.model.LoadMoreRequestNode;
import com.qq.im.activityfeeds.video.loader.model.LoadMoreResponseNode;
import com.tencent.biz.qqstory.channel.BaseResponse;
import com.tencent.biz.qqstory.channel.NetworkRequest;
import com.tencent.biz.qqstory.network.pb.qqstory_service$ReqLoadMoreActivityFeedVideos;
import com.tencent.biz.qqstory.network.pb.qqstory_service$RspLoadMoreActivityFeedVideos;

import java.util.ArrayList;
import java.util.List;

/** Asks for the next videos of feeds, one node (feed id, start) a feed. */
public class LoadMoreActivityFeedVideosRequest
  extends NetworkRequest
{
  public static final String CMD = "StorySvc.load_more_activity_feed_videos";
  public final List<LoadMoreRequestNode> nodes = new ArrayList<LoadMoreRequestNode>();

  public String getCommand()
  {
    return CMD;
  }

  protected byte[] encodeRequest()
  {
    qqstory_service$ReqLoadMoreActivityFeedVideos req = new qqstory_service$ReqLoadMoreActivityFeedVideos();
    for (LoadMoreRequestNode node : this.nodes) {
      // Nodes go out in list order, each through its own toProto conversion.
      req.node_list.add(node.toProto());
    }
    return req.toByteArray();
  }

  public BaseResponse decodeResponse(byte[] data)
  {
    qqstory_service$RspLoadMoreActivityFeedVideos rsp = new qqstory_service$RspLoadMoreActivityFeedVideos();
    try
    {
      rsp.mergeFrom(data);
    }
    catch (Exception e)
    {
      // Unparsable replies become an unchecked IllegalStateException.
      throw new IllegalStateException(e);
    }
    Response response = new Response();
    response.errorCode = rsp.result.error_code.get();
    response.errorMsg = rsp.result.error_desc.get().toStringUtf8();
    // LoadMoreResponseNode.fromList builds the result; because the field is an untyped List,
    // readers cast its elements themselves.
    response.nodes = LoadMoreResponseNode.fromList(rsp.node_list.get());
    return response;
  }

  public static class Response
    extends BaseResponse
  {
    public List nodes;
  }
}
