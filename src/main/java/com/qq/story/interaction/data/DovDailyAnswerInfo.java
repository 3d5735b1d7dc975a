/*
 * Converts a daily-answer protobuf message into a plain holder of the answer text plus the
 * answering user's uid, nickname, avatar URL and remark, with a toString for logging.
 */
package com.qq.story.interaction.data;

import com.tencent.biz.qqstory.network.pb.DovQA$DailyAnswerInfo;
import com.tencent.biz.qqstory.network.pb.DovQA$UserInfo;

public class DovDailyAnswerInfo
{
  public String answer;
  public String headUrl;
  public String nickName;
  public String remark;
  public String uid;
  
  public static DovDailyAnswerInfo fromPb(DovQA$DailyAnswerInfo answerInfo)
  {
    // A null message gives null rather than an empty holder.
    if (answerInfo == null) {
      return null;
    }
    DovDailyAnswerInfo result = new DovDailyAnswerInfo();
    // Each optional field that is absent becomes an empty string, so a message without an answer
    // still yields "" here.
    result.answer = answerInfo.answer.has() ? answerInfo.answer.get().toStringUtf8() : "";
    // Without user info, all four user fields stay null, unlike the answer, which is at least
    // empty.
    if (answerInfo.user_info.has())
    {
      DovQA$UserInfo userInfo = answerInfo.user_info.get();
      result.uid = userInfo.uid.has() ? String.valueOf(userInfo.uid.get()) : "";
      result.nickName = userInfo.nick.has() ? userInfo.nick.get().toStringUtf8() : "";
      result.headUrl = userInfo.head_url.has() ? userInfo.head_url.get().toStringUtf8() : "";
      result.remark = userInfo.remark.has() ? userInfo.remark.get().toStringUtf8() : "";
    }
    return result;
  }
  
  @Override
  public String toString()
  {
    StringBuilder localStringBuilder = new StringBuilder();
    localStringBuilder.append("DovDailyAnswerInfo{");
    localStringBuilder.append("uid=").append(this.uid);
    localStringBuilder.append(", nickName='").append(this.nickName).append('\'');
    localStringBuilder.append(", headUrl='").append(this.headUrl).append('\'');
    localStringBuilder.append(", remark='").append(this.remark).append('\'');
    localStringBuilder.append(", answer='").append(this.answer).append('\'');
    localStringBuilder.append('}');
    return localStringBuilder.toString();
  }
}
