/*
 * Sends the vids in vidList as UTF-8 byte strings and parses the reply into
 * GetVideoFullInfoListRequest$GetVideoFullInfoListResponse. Callers fill vidList before sending,
 * as BatchGetVideoInfoHandler does with one batch at a time.
 */
package com.tencent.biz.qqstory.network.request;

import com.tencent.biz.qqstory.channel.BaseResponse;
import com.tencent.biz.qqstory.channel.NetworkRequest;
import com.tencent.biz.qqstory.network.pb.qqstory_service$ReqGetVideoFullInfoList;
import com.tencent.biz.qqstory.network.pb.qqstory_service$RspGetVideoFullInfoList;
import com.tencent.mobileqq.pb.ByteStringMicro;
import com.tencent.mobileqq.pb.InvalidProtocolBufferMicroException;

import java.util.ArrayList;
import java.util.List;

/** Asks the story service for everything about the videos of vidList. */
public class GetVideoFullInfoListRequest
  extends NetworkRequest
{
  /**
   * Mutable and starts empty; an empty list still encodes a request, one that carries no vids.
   */
  public List<String> vidList = new ArrayList<String>();

  public String getCommand()
  {
    return "StorySvc.get_video_full_info_list";
  }

  protected byte[] encodeRequest()
  {
    qqstory_service$ReqGetVideoFullInfoList req = new qqstory_service$ReqGetVideoFullInfoList();
    // List order is kept, and duplicates are sent as they are.
    for (String vid : this.vidList) {
      req.vid_list.add(ByteStringMicro.copyFromUtf8(vid));
    }
    return req.toByteArray();
  }

  public BaseResponse decodeResponse(byte[] data)
  {
    qqstory_service$RspGetVideoFullInfoList rsp = new qqstory_service$RspGetVideoFullInfoList();
    try
    {
      rsp.mergeFrom(data);
    }
    catch (InvalidProtocolBufferMicroException e)
    {
      // Unparsable replies surface as IllegalArgumentException rather than a response with an
      // error code.
      throw new IllegalArgumentException(e);
    }
    return new GetVideoFullInfoListRequest$GetVideoFullInfoListResponse(rsp);
  }
}
