/*
 * Copies the reply's error code and its UTF-8 error description into an ErrorMessage, then builds
 * the DovDailyQuestion from the reply. Both fields are package-private for readers in this
 * package.
 */
package com.qq.story.interaction;

import com.qq.story.interaction.data.DovDailyQuestion;
import com.tencent.biz.qqstory.base.ErrorMessage;
import com.tencent.biz.qqstory.channel.BaseResponse;
import com.tencent.biz.qqstory.network.pb.DovQA$ErrorInfo;
import com.tencent.biz.qqstory.network.pb.DovQA$RspGetDailyQuestion;
import com.tencent.qphone.base.util.QLog;

public class DovGetDailyQuestionResponse extends BaseResponse
{
  ErrorMessage error;
  DovDailyQuestion question;

  public DovGetDailyQuestionResponse(DovQA$RspGetDailyQuestion response)
  {
    DovQA$ErrorInfo errorInfo = response.result.get();
    this.error = new ErrorMessage();
    this.error.errorCode = errorInfo.error_code.get();
    this.error.errorMsg = errorInfo.error_desc.get().toStringUtf8();
    // convert receives the whole reply rather than one field, and it is called whatever the error
    // code is.
    this.question = DovDailyQuestion.convert(response);
    if (QLog.isColorLevel())
      QLog.d("DOV.lightQA.DovGetDailyQuestionResponse", 2, "GetDailyQuestion= " + this.question + ",code=" + this.error);
  }
}
