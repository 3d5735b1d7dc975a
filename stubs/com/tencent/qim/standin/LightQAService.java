/*
 * Stands in for the story servers' daily light Q&A commands (StoryQimSvc.get_daily_question,
 * get_daily_answer, set_qa_answer, get_qa_result), answering from its own in-memory state: the
 * questions with their options and time windows, and who answered which option.
 */
package com.tencent.qim.standin;

import com.tencent.biz.qqstory.network.pb.DovQA$AnswerInfo;
import com.tencent.biz.qqstory.network.pb.DovQA$DailyAnswerInfo;
import com.tencent.biz.qqstory.network.pb.DovQA$ReqAnswer;
import com.tencent.biz.qqstory.network.pb.DovQA$ReqGetDailyAnswers;
import com.tencent.biz.qqstory.network.pb.DovQA$ReqGetResult;
import com.tencent.biz.qqstory.network.pb.DovQA$RspAnswer;
import com.tencent.biz.qqstory.network.pb.DovQA$RspGetDailyAnswers;
import com.tencent.biz.qqstory.network.pb.DovQA$RspGetDailyQuestion;
import com.tencent.biz.qqstory.network.pb.DovQA$RspGetResult;
import com.tencent.biz.qqstory.network.pb.DovQA$UserInfo;
import com.tencent.mobileqq.pb.ByteStringMicro;
import com.tencent.qphone.base.remote.FromServiceMsg;
import com.tencent.qphone.base.remote.ToServiceMsg;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class LightQAService
{
  /** No question is running now. */
  public static final int ERROR_NO_QUESTION = 11000;
  /** The answer names no running question or no option of it, or the account answered already. */
  public static final int ERROR_BAD_ANSWER = 11001;

  /** One question: its text, options, window (seconds) and the answers, uin to option index. */
  public static class Question
  {
    public final int id;
    public final String title;
    public final List<String> options;
    public final long startTs;
    public final long endTs;
    public final String bgUrl;
    public final LinkedHashMap<String, Integer> answers = new LinkedHashMap<String, Integer>();

    Question(int id, String title, List<String> options, long startTs, long endTs, String bgUrl)
    {
      this.id = id;
      this.title = title;
      this.options = options;
      this.startTs = startTs;
      this.endTs = endTs;
      this.bgUrl = bgUrl;
    }
  }

  private static LightQAService sService;
  private Server server;
  private final Map<Integer, Question> questions = new LinkedHashMap<Integer, Question>();

  public static synchronized LightQAService get()
  {
    Server.get();
    return sService;
  }

  public void register(Server s)
  {
    this.server = s;
    synchronized (LightQAService.class)
    {
      sService = this;
    }
    s.register("StoryQimSvc.get_daily_question", new Server.Command()
    {
      public FromServiceMsg answer(ToServiceMsg req)
      {
        return Server.ok(req, dailyQuestion(req.getUin()).toByteArray());
      }
    });
    s.register("StoryQimSvc.get_daily_answer", new Server.Command()
    {
      public FromServiceMsg answer(ToServiceMsg req) throws Exception
      {
        return Server.ok(req, dailyAnswers(new DovQA$ReqGetDailyAnswers().mergeFrom(req.getWupBuffer())).toByteArray());
      }
    });
    s.register("StoryQimSvc.set_qa_answer", new Server.Command()
    {
      public FromServiceMsg answer(ToServiceMsg req) throws Exception
      {
        return Server.ok(req, setAnswer(req.getUin(), new DovQA$ReqAnswer().mergeFrom(req.getWupBuffer())).toByteArray());
      }
    });
    s.register("StoryQimSvc.get_qa_result", new Server.Command()
    {
      public FromServiceMsg answer(ToServiceMsg req) throws Exception
      {
        return Server.ok(req, result(new DovQA$ReqGetResult().mergeFrom(req.getWupBuffer())).toByteArray());
      }
    });
  }

  /** Adds a question (window in seconds of server time). */
  public synchronized Question addQuestion(int id, String title, List<String> options, long startTs, long endTs, String bgUrl)
  {
    Question q = new Question(id, title, new ArrayList<String>(options), startTs, endTs, bgUrl);
    this.questions.put(id, q);
    return q;
  }

  /** The option index uin chose for question id, or null. */
  public synchronized Integer answerOf(int id, String uin)
  {
    Question q = this.questions.get(id);
    return q == null ? null : q.answers.get(uin);
  }

  public synchronized void answer(int id, String uin, int option)
  {
    this.questions.get(id).answers.put(uin, option);
  }

  private Question running()
  {
    long now = System.currentTimeMillis() / 1000L;
    for (Question q : this.questions.values()) {
      if ((q.startTs <= now) && (now <= q.endTs)) {
        return q;
      }
    }
    return null;
  }

  synchronized DovQA$RspGetDailyQuestion dailyQuestion(String uin)
  {
    DovQA$RspGetDailyQuestion rsp = new DovQA$RspGetDailyQuestion();
    Question q = running();
    if (q == null)
    {
      rsp.result.error_code.set(ERROR_NO_QUESTION);
      rsp.result.error_desc.set(ByteStringMicro.copyFromUtf8("no question"));
      return rsp;
    }
    rsp.result.error_code.set(0);
    rsp.question_id.set(q.id);
    rsp.question_info.question.set(ByteStringMicro.copyFromUtf8(q.title));
    for (String option : q.options) {
      rsp.question_info.option.add(ByteStringMicro.copyFromUtf8(option));
    }
    rsp.question_info.start_ts.set(q.startTs);
    rsp.question_info.end_ts.set(q.endTs);
    rsp.bck_url.set(ByteStringMicro.copyFromUtf8(q.bgUrl == null ? "" : q.bgUrl));
    Integer mine = q.answers.get(uin);
    if (mine != null) {
      rsp.my_answer.set(ByteStringMicro.copyFromUtf8(q.options.get(mine)));
    }
    return rsp;
  }

  private DovQA$UserInfo user(String uin)
  {
    DovQA$UserInfo user = new DovQA$UserInfo();
    user.uid.set(Long.parseLong(uin));
    String nick = this.server.getNick(uin);
    user.nick.set(ByteStringMicro.copyFromUtf8(nick == null ? "" : nick));
    return user;
  }

  synchronized DovQA$RspGetDailyAnswers dailyAnswers(DovQA$ReqGetDailyAnswers req)
  {
    DovQA$RspGetDailyAnswers rsp = new DovQA$RspGetDailyAnswers();
    Question q = this.questions.get(req.question_id.get());
    List<Map.Entry<String, Integer>> all = q == null ? new ArrayList<Map.Entry<String, Integer>>() : new ArrayList<Map.Entry<String, Integer>>(q.answers.entrySet());
    int start = req.start.get();
    int end = Math.min(all.size(), start + Math.max(1, req.num.get()));
    for (int i = start; i < end; i++)
    {
      DovQA$DailyAnswerInfo info = new DovQA$DailyAnswerInfo();
      info.user_info.set(user(all.get(i).getKey()));
      info.answer.set(ByteStringMicro.copyFromUtf8(q.options.get(all.get(i).getValue())));
      rsp.answer_list.add(info);
    }
    rsp.is_end.set(end >= all.size() ? 1 : 0);
    rsp.next.set(end);
    return rsp;
  }

  synchronized DovQA$RspAnswer setAnswer(String uin, DovQA$ReqAnswer req)
  {
    DovQA$RspAnswer rsp = new DovQA$RspAnswer();
    Question q = running();
    int option = req.answer_id.get();
    if ((q == null) || (q.id != req.question_id.get()) || (option < 0) || (option >= q.options.size()) || (q.answers.containsKey(uin)))
    {
      rsp.result.error_code.set(ERROR_BAD_ANSWER);
      rsp.result.error_desc.set(ByteStringMicro.copyFromUtf8("answer refused"));
      return rsp;
    }
    q.answers.put(uin, option);
    rsp.result.error_code.set(0);
    return rsp;
  }

  synchronized DovQA$RspGetResult result(DovQA$ReqGetResult req)
  {
    DovQA$RspGetResult rsp = new DovQA$RspGetResult();
    Question q = this.questions.get(req.question_id.get());
    rsp.question_id.set(req.question_id.get());
    List<Map.Entry<String, Integer>> all = q == null ? new ArrayList<Map.Entry<String, Integer>>() : new ArrayList<Map.Entry<String, Integer>>(q.answers.entrySet());
    int start = req.start.get();
    int end = Math.min(all.size(), start + Math.max(1, req.num.get()));
    for (int i = start; i < end; i++)
    {
      DovQA$AnswerInfo info = new DovQA$AnswerInfo();
      info.user_info.set(user(all.get(i).getKey()));
      info.qa_list.add(ByteStringMicro.copyFromUtf8(q.options.get(all.get(i).getValue())));
      rsp.answer_list.add(info);
    }
    rsp.is_end.set(end >= all.size() ? 1 : 0);
    rsp.next.set(end);
    return rsp;
  }
}
