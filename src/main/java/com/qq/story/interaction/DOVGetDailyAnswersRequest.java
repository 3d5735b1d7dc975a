/*
 * Requests one page of answers to a daily question. encodeRequest packs the question id and start
 * index with a fixed page size of 50, and decodeResponse wraps the reply in
 * DOVGetDailyAnswersResponse.
 */
package com.qq.story.interaction;

import com.tencent.biz.qqstory.channel.BaseResponse;
import com.tencent.biz.qqstory.channel.NetworkRequest;
import com.tencent.biz.qqstory.network.pb.DovQA$ReqGetDailyAnswers;
import com.tencent.biz.qqstory.network.pb.DovQA$RspGetDailyAnswers;
import com.tencent.mobileqq.pb.InvalidProtocolBufferMicroException;

public class DOVGetDailyAnswersRequest extends NetworkRequest
{
  public int questionId;
  public int startIndex;

  public DOVGetDailyAnswersRequest(int questionId, int startIndex)
  {
    this.questionId = questionId;
    this.startIndex = startIndex;
  }

  @Override
  public String getCommand()
  {
    return "StoryQimSvc.get_daily_answer";
  }

  @Override
  protected byte[] encodeRequest()
  {
    DovQA$ReqGetDailyAnswers request = new DovQA$ReqGetDailyAnswers();
    request.question_id.set(this.questionId);
    request.start.set(this.startIndex);
    // Page size is fixed, so callers choose only where a page starts.
    request.num.set(50);
    return request.toByteArray();
  }

  @Override
  public BaseResponse decodeResponse(byte[] data)
  {
    DovQA$RspGetDailyAnswers response = new DovQA$RspGetDailyAnswers();
    try
    {
      response.mergeFrom(data);
    }
    catch (InvalidProtocolBufferMicroException e)
    {
      // A parse error is only printed, and the message is still wrapped as far as it was read;
      // with an empty answer list the response reports no answers and isEnd true.
      e.printStackTrace();
    }
    return new DOVGetDailyAnswersResponse(response);
  }
}
