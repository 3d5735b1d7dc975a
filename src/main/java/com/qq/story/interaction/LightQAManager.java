/*
 * Caches daily questions by id, their answers per question, and a flat answer list for detail
 * pages. Questions are kept only while the server clock lies inside their start–end window.
 * cacheQuestion purges expired entries first, which also drops their answers, queues a deletion
 * task for their ids and clears the answer list. The answer map and answer list are guarded by a
 * private lock, while the question map relies on ConcurrentHashMap. LightQAHandler fills all three
 * from network replies, and onDestroy clears the questions and per-question answers.
 */
package com.qq.story.interaction;

import android.util.SparseArray;

import com.qq.im.capture.IQIMManager;
import com.qq.story.interaction.data.DovDailyQuestion;
import com.tencent.mobileqq.app.ThreadManager;
import com.tencent.mobileqq.msf.core.NetConnInfoCenter;
import com.tencent.qphone.base.util.QLog;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import unnamed.QuestionDeleteTask;

public class LightQAManager extends IQIMManager {
  /**
   * Question id to DovDailyQuestion; entries are added only while inside their time window.
   */
  public ConcurrentHashMap questionMap = new ConcurrentHashMap();
  /**
   * Question id to an ArrayList of answers; every access goes through lock.
   */
  public SparseArray answersByQuestion = new SparseArray();
  /**
   * Answers of the detail pages in arrival order, also guarded by lock.
   */
  public ArrayList answerList = new ArrayList();
  private final Object lock = new Object();

  @Override
  public void init() {
  }

  public void cacheQuestion(DovDailyQuestion question) {
    if (question != null) {
      // Purging runs before the new question is checked, so stale entries go even when the new one
      // is rejected.
      removeExpiredQuestions();
      if (isInTimeRange(question.startTime, question.endTime)) {
        DovDailyQuestion cachedQuestion = (DovDailyQuestion) this.questionMap
            .get(question.id);
        if (cachedQuestion != null) {
          // Carries the flag over from the earlier copy so re-fetching the same question does not
          // reset it.
          question.hasReportMTA = cachedQuestion.hasReportMTA;
        }
        this.questionMap.put(question.id, question);
      }
    }
  }

  public void removeExpiredQuestions() {
    if (!this.questionMap.isEmpty()) {
      ArrayList expiredIds = new ArrayList();
      Iterator iterator = this.questionMap.entrySet().iterator();
      while (iterator.hasNext()) {
        DovDailyQuestion question = (DovDailyQuestion) ((Map.Entry) iterator
            .next()).getValue();
        if (!isInTimeRange(question.startTime, question.endTime)) {
          // Removing through the iterator is allowed on a ConcurrentHashMap entry set while
          // iterating.
          iterator.remove();
          removeAnswers(question.id);
          expiredIds.add("" + question.id);
        }
      }
      // These two calls run even when nothing expired, posting an empty id array and clearing
      // answerList each time.
      String[] ids = (String[]) expiredIds.toArray(new String[0]);
      deleteQuestions(ids);
      clearAnswerList();
    }
  }

  public void clearCache() {
    // answerList is left untouched here; only clearAnswerList empties it.
    this.questionMap.clear();
    synchronized (this.lock) {
      this.answersByQuestion.clear();
      return;
    }

  }

  public DovDailyQuestion getQuestion(int questionId) {
    return (DovDailyQuestion) this.questionMap.get(Integer.valueOf(questionId));
  }

  public void addAnswers(int questionId, ArrayList answers) {
    if ((answers != null) && (!answers.isEmpty())) {
      synchronized (this.lock) {
        // An existing list is extended; otherwise the answers are copied into a fresh list rather
        // than storing the caller's list.
        if (this.answersByQuestion.get(questionId) != null) {
          ((ArrayList) this.answersByQuestion.get(questionId)).addAll(answers);
        } else {
          ArrayList list = new ArrayList();
          list.addAll(answers);
          this.answersByQuestion.put(questionId, list);
        }
      }
    }
  }

  public void removeAnswers(int questionId) {
    synchronized (this.lock) {
      this.answersByQuestion.remove(questionId);
      return;
    }
  }

  public ArrayList getAnswers(int questionId) {
    ArrayList list;
    synchronized (this.lock) {
      list = (ArrayList) this.answersByQuestion.get(questionId);
    }
    if ((list != null) && (QLog.isColorLevel())) {
      QLog.d("DOV.lightQA.LightQAManager", 2, "getAnswers= " + questionId + ",size=" + list.size());
    }
    // The cached list itself, or null when the question has no answers.
    return list;
  }

  public DovDailyQuestion getCurrentQuestion() {
    // Returns the first in-range question in map iteration order, which ConcurrentHashMap leaves
    // unspecified; null when none is in range.
    if (!this.questionMap.isEmpty()) {
      Iterator iterator = this.questionMap.entrySet().iterator();
      while (iterator.hasNext()) {
        DovDailyQuestion question = (DovDailyQuestion) ((Map.Entry) iterator
            .next()).getValue();
        if (isInTimeRange(question.startTime, question.endTime)) {
          return question;
        }
      }
    }
    return null;
  }

  public boolean hasAnswered(int questionId) {
    DovDailyQuestion question = (DovDailyQuestion) this.questionMap.get(Integer
        .valueOf(questionId));
    // An uncached question counts as not answered.
    if (question != null) {
      return question.hasAnswer;
    }
    return false;
  }

  public void updateAnswerList(ArrayList answers, int startPos) {
    // An empty or null page leaves the list as it was, even when startPos is 0.
    if ((answers == null) || (answers.isEmpty())) {
      return;
    }
    synchronized (this.lock) {
      if (startPos == 0) {
        this.answerList.clear();
      }
      this.answerList.addAll(answers);
    }
  }

  public ArrayList getAnswerList() {
    synchronized (this.lock) {
      // The lock covers only reading the reference; callers get the live list, not a copy.
      return this.answerList;

    }
  }

  public void clearAnswerList() {
    synchronized (this.lock) {
      this.answerList.clear();
      return;

    }

  }

  public void deleteQuestions(String[] questionIds) {
    // Hands the ids to QuestionDeleteTask through ThreadManager.post instead of deleting here.
    ThreadManager.post(new QuestionDeleteTask(this, questionIds), 5, null, false);
  }

  @Override
  public void onDestroy() {
    if (QLog.isColorLevel()) {
      QLog.d("DOV.lightQA.LightQAManager", 2, "onDestroy");
    }
    clearCache();
  }

  // start and end are in seconds, compared with the server time
  public static boolean isInTimeRange(long startTime, long endTime) {
    // A window with start not before end is never in range. Example: start 100, end 200, server
    // time 150000 ms gives now 150 and true; 201000 ms gives 201 and false.
    if (startTime < endTime) {
      long now = NetConnInfoCenter.getServerTimeMillis() / 1000L;
      return (now >= startTime) && (now <= endTime);
    }
    return false;
  }
}
