/*
 * Network request for one page of a question's answer details, sent under the get_qa_result
 * command. The constructor reads question id, start offset and page size from the Bundle built by
 * LightQAHandler.requestDetail. encodeRequest packs them into a DovQA ReqGetResult protobuf, and
 * decodeResponse turns the reply into LightQARspGetDetail. LightQAHandler reads startPos back from
 * this object when the reply arrives.
 */
package com.qq.story.interaction;

import android.os.Bundle;

import com.tencent.biz.qqstory.channel.BaseResponse;
import com.tencent.biz.qqstory.channel.NetworkRequest;
import com.tencent.biz.qqstory.channel.IProtocolListener;
import com.tencent.biz.qqstory.network.pb.DovQA$ReqGetResult;
import com.tencent.biz.qqstory.network.pb.DovQA$RspGetResult;
import com.tencent.mobileqq.pb.InvalidProtocolBufferMicroException;

public class LightQAReqGetDetail extends NetworkRequest {

  public int questionId;
  public int startPos;
  public int num;

  public LightQAReqGetDetail(Bundle bundle) {
    this.questionId = bundle.getInt("param_question_id");
    this.startPos = bundle.getInt("param_start_pos");
    this.num = bundle.getInt("param_num");
  }

  @Override
  public String getCommand() {
    return "StoryQimSvc.get_qa_result";
  }

  @Override
  protected byte[] encodeRequest() {
    DovQA$ReqGetResult result = new DovQA$ReqGetResult();
    result.question_id.set(this.questionId);
    // Offset of the first answer wanted; 0 makes the handler reset the shared answer list.
    result.start.set(this.startPos);
    result.num.set(this.num);
    return result.toByteArray();
  }

  @Override
  public IProtocolListener getListener() {
    System.currentTimeMillis();
    return super.getListener();
  }

  @Override
  public BaseResponse decodeResponse(byte[] bytes) {
    DovQA$RspGetResult rspGetResult = new DovQA$RspGetResult();
    // A parse failure is only printed; the response is still built from whatever fields merged.
    try {
      rspGetResult.mergeFrom(bytes);
    } catch(InvalidProtocolBufferMicroException e) {
      e.printStackTrace();
    }
    return new LightQARspGetDetail(rspGetResult);
  }
}
