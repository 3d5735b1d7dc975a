/*
 * Holds one user's answers to a light Q&A question as a persisted entity. The answers are kept
 * both as a ";"-terminated column string and as a list that is not stored. parseData builds the
 * entities from a DovQA RspGetResult, filling each field from the optional protobuf fields or a
 * default.
 */
package com.qq.im.lightqa;

import android.text.TextUtils;

import com.tencent.biz.qqstory.network.pb.DovQA$AnswerInfo;
import com.tencent.biz.qqstory.network.pb.DovQA$RspGetResult;
import com.tencent.biz.qqstory.network.pb.DovQA$UserInfo;
import com.tencent.mobileqq.pb.ByteStringMicro;
import com.tencent.mobileqq.persistence.Entity;
import com.tencent.mobileqq.persistence.notColumn;

import java.util.ArrayList;
import java.util.List;

public class LQAAnswer
  extends Entity
{
  /**
   * Each answer is followed by ";", for example "a;b;".
   */
  public String mAnswers;
  public String mCoverUrl;
  public String mDesc;
  public String mHeadUrl;
  public boolean mIsFrd;
  public String mNick;
  public int mQuestionId;
  public long mUid;
  /**
   * Not stored, so after loading from the database it stays empty until convertAnswerList fills
   * it.
   */
  @notColumn
  public ArrayList mAnswerList = new ArrayList();
  
  /**
   * Appends to the current list without clearing it, so calling it twice duplicates entries. For
   * "a;b;" the trailing empty piece is dropped by split, giving ["a","b"].
   */
  public void convertAnswerList()
  {
    if (!TextUtils.isEmpty(this.mAnswers))
    {
      String[] arrayOfString = this.mAnswers.split(";");
      int j = 0;
      while (j < arrayOfString.length)
      {
        this.mAnswerList.add(arrayOfString[j]);
        j += 1;
      }
    }
  }
  
  /**
   * ["a","b"] gives "a;b;". A null or empty list gives "".
   */
  public String buildAnswers(ArrayList paramArrayList)
  {
    StringBuilder localStringBuilder = new StringBuilder();
    if (paramArrayList != null)
    {
      for (String str : (ArrayList<String>)paramArrayList) {
        localStringBuilder.append(str).append(";");
      }
    }
    return localStringBuilder.toString();
  }
  
  /**
   * Returns null when answer_list yields null; otherwise it returns one entity per entry, in
   * order.
   */
  public static ArrayList parseData(DovQA$RspGetResult paramRspGetResult)
  {
    ArrayList localArrayList = null;
    List localList = paramRspGetResult.answer_list.get();
    if (localList != null)
    {
      localArrayList = new ArrayList(localList.size());
      int j = 0;
      while (j < localList.size())
      {
        DovQA$AnswerInfo localAnswerInfo = (DovQA$AnswerInfo)localList.get(j);
        LQAAnswer localLQAAnswer = new LQAAnswer();
        DovQA$UserInfo localUserInfo = localAnswerInfo.user_info;
        // An unset field falls back to 0, "" or false.
        localLQAAnswer.mUid = (localUserInfo.uid.has() ? localUserInfo.uid.get() : 0L);
        localLQAAnswer.mNick = (localUserInfo.nick.has() ? localUserInfo.nick.get().toStringUtf8() : "");
        localLQAAnswer.mHeadUrl = (localUserInfo.head_url.has() ? localUserInfo.head_url.get().toStringUtf8() : "");
        localLQAAnswer.mIsFrd = (localUserInfo.is_friend.has() ? localUserInfo.is_friend.get() == 1 : false);
        // Friends take their description from remark and others from rcmd_word.
        if (localLQAAnswer.mIsFrd) {
          localLQAAnswer.mDesc = (localUserInfo.remark.has() ? localUserInfo.remark.get().toStringUtf8() : "");
        } else {
          localLQAAnswer.mDesc = (localUserInfo.rcmd_word.has() ? localUserInfo.rcmd_word.get().toStringUtf8() : "");
        }
        localLQAAnswer.mCoverUrl = (localAnswerInfo.cover.has() ? localAnswerInfo.cover.get().toStringUtf8() : "");
        List localQaList = localAnswerInfo.qa_list.get();
        if (localQaList != null)
        {
          int k = 0;
          while (k < localQaList.size())
          {
            localLQAAnswer.mAnswerList.add(((ByteStringMicro)localQaList.get(k)).toStringUtf8());
            k += 1;
          }
        }
        // The list is serialized after it is filled, so the stored column matches the protobuf
        // qa_list.
        localLQAAnswer.mAnswers = localLQAAnswer.buildAnswers(localLQAAnswer.mAnswerList);
        localArrayList.add(localLQAAnswer);
        j += 1;
      }
    }
    return localArrayList;
  }
}
