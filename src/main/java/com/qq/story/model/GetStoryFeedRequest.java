/*
 * Builds and parses one call of the close-friends videos command. encodeRequest packs the
 * needOfficial flag, and decodeResponse turns the reply bytes into a
 * GetStoryFeedRequest$GetStoryFeedResponse. The flag is fixed at construction, so each request
 * object always asks for the same kind of list.
 */
package com.qq.story.model;

import com.tencent.biz.qqstory.channel.BaseResponse;
import com.tencent.biz.qqstory.channel.NetworkRequest;
import com.tencent.biz.qqstory.network.pb.dov130_homepage$ReqGetCloseFriendsVideos;
import com.tencent.biz.qqstory.network.pb.dov130_homepage$RspGetCloseFriendsVideos;
import com.tencent.mobileqq.pb.InvalidProtocolBufferMicroException;

/**
 * The story tab's feeds: the cards of the friends (and, with needOfficial, of the verified
 * accounts) that have videos.
 */
public class GetStoryFeedRequest
  extends NetworkRequest
{
  public static final String CMD = "StoryQimSvc.hmpg_get_frd_videos";
  private final boolean needOfficial;

  public GetStoryFeedRequest(boolean needOfficial)
  {
    this.needOfficial = needOfficial;
  }

  @Override
  public String getCommand()
  {
    return CMD;
  }

  @Override
  protected byte[] encodeRequest()
  {
    dov130_homepage$ReqGetCloseFriendsVideos req = new dov130_homepage$ReqGetCloseFriendsVideos();
    // The protocol field is an integer, so the flag goes as 1 or 0.
    req.need_official_card.set(this.needOfficial ? 1 : 0);
    return req.toByteArray();
  }

  @Override
  public BaseResponse decodeResponse(byte[] data)
  {
    dov130_homepage$RspGetCloseFriendsVideos rsp = new dov130_homepage$RspGetCloseFriendsVideos();
    try
    {
      rsp.mergeFrom(data);
    }
    catch (InvalidProtocolBufferMicroException e)
    {
      // Bytes that cannot be parsed give null instead of a response, so callers must check for
      // null before reading errorCode or feeds.
      return null;
    }
    return new GetStoryFeedRequest$GetStoryFeedResponse(rsp);
  }
}
