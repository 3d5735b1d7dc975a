/*
 * Builds the network request that asks for the guide videos of a list of task ids, and turns the
 * reply bytes into a GetBeginnerTaskVideoListResponse.
 */
package com.qq.im.beginner.proto;

import com.tencent.biz.qqstory.channel.BaseResponse;
import com.tencent.biz.qqstory.channel.NetworkRequest;
import com.tencent.biz.qqstory.network.pb.DovFreshGuide$ReqGetFreshGuide;
import com.tencent.biz.qqstory.network.pb.DovFreshGuide$RspGetFreshGuide;
import com.tencent.mobileqq.pb.InvalidProtocolBufferMicroException;
import com.tencent.qphone.base.util.QLog;

import java.util.List;

public class GetBeginnerTaskVideoListRequest extends NetworkRequest
{
  private List taskIdList;

  public GetBeginnerTaskVideoListRequest(List taskIdList)
  {
    this.taskIdList = taskIdList;
  }

  @Override
  public String getCommand()
  {
    return "StoryQimSvc.get_fresh_guide_video_list";
  }

  @Override
  protected byte[] encodeRequest()
  {
    DovFreshGuide$ReqGetFreshGuide reqGetFreshGuide = new DovFreshGuide$ReqGetFreshGuide();
    // The id list is handed to the protobuf field exactly as the caller passed it in.
    reqGetFreshGuide.task_id_list.set(this.taskIdList);
    return reqGetFreshGuide.toByteArray();
  }

  @Override
  public BaseResponse decodeResponse(byte[] data)
  {
    DovFreshGuide$RspGetFreshGuide rspGetFreshGuide = new DovFreshGuide$RspGetFreshGuide();
    try
    {
      rspGetFreshGuide.mergeFrom(data);
    }
    catch (InvalidProtocolBufferMicroException e)
    {
      // If the bytes cannot be parsed, the error is logged and null is returned instead of a
      // response object.
      QLog.e("GetBeginnerTaskVideoListRequest", 2, e, new Object[0]);
      return null;
    }
    return new GetBeginnerTaskVideoListResponse(rspGetFreshGuide);
  }
}
