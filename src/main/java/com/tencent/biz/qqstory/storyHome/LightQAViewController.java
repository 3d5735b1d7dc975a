/*
 * Drives the daily question-and-answer UI: a flow view that invites an answer, and a layout that
 * shows the question with its answer list. The constructor registers three event receivers with
 * the global dispatcher, and onDestroy removes them. Each receiver turns a network event into a
 * message on a main-looper handler, so all UI work runs in handleMessage. Message 1 rebuilds the
 * question, and its answer request later brings message 2 to refresh the answer list. Message 3
 * re-requests answers every ten minutes, and message 4 follows a submitted answer.
 */
package com.tencent.biz.qqstory.storyHome;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;

import com.qq.im.capture.QIMManager;
import com.qq.im.lightqa.LightQADetailActivity;
import com.qq.story.interaction.LightQAHandler;
import com.qq.story.interaction.LightQAManager;
import com.qq.story.interaction.data.DovDailyQuestion;
import com.tencent.biz.qqstory.storyHome.qqstorylist.view.LightQAFlowView;
import com.tencent.biz.qqstory.storyHome.qqstorylist.view.LightQAViewLayout;
import com.tencent.common.app.BaseApplicationImpl;
import com.tencent.mobileqq.statistics.FunnelModel;
import com.tencent.mobileqq.statistics.FunnelModel$Event;
import com.tencent.qphone.base.util.QLog;
import com.tencent.util.WeakReferenceHandler;
import com.tribe.async.dispatch.Dispatchers;
import com.tribe.async.dispatch.IEventReceiver;

import java.util.ArrayList;

