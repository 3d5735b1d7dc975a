/*
 * Turns a get-daily-question response into a persistable entity holding the question id, title,
 * option list, time window, background image URL and the user's own answer. convert is the only
 * builder shown. Equality is by id alone, so two entities with the same id compare equal whatever
 * their other fields hold.
 */
package com.qq.story.interaction.data;

import com.tencent.biz.qqstory.network.pb.DovQA$QuestionInfo;
import com.tencent.biz.qqstory.network.pb.DovQA$RspGetDailyQuestion;
import com.tencent.mobileqq.pb.ByteStringMicro;
import com.tencent.mobileqq.persistence.Entity;

import java.util.ArrayList;
import java.util.List;

public class DovDailyQuestion
  extends Entity
{
  public List answers = new ArrayList();
  public long endTime;
  public boolean hasAnswer;
  public boolean hasReportMTA;
  public int id;
  public String imgUrl;
  public String myAnswer;
  public String qaTitle;
  public long startTime;
  
  public static DovDailyQuestion convert(DovQA$RspGetDailyQuestion response)
  {
    // Only the question id is checked with has(); title, times and image URL are read without such
    // checks.
    if ((response == null) || (!response.question_id.has())) {
      return null;
    }
    DovDailyQuestion question = new DovDailyQuestion();
    question.id = response.question_id.get();
    DovQA$QuestionInfo questionInfo = response.question_info.get();
    question.qaTitle = questionInfo.question.get().toStringUtf8();
    // Options are copied in message order as UTF-8 strings; with none, answers stays an empty
    // list.
    if ((questionInfo.option.has()) && (!questionInfo.option.isEmpty())) {
      for (ByteStringMicro option : questionInfo.option.get()) {
        question.answers.add(option.toStringUtf8());
      }
    }
    question.startTime = questionInfo.start_ts.get();
    question.endTime = questionInfo.end_ts.get();
    question.imgUrl = response.bck_url.get().toStringUtf8();
    // myAnswer is empty and hasAnswer is false when the response carries no answer of the user's
    // own; both come from the same has() check.
    question.myAnswer = response.my_answer.has() ? response.my_answer.get().toStringUtf8() : "";
    question.hasAnswer = response.my_answer.has();
    return question;
  }
  
  @Override
  public boolean equals(Object other)
  {
    if (this == other) {
      return true;
    }
    // Requires the exact same class, so a subclass instance never equals a DovDailyQuestion with
    // the same id.
    return (other != null) && (getClass() == other.getClass()) && (this.id == ((DovDailyQuestion)other).id);
  }
  
  @Override
  public String toString()
  {
    StringBuilder localStringBuilder = new StringBuilder();
    localStringBuilder.append("DovDailyQuestion{");
    localStringBuilder.append("id=").append(this.id);
    localStringBuilder.append(", question='").append(this.qaTitle).append('\'');
    localStringBuilder.append(", startTime=").append(this.startTime);
    localStringBuilder.append(", endTime=").append(this.endTime);
    localStringBuilder.append(", myAnswer='").append(this.myAnswer).append('\'');
    localStringBuilder.append('}');
    return localStringBuilder.toString();
  }
}
