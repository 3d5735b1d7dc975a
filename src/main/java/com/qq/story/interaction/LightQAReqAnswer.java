/*
 * Network request that submits a chosen answer. The constructor reads the question and answer ids
 * from the Bundle built by LightQAHandler.sendAnswer. encodeRequest packs them into a DovQA
 * ReqAnswer protobuf sent under the set_qa_answer command, and decodeResponse wraps the reply in
 * LightQARespAnswer.
 */
package com.qq.story.interaction;

import android.os.Bundle;

import com.tencent.biz.qqstory.channel.BaseResponse;
import com.tencent.biz.qqstory.channel.NetworkRequest;
import com.tencent.biz.qqstory.network.pb.DovQA$ReqAnswer;
import com.tencent.biz.qqstory.network.pb.DovQA$RspAnswer;
import com.tencent.mobileqq.pb.InvalidProtocolBufferMicroException;

public class LightQAReqAnswer extends NetworkRequest {

  public int questionId;
  public int answerId;

  /**
   * A missing key reads as 0.
   */
  public LightQAReqAnswer(Bundle bundle) {
    this.questionId = bundle.getInt("param_question_id");
    this.answerId = bundle.getInt("param_answer_id");
  }

  @Override
  public String getCommand() {
    return "StoryQimSvc.set_qa_answer";
  }

  @Override
  protected byte[] encodeRequest() {
    DovQA$ReqAnswer request = new DovQA$ReqAnswer();
    request.question_id.set(this.questionId);
    request.answer_id.set(this.answerId);
    return request.toByteArray();
  }

  @Override
  public BaseResponse decodeResponse(byte[] bytes) {
    DovQA$RspAnswer answer = new DovQA$RspAnswer();
    // A parse failure is only printed; a LightQARespAnswer is still built from whatever fields
    // merged.
    try {
      answer.mergeFrom(bytes);
    } catch(InvalidProtocolBufferMicroException e) {
      e.printStackTrace();
    }
    return new LightQARespAnswer(answer);
  }
}