public class LightQAViewController
  implements Handler.Callback, IEventReceiver
{
  /**
   * Last answers fetched by updateDanmu, shared by the layout and, while the user is answering, by
   * the flow view's adapter.
   */
  public ArrayList danmuList;
  /**
   * Set only by updateQuestionUI. The periodic refresh in message 3 stops rescheduling while this
   * is null.
   */
  public DovDailyQuestion currentQuestion;
  public LightQAFlowView flowView;
  private LightQAViewController$GetDailyAnswerReceiver getDailyAnswerReceiver = new LightQAViewController$GetDailyAnswerReceiver(this);
  private LightQAViewController$GetDailyQuestionReceiver getDailyQuestionReceiver = new LightQAViewController$GetDailyQuestionReceiver(this);
  private LightQAViewController$ReqAnswerReceiver reqAnswerReceiver = new LightQAViewController$ReqAnswerReceiver(this);
  /**
   * Looked up again in updateQuestionUI, so later calls use whatever manager the registry returns
   * at that time.
   */
  LightQAManager lightQAManager = (LightQAManager)QIMManager.getInstance().getManager(21);
  public LightQAViewLayout viewLayout;
  public WeakReferenceHandler handler;
  public boolean active;
  
  public LightQAViewController()
  {
    Dispatchers.get().registerSubscriber(this.getDailyQuestionReceiver);
    Dispatchers.get().registerSubscriber(this.getDailyAnswerReceiver);
    Dispatchers.get().registerSubscriber(this.reqAnswerReceiver);
    // Messages posted by the receivers run handleMessage on the main looper, so every UI update
    // below happens on the main thread.
    this.handler = new WeakReferenceHandler(Looper.getMainLooper(), this);
  }
  
  public void show()
  {
    setActive(true);
    if (this.flowView != null)
    {
      DovDailyQuestion question = this.lightQAManager.getCurrentQuestion();
      // With no current question, or one already answered, the flow view must not show; it is
      // hidden only if it is visible now.
      if ((question == null) || (question.hasAnswer))
      {
        if (this.flowView.getVisibility() == View.VISIBLE) {
          this.flowView.setVisibility(View.GONE);
        }
      }
      else if (this.flowView.getVisibility() != View.VISIBLE)
      {
        if (QLog.isColorLevel()) {
          QLog.d("DOV.lightQA.LightQAViewController", 2, "showFlowView= " + question.qaTitle);
        }
        this.flowView.setUI(question);
        this.flowView.setVisibility(View.VISIBLE);
        this.flowView.playEnterAnim();
      }
    }
  }
  
  public void setFlowView(LightQAFlowView flowView)
  {
    this.flowView = flowView;
  }
  
  public void setViewLayout(Activity activity, LightQAViewLayout viewLayout)
  {
    this.viewLayout = viewLayout;
  }
  
  public void setActive(boolean active)
  {
    this.active = active;
  }
  
  public void hide()
  {
    setActive(false);
    if ((this.flowView != null) && (this.flowView.getVisibility() == View.VISIBLE)) {
      this.flowView.setVisibility(View.GONE);
    }
  }
  
  /**
   * Ends the three registrations made in the constructor; until this runs, the dispatcher keeps
   * delivering events to this controller.
   */
  public void onDestroy()
  {
    Dispatchers.get().unRegisterSubscriber(this.getDailyQuestionReceiver);
    Dispatchers.get().unRegisterSubscriber(this.getDailyAnswerReceiver);
    Dispatchers.get().unRegisterSubscriber(this.reqAnswerReceiver);
  }
  
  public void stopAnswering()
  {
    // Only a visible flow view that is in answering mode is switched out of it; in any other state
    // nothing changes.
    if ((this.flowView != null) && (this.flowView.getVisibility() == View.VISIBLE) && (this.flowView.answering)) {
      this.flowView.setAnswering(false);
    }
  }
  
  public void updateQuestionUI()
  {
    if (QLog.isColorLevel()) {
      QLog.d("DOV.lightQA.LightQAViewController", 2, "updateQuestionUI");
    }
    this.lightQAManager = ((LightQAManager)QIMManager.getInstance().getManager(21));
    DovDailyQuestion question = this.lightQAManager.getCurrentQuestion();
    // Without a layout nothing is updated, not even the flow view, and no answers are requested.
    if (this.viewLayout == null)
    {
      if (QLog.isColorLevel()) {
        QLog.e("DOV.lightQA.LightQAViewController", 2, "updateQuestionUI| mViewLayout is null");
      }
      return;
    }
    if (question != null)
    {
      if (QLog.isColorLevel()) {
        QLog.d("DOV.lightQA.LightQAViewController", 2, "updateQuestionUI |question=" + question.qaTitle);
      }
      this.currentQuestion = question;
      // The flag lives on the question object, so the funnel event is reported once per question
      // object however often the UI is rebuilt.
      if (!this.currentQuestion.hasReportMTA)
      {
        this.currentQuestion.hasReportMTA = true;
        FunnelModel.reportEvent(BaseApplicationImpl.getContext(), FunnelModel$Event.askEvent("ASK_UI"));
      }
      this.viewLayout.setViewData(question, true);
      // The response comes back as the daily-answers event, which becomes message 2 and calls
      // updateDanmu with this id.
      LightQAHandler.requestDailyAnswers(question.id, 0, false);
      return;
    }
    if (QLog.isColorLevel()) {
      QLog.d("DOV.lightQA.LightQAViewController", 2, "updateQuestionUI| view gone");
    }
    // With no current question, both the flow view and the layout's head are hidden.
    if (this.flowView != null) {
      this.flowView.setVisibility(View.GONE);
    }
    this.viewLayout.setHeadVisibility(false);
  }
  
  public void updateDanmu(int qaId)
  {
    if (QLog.isColorLevel()) {
      QLog.d("DOV.lightQA.LightQAViewController", 2, "updateDanmu qaID= " + qaId);
    }
    // The list is replaced, not merged, with the manager's answers for qaId.
    this.danmuList = this.lightQAManager.getAnswers(qaId);
    if (this.viewLayout != null) {
      this.viewLayout.setAnswerList(this.danmuList);
    }
    // The flow view's adapter gets the list only while the user is answering.
    if ((this.flowView != null) && (this.flowView.answering)) {
      this.flowView.danmuAdapter.setDanmuList(this.danmuList);
    }
    // schedule the next danmu refresh in ten minutes
    this.handler.removeMessages(3);
    // Together with the removal just above, this leaves one refresh pending, timed from the latest
    // answer update.
    this.handler.sendEmptyMessageDelayed(3, 600000L);
  }
  
  @Override
  public boolean handleMessage(Message message)
  {
    switch (message.what)
    {
    case 1: 
      updateQuestionUI();
      break;
    case 2: 
      updateDanmu(message.arg1);
      break;
    case 3: 
      // The refresh stops once no current question is set. The repost here is replaced by
      // updateDanmu's own when the answers for this request arrive.
      if (this.currentQuestion != null)
      {
        LightQAHandler.requestDailyAnswers(this.currentQuestion.id, 0, true);
        this.handler.sendEmptyMessageDelayed(3, 600000L);
      }
      break;
    case 4: 
    {
      int qaId = message.arg1;
      int answerIndex = message.arg2;
      // The detail page opens even when the manager has no question for qaId.
      LightQADetailActivity.launch(this.viewLayout.getContext(), qaId);
      DovDailyQuestion question = this.lightQAManager.getQuestion(qaId);
      if (question != null)
      {
        question.hasAnswer = true;
        // arg2 is used as an index into answers. With three answers, index 1 stores answers.get(1)
        // as myAnswer; index 3 is out of range, so myAnswer becomes empty.
        if (question.answers.size() > answerIndex) {
          question.myAnswer = ((String)question.answers.get(answerIndex));
        } else {
          question.myAnswer = "";
        }
        this.viewLayout.bindQuestion(question);
        // After binding, answering mode ends and the flow view is hidden, because the question now
        // counts as answered.
        stopAnswering();
        if ((this.flowView != null) && (this.flowView.getVisibility() == View.VISIBLE)) {
          this.flowView.setVisibility(View.GONE);
        }
      }
      break;
    }
    default: 
      break;
    }
    return false;
  }
  
  @Override
  public boolean isValidate()
  {
    return true;
  }
}
