/*
 * Builds the network request for the fresh-guide do-task flag, and decodes the reply into a
 * GetFreshGuideDoTaskFlagRespond.
 */
package com.qq.im.beginner.proto;

import com.tencent.biz.qqstory.channel.BaseResponse;
import com.tencent.biz.qqstory.channel.NetworkRequest;
import com.tencent.biz.qqstory.network.pb.DovFreshGuide$ReqGetFreshGuideDoTaskFlag;
import com.tencent.biz.qqstory.network.pb.DovFreshGuide$RspGetFreshGuideDoTaskFlag;
import com.tencent.mobileqq.pb.InvalidProtocolBufferMicroException;
import com.tencent.qphone.base.util.QLog;

public class GetFreshGuideDoTaskFlagRequest extends NetworkRequest
{
  @Override
  public String getCommand()
  {
    return "StoryQimSvc.get_fresh_guide_do_task_flag";
  }

  @Override
  protected byte[] encodeRequest()
  {
    // The request message is sent with no fields set.
    return new DovFreshGuide$ReqGetFreshGuideDoTaskFlag().toByteArray();
  }

  @Override
  public BaseResponse decodeResponse(byte[] data)
  {
    DovFreshGuide$RspGetFreshGuideDoTaskFlag rspDoTaskFlag = new DovFreshGuide$RspGetFreshGuideDoTaskFlag();
    try
    {
      rspDoTaskFlag.mergeFrom(data);
    }
    catch (InvalidProtocolBufferMicroException e)
    {
      QLog.e("GetFreshGuideDoTaskFlagRequest", 2, e, new Object[0]);
      // If the bytes cannot be parsed, the error is logged and null is returned.
      return null;
    }
    return new GetFreshGuideDoTaskFlagRespond(rspDoTaskFlag);
  }
}
