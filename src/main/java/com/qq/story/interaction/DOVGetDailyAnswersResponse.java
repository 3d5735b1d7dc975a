/*
 * Converts a daily-answers reply into DovDailyAnswerInfo objects plus paging state. isEnd and
 * nextIndex are read only when the reply holds at least one answer, so an absent or empty list
 * leaves isEnd true and nextIndex 0.
 */
package com.qq.story.interaction;

import com.qq.story.interaction.data.DovDailyAnswerInfo;
import com.tencent.biz.qqstory.channel.BaseResponse;
import com.tencent.biz.qqstory.network.pb.DovQA$DailyAnswerInfo;
import com.tencent.biz.qqstory.network.pb.DovQA$RspGetDailyAnswers;
import com.tencent.qphone.base.util.QLog;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class DOVGetDailyAnswersResponse extends BaseResponse
{
  ArrayList<DovDailyAnswerInfo> answers;
  /**
   * Stays true when the reply carries no answers.
   */
  public boolean isEnd = true;
  public int nextIndex;

  public DOVGetDailyAnswersResponse(DovQA$RspGetDailyAnswers response)
  {
    this.answers = new ArrayList();
    if ((response.answer_list.has()) && (!response.answer_list.isEmpty()))
    {
      // Only the value 1 gives true; any other value, 0 included, gives false.
      this.isEnd = response.is_end.get() == 1;
      this.nextIndex = 0;
      // next is optional, and without it the index stays 0.
      if (response.next.has())
        this.nextIndex = response.next.get();
      Iterator iterator = ((List)response.answer_list.get()).iterator();
      while (iterator.hasNext())
      {
        DovQA$DailyAnswerInfo pbAnswerInfo = (DovQA$DailyAnswerInfo)iterator.next();
        // Entries that fromPb turns into null are skipped, so the list can be shorter than the
        // reply; for example 50 entries with 2 nulls give a size of 48.
        DovDailyAnswerInfo answerInfo = DovDailyAnswerInfo.fromPb(pbAnswerInfo);
        if (answerInfo != null)
        {
          if (QLog.isColorLevel())
            QLog.d("DOV.lightQA.DOVGetDailyAnswersResponse", 2, "GetDailyAnswers|answerInfo= " + answerInfo.uid + "|" + answerInfo.answer);
          this.answers.add(answerInfo);
        }
      }
    }
    if (QLog.isColorLevel())
      QLog.d("DOV.lightQA.DOVGetDailyAnswersResponse", 2, "GetDailyAnswers|isEnd= " + this.isEnd + ",nextIndex=" + this.nextIndex + ",size=" + this.answers.size());
  }
}
