/*
 * Network request that sends feedIds as ReqGetFeedFeature.feed_id_list and copies
 * RspGetFeedFeature's error code, message and every FeedFeature into a Response. Error fields are
 * read straight off the response message, not from a nested result. Parse failures become
 * IllegalStateException.
 */
package com.tencent.biz.qqstory.network.request;

import com.tencent.biz.qqstory.channel.BaseResponse;
import com.tencent.biz.qqstory.channel.NetworkRequest;
import com.tencent.biz.qqstory.network.pb.qqstory_troop$FeedFeature;
import com.tencent.biz.qqstory.network.pb.qqstory_troop$ReqGetFeedFeature;
import com.tencent.biz.qqstory.network.pb.qqstory_troop$RspGetFeedFeature;

import java.util.ArrayList;
import java.util.List;

/** Asks for the features (video, like and comment counts) of a list of feeds. */
public class GetFeedFeatureRequest
  extends NetworkRequest
{
  public static final String CMD = "StorySvc.get_feed_feature";
  /**
   * Final, so callers add to it rather than replacing it; an empty list encodes a request with no
   * feed ids.
   */
  public final List<String> feedIds = new ArrayList<String>();

  public String getCommand()
  {
    return CMD;
  }

  protected byte[] encodeRequest()
  {
    qqstory_troop$ReqGetFeedFeature req = new qqstory_troop$ReqGetFeedFeature();
    req.feed_id_list.set(this.feedIds);
    return req.toByteArray();
  }

  public BaseResponse decodeResponse(byte[] data)
  {
    qqstory_troop$RspGetFeedFeature rsp = new qqstory_troop$RspGetFeedFeature();
    try
    {
      rsp.mergeFrom(data);
    }
    catch (Exception e)
    {
      throw new IllegalStateException(e);
    }
    Response response = new Response();
    response.errorCode = rsp.error_code.get();
    response.errorMsg = rsp.error_msg.get();
    // Features are appended in response order, whatever the error code.
    response.features.addAll(rsp.feature_list.get());
    return response;
  }

  public static class Response
    extends BaseResponse
  {
    public final List<qqstory_troop$FeedFeature> features = new ArrayList<qqstory_troop$FeedFeature>();
  }
}
