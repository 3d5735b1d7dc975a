/*
 * Network request that sends a cookie and a page size (20 unless changed) as ReqGetActivityFeeds,
 * then turns RspGetActivityFeeds into a Response. The feed list is built by ActivityFeedsFactory,
 * is_end counts as true only when it equals 1, and the returned cookie is kept so a following
 * request can be started from it.
 */
package com.tencent.biz.qqstory.network.request;

import com.qq.im.activityfeeds.util.ActivityFeedsFactory;
import com.tencent.biz.qqstory.channel.BaseResponse;
import com.tencent.biz.qqstory.channel.NetworkRequest;
import com.tencent.biz.qqstory.network.pb.qqstory_service$ReqGetActivityFeeds;
import com.tencent.biz.qqstory.network.pb.qqstory_service$RspGetActivityFeeds;
import com.tencent.mobileqq.pb.ByteStringMicro;

import java.util.List;

/** Asks for the page of the account's activity feeds that starts at a cookie ("" is the first page). */
public class GetActivityFeedsRequest
  extends NetworkRequest
{
  public static final String CMD = "StorySvc.get_activity_feeds";
  public String cookie = "";
  public int count = 20;

  public String getCommand()
  {
    return CMD;
  }

  protected byte[] encodeRequest()
  {
    qqstory_service$ReqGetActivityFeeds req = new qqstory_service$ReqGetActivityFeeds();
    req.cookie.set(ByteStringMicro.copyFromUtf8(this.cookie));
    req.count.set(this.count);
    return req.toByteArray();
  }

  public BaseResponse decodeResponse(byte[] data)
  {
    qqstory_service$RspGetActivityFeeds rsp = new qqstory_service$RspGetActivityFeeds();
    try
    {
      rsp.mergeFrom(data);
    }
    catch (Exception e)
    {
      throw new IllegalStateException(e);
    }
    Response response = new Response();
    response.errorCode = rsp.result.error_code.get();
    response.errorMsg = rsp.result.error_desc.get().toStringUtf8();
    // Unlike the share group requests, every field is filled whatever the error code.
    response.feeds = ActivityFeedsFactory.createFeeds(rsp.feed_list.get());
    // Any value other than 1, including an unset field reading 0, leaves isEnd false.
    response.isEnd = rsp.is_end.get() == 1;
    response.cookie = rsp.cookie.get().toStringUtf8();
    return response;
  }

  public static class Response
    extends BaseResponse
  {
    public List feeds;
    public boolean isEnd;
    public String cookie;
  }
}
