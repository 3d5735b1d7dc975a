/*
 * Shows a daily two-choice question card: a header with a title, a background image and a
 * countdown, two answer buttons, and a Danmuku stream of other users' answers. setViewData stores
 * the question and calls bindQuestion. bindQuestion switches the header between an unanswered
 * layout (210 dp tall, answer buttons, question countdown) and an answered layout (150 dp tall,
 * the user's own answer, answered countdown). onClick reads the stored question, so taps before
 * the first setViewData send nothing. setAnswerList feeds the danmu adapter and starts or stops
 * the stream.
 */
package com.tencent.biz.qqstory.storyHome.qqstorylist.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.qq.im.lightqa.LightQADetailActivity;
import com.qq.story.interaction.LightQAConstants;
import com.qq.story.interaction.LightQAHandler;
import com.qq.story.interaction.data.DovDailyQuestion;
import com.tencent.common.app.BaseApplicationImpl;
import com.tencent.mobileqq.msf.core.NetConnInfoCenter;
import com.tencent.mobileqq.statistics.FunnelModel;
import com.tencent.mobileqq.statistics.FunnelModel$Event;
import com.tencent.mobileqq.structmsg.widget.CountdownTextView;
import com.tencent.mobileqq.utils.NetworkUtil;
import com.tencent.mobileqq.utils.ViewUtils;
import com.tencent.mobileqq.widget.Danmuku;
import com.tencent.mobileqq.widget.QQToastNotifier;
import com.tencent.qphone.base.util.BaseApplication;

import java.util.ArrayList;

import unnamed.LightQACountdownCallback;

