/*
 * Shows pushed answers one at a time in an AnswerMsgBar. enqueueAnswer appends each push to a
 * queue. showNextAnswer polls that queue, drops answers the manager does not report as answered,
 * and shows the first one left. When the bar's animation ends while it is visible, message 1 is
 * posted five seconds later. handleMessage then shows the next answer or hides the bar. Clicking
 * the bar opens the detail page for the current answer. bindView must run first, since the other
 * methods use the bar directly.
 */
package com.tencent.biz.qqstory.storyHome;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;

import com.qq.im.capture.QIMManager;
import com.qq.im.lightqa.LightQADetailActivity;
import com.qq.story.interaction.LightQAManager;
import com.tencent.biz.qqstory.notification.StoryPushMsg;
import com.tencent.biz.qqstory.storyHome.qqstorylist.view.widget.AnswerMsgBar;
import com.tencent.biz.qqstory.storyHome.qqstorylist.view.widget.AnswerMsgBar$AnimListener;

import java.util.LinkedList;

public final class StoryHomeAnswerPushBarHandler
  implements Handler.Callback, View.OnClickListener, AnswerMsgBar$AnimListener
{
  private Context context;
  private AnswerMsgBar answerMsgBar;
  private StoryHomeAnswerPushBarHandler$Answer currentAnswer;
  /**
   * Pending answers in arrival order: enqueueAnswer adds at the tail and pollAnswer removes from
   * the head.
   */
  private LinkedList<StoryHomeAnswerPushBarHandler$Answer> answerQueue = new LinkedList<>();
  private final Handler handler = new Handler(Looper.getMainLooper(), this);
  
  public void bindView(Context context, AnswerMsgBar answerMsgBar)
  {
    this.context = context;
    this.answerMsgBar = answerMsgBar;
    this.answerMsgBar.animListener = this;
    this.answerMsgBar.setOnClickListener(this);
  }
  
  public void clearQueue()
  {
    this.answerQueue.clear();
  }
  
  public void enqueueAnswer(StoryPushMsg pushMsg)
  {
    StoryHomeAnswerPushBarHandler$Answer answer = new StoryHomeAnswerPushBarHandler$Answer(pushMsg.qaId, pushMsg.timestamp, pushMsg.title, pushMsg.text);
    this.answerQueue.offer(answer);
  }
  
  public void hideBar()
  {
    this.answerMsgBar.stopAnim();
    this.answerMsgBar.setVisibility(View.GONE);
  }
  
  /**
   * True only when the manager reports the question as answered; showNextAnswer drops answers for
   * which this is false.
   */
  public boolean isAnswerValid(int qaId)
  {
    return ((LightQAManager)QIMManager.getInstance().getManager(21)).hasAnswered(qaId);
  }
  
  public StoryHomeAnswerPushBarHandler$Answer pollAnswer()
  {
    return this.answerQueue.poll();
  }
  
  public void reset()
  {
    // Removing message 1 first stops a pending advance from showing or hiding anything after the
    // reset.
    this.handler.removeMessages(1);
    clearQueue();
    hideBar();
  }
  
  @Override
  public void onAnimEnd()
  {
    // keep the bar on screen for five seconds before moving on
    if (this.answerMsgBar.getVisibility() == View.VISIBLE) {
      this.handler.sendEmptyMessageDelayed(1, 5000L);
    }
  }
  
  @Override
  public void onClick(View view)
  {
    if (this.currentAnswer != null)
    {
      LightQADetailActivity.launch(this.context, this.currentAnswer.qaId);
      hideBar();
    }
  }
  
  @Override
  public boolean handleMessage(Message message)
  {
    if (message.what == 1)
    {
      // Dropping other pending copies of message 1 means each timeout advances the bar only once.
      this.handler.removeMessages(1);
      StoryHomeAnswerPushBarHandler$Answer shown = this.currentAnswer;
      if (!this.answerQueue.isEmpty()) {
        showNextAnswer();
      }
      // currentAnswer is unchanged when the queue was empty or every queued answer was dropped. In
      // that case the bar is hidden rather than left showing the same answer.
      if (this.currentAnswer == shown) {
        hideBar();
      }
    }
    return true;
  }
  
  public void showNextAnswer()
  {
    StoryHomeAnswerPushBarHandler$Answer answer = pollAnswer();
    // An empty queue gives null. An answer the manager does not report as answered is dropped,
    // and the next queued answer is tried in this call.
    while ((answer != null) && (!isAnswerValid(answer.qaId))) {
      answer = pollAnswer();
    }
    if (answer != null)
    {
      this.currentAnswer = answer;
      this.answerMsgBar.setVisibility(View.VISIBLE);
      this.answerMsgBar.setAnswer(this.currentAnswer);
    }
  }
}
