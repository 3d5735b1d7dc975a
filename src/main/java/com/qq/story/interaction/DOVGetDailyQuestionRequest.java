/*
 * Asks for the current daily question. The request body is an empty message, the command string
 * routes it, and decodeResponse parses the reply into DovGetDailyQuestionResponse.
 */
package com.qq.story.interaction;

import com.tencent.biz.qqstory.channel.BaseResponse;
import com.tencent.biz.qqstory.channel.NetworkRequest;
import com.tencent.biz.qqstory.network.pb.DovQA$ReqGetDailyQuestion;
import com.tencent.biz.qqstory.network.pb.DovQA$RspGetDailyQuestion;
import com.tencent.mobileqq.pb.InvalidProtocolBufferMicroException;

public class DOVGetDailyQuestionRequest extends NetworkRequest
{
  @Override
  public String getCommand()
  {
    return "StoryQimSvc.get_daily_question";
  }

  @Override
  protected byte[] encodeRequest()
  {
    return new DovQA$ReqGetDailyQuestion().toByteArray();
  }

  @Override
  public BaseResponse decodeResponse(byte[] data)
  {
    DovQA$RspGetDailyQuestion response = new DovQA$RspGetDailyQuestion();
    try
    {
      response.mergeFrom(data);
    }
    catch (InvalidProtocolBufferMicroException e)
    {
      // The stack trace is printed and the message is still wrapped as far as it was read, so
      // callers get a response object rather than an exception.
      e.printStackTrace();
    }
    return new DovGetDailyQuestionResponse(response);
  }
}
