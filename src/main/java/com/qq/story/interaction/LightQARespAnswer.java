/*
 * Response for an answer submission that keeps only the server's result: its code in the inherited
 * errorCode field and its UTF-8 description in errorDesc.
 */
package com.qq.story.interaction;

import com.tencent.biz.qqstory.channel.BaseResponse;
import com.tencent.biz.qqstory.network.pb.DovQA$RspAnswer;
import com.tencent.qphone.base.util.QLog;

public class LightQARespAnswer extends BaseResponse {

  public String errorDesc;
  public LightQARespAnswer(DovQA$RspAnswer answer) {
    this.errorCode = answer.result.error_code.get();
    this.errorDesc = answer.result.error_desc.get().toStringUtf8();
    if(QLog.isColorLevel()) {
      QLog.d("DOV.lightQA.", 2, "LightQARespAnswer errCode:" + errorCode + " errMsg:" + errorDesc);
    }
  }
}
