/*
 * Response for one page of answer details: it copies the server's result code and description, the
 * question id, the isEnd flag and the next offset, plus the answers built by LQAAnswer.parseData.
 * toString gives a one-line log summary with the answer count instead of the answers.
 */
package com.qq.story.interaction;

import com.qq.im.lightqa.LQAAnswer;
import com.tencent.biz.qqstory.channel.BaseResponse;
import com.tencent.biz.qqstory.network.pb.DovQA$RspGetResult;
import com.tencent.qphone.base.util.QLog;

import java.util.ArrayList;

public class LightQARspGetDetail extends BaseResponse {

  public int err;
  public String errMsg;
  public int questionId;
  public int isEnd;
  public int next;
  public ArrayList answers;

  public LightQARspGetDetail(DovQA$RspGetResult rspGetResult) {
    // Chained assignment keeps err equal to the inherited errorCode, and errMsg equal to errorMsg
    // below.
    this.errorCode = this.err = rspGetResult.result.error_code.get();
    this.errorMsg = this.errMsg = rspGetResult.result.error_desc.get().toStringUtf8();
    this.questionId = rspGetResult.question_id.get();
    // Kept as an int and copied, together with next, into GetDetailEvent for paging.
    this.isEnd = rspGetResult.is_end.get();
    this.next = rspGetResult.next.get();
    this.answers = LQAAnswer.parseData(rspGetResult);
    if (QLog.isColorLevel()) {
      QLog.d("DOV.lightQA.", 2, "LightQARspGetDetail " + toString());
    }
  }

  @Override
  public String toString() {
    StringBuilder stringBuilder = new StringBuilder();
    stringBuilder.append(" errCode:").append(this.err);
    stringBuilder.append(" errMsg:").append(this.errMsg);
    stringBuilder.append(" questId:").append(this.questionId);
    stringBuilder.append(" isEnd:").append(this.isEnd);
    stringBuilder.append(" next:").append(this.next);
    // A null answer list is printed as size 0.
    stringBuilder.append(" qa_list:").append(this.answers != null ? this.answers.size() : 0);
    return stringBuilder.toString();
  }
}