public class LightQAViewLayout
  extends RelativeLayout
  implements View.OnClickListener
{
  public Button answerButtonA;
  public RelativeLayout headLayout;
  public CountdownTextView questionCountdownView;
  public Danmuku danmuku;
  public LightQAViewLayout$DamuAdapter danmuAdapter;
  /**
   * Set only by setViewData; onClick uses its id and hasAnswer.
   */
  private DovDailyQuestion question;
  public TextView titleView;
  public Button answerButtonB;
  public CountdownTextView answeredCountdownView;
  public ImageView backgroundView;
  public LinearLayout answerButtonsLayout;
  public TextView myAnswerView;
  
  public LightQAViewLayout(Context context)
  {
    super(context);
    init(context);
  }
  
  public LightQAViewLayout(Context context, AttributeSet attributeSet)
  {
    super(context, attributeSet);
    init(context);
  }
  
  public LightQAViewLayout(Context context, AttributeSet attributeSet, int defStyle)
  {
    super(context, attributeSet, defStyle);
    init(context);
  }
  
  /**
   * Inflates the layout into this view and caches every child view, so the setters and onClick can
   * use the fields directly; all three constructors call it.
   */
  public void init(Context context)
  {
    View view = LayoutInflater.from(context).inflate(2130903333, this, true);
    this.headLayout = ((RelativeLayout)view.findViewById(2131298081));
    this.headLayout.setOnClickListener(this);
    this.backgroundView = ((ImageView)view.findViewById(2131298082));
    this.titleView = ((TextView)view.findViewById(2131298085));
    this.questionCountdownView = ((CountdownTextView)view.findViewById(2131298087));
    this.answeredCountdownView = ((CountdownTextView)view.findViewById(2131298088));
    this.danmuku = ((Danmuku)view.findViewById(2131298083));
    this.danmuAdapter = new LightQAViewLayout$DamuAdapter(context);
    // The adapter is created once per layout and is reused by every later setAnswerList call.
    this.danmuku.setAdapter(this.danmuAdapter);
    this.myAnswerView = ((TextView)view.findViewById(2131298086));
    this.answerButtonsLayout = ((LinearLayout)view.findViewById(2131298089));
    this.answerButtonA = ((Button)view.findViewById(2131298090));
    this.answerButtonB = ((Button)view.findViewById(2131298091));
    this.answerButtonA.setOnClickListener(this);
    this.answerButtonB.setOnClickListener(this);
  }
  
  /**
   * A non-empty list shows the stream and starts it only if it is idle, so repeated calls do not
   * restart it. A null or empty list stops a running stream and hides it.
   */
  public void setAnswerList(ArrayList list)
  {
    if ((list != null) && (!list.isEmpty()))
    {
      this.danmuAdapter.setData(list);
      this.danmuku.setVisibility(View.VISIBLE);
      if (!this.danmuku.isPlaying()) {
        this.danmuku.start();
      }
      return;
    }
    if (this.danmuku.isPlaying()) {
      this.danmuku.stop();
    }
    this.danmuku.setVisibility(View.GONE);
  }
  
  public void hideHead()
  {
    setHeadVisibility(false);
  }
  
  @Override
  public void onClick(View view)
  {
    int id = view.getId();
    // Network state is read on every click but is checked only for the two answer buttons.
    boolean networkAvailable = NetworkUtil.isNetworkAvailable(BaseApplication.getContext());
    switch (id)
    {
    default: 
      return;
    case 2131298081: 
      // Tapping the header opens the detail screen only after the question has been answered;
      // otherwise the tap does nothing.
      if ((this.question != null) && (this.question.hasAnswer))
      {
        LightQADetailActivity.launch(getContext(), this.question.id);
        FunnelModel.reportEvent(BaseApplicationImpl.getContext(), FunnelModel$Event.askEvent("ASK_CARD"));
        return;
      }
      break;
    case 2131298090: 
      // With no network, a toast is shown and no answer is sent.
      if (!networkAvailable)
      {
        new QQToastNotifier(getContext()).notifyUser(2131365086, getContext().getResources().getDimensionPixelSize(2131558428), 1, 1);
        return;
      }
      if (this.question != null)
      {
        // Button A always sends answer index 0, and button B sends index 1.
        LightQAHandler.sendAnswer(this.question.id, 0);
        FunnelModel.reportEvent(BaseApplicationImpl.getContext(), FunnelModel$Event.askEvent("ASK_ANSWER_A"));
        return;
      }
      break;
    case 2131298091: 
      if (!networkAvailable)
      {
        new QQToastNotifier(getContext()).notifyUser(2131365086, getContext().getResources().getDimensionPixelSize(2131558428), 1, 1);
        return;
      }
      if (this.question != null)
      {
        LightQAHandler.sendAnswer(this.question.id, 1);
        FunnelModel.reportEvent(BaseApplicationImpl.getContext(), FunnelModel$Event.askEvent("ASK_ANSWER_B"));
        return;
      }
      break;
    }
  }
  
  /**
   * endTime is in seconds, matched against server time rather than the device clock. For example,
   * endTime 1000 at server time 940000 ms gives 1000 - 940 = 60 seconds left.
   */
  public void setCountdownTextView(CountdownTextView countdownView, long endTime)
  {
    countdownView.setVisibility(View.VISIBLE);
    // remaining seconds until the question ends, based on server time
    long remainSeconds = endTime - NetConnInfoCenter.getServerTimeMillis() / 1000L;
    countdownView.setText(LightQAConstants.formatCountdown(remainSeconds));
    // Cancels any countdown already running on this view before the new one is started.
    countdownView.cancelCountdown();
    countdownView.startCountdown(remainSeconds, new LightQACountdownCallback(this, countdownView));
  }
  
  public void setHeadVisibility(boolean visible)
  {
    if (visible)
    {
      this.headLayout.setVisibility(View.VISIBLE);
      return;
    }
    this.headLayout.setVisibility(View.GONE);
  }
  
  /**
   * A null question is ignored and the previous content stays. showHead false does not hide the
   * header, so its earlier visibility is kept.
   */
  public void setViewData(DovDailyQuestion question, boolean showHead)
  {
    if (question == null) {
      return;
    }
    if (showHead) {
      setHeadVisibility(true);
    }
    this.question = question;
    this.titleView.setText(question.qaTitle);
    bindQuestion(question);
  }
  
  public void bindQuestion(DovDailyQuestion question)
  {
    // The header's height is changed through its existing layout params, which are applied again
    // at the end of this method.
    RelativeLayout.LayoutParams localLayoutParams = (RelativeLayout.LayoutParams)this.headLayout.getLayoutParams();
    if (question.hasAnswer)
    {
      // Answered layout: the header shrinks to 150 dp, and the background is loaded at the same
      // height.
      localLayoutParams.height = ViewUtils.dpToPx(150.0F);
      this.backgroundView.setImageDrawable(LightQAConstants.loadThumbnail(getContext(), question.imgUrl, ViewUtils.dip2px(150.0F), ViewUtils.dip2px(LightQAConstants.thumbWidth), ViewUtils.dip2px(10.0F), "light_qa_bg_a"));
      this.answerButtonsLayout.setVisibility(View.GONE);
      // The question countdown is stopped before it is hidden, so only the answered countdown
      // keeps ticking.
      this.questionCountdownView.cancelCountdown();
      this.questionCountdownView.setVisibility(View.GONE);
      this.myAnswerView.setVisibility(View.VISIBLE);
      // The user's own answer is shown between middle dots, for example "· Yes ·".
      this.myAnswerView.setText("· " + question.myAnswer + " ·");
      setCountdownTextView(this.answeredCountdownView, question.endTime);
      RelativeLayout.LayoutParams titleLayoutParams = (RelativeLayout.LayoutParams)this.titleView.getLayoutParams();
      // The title gets a 50 dp top margin in the answered layout; the unanswered branch does not
      // change this margin.
      titleLayoutParams.setMargins(0, ViewUtils.dip2px(50.0F), 0, 0);
      this.titleView.setLayoutParams(titleLayoutParams);
    }
    else
    {
      // Unanswered layout: the header is 210 dp tall, and the background is loaded at the same
      // height.
      localLayoutParams.height = ViewUtils.dpToPx(210.0F);
      this.backgroundView.setImageDrawable(LightQAConstants.loadThumbnail(getContext(), question.imgUrl, ViewUtils.dip2px(210.0F), ViewUtils.dip2px(LightQAConstants.thumbWidth), ViewUtils.dip2px(10.0F), "light_qa_bg"));
      this.myAnswerView.setVisibility(View.GONE);
      this.answeredCountdownView.setVisibility(View.GONE);
      this.answeredCountdownView.cancelCountdown();
      this.answerButtonsLayout.setVisibility(View.VISIBLE);
      // Button labels are taken from the first two answers; with fewer than two answers, the
      // buttons keep their earlier text.
      if (question.answers.size() >= 2)
      {
        this.answerButtonA.setText((CharSequence)question.answers.get(0));
        this.answerButtonA.setTag(Integer.valueOf(0));
        this.answerButtonB.setText((CharSequence)question.answers.get(1));
        this.answerButtonB.setTag(Integer.valueOf(1));
      }
      setCountdownTextView(this.questionCountdownView, question.endTime);
    }
    this.headLayout.setLayoutParams(localLayoutParams);
    this.headLayout.invalidate();
  }
}
