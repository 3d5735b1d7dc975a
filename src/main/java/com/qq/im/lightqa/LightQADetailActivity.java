/*
 * Shows one light Q&A question: a header with cover, title and a countdown to its end, over a
 * single-column grid of answers that the presenter fills page by page. launch passes the question
 * id as an extra. doOnCreate builds the views, initData looks the question up in manager 21 and
 * finishes when it is absent, and initPresenter starts the countdown and the first page request.
 * Scroll callbacks record the visible window, and when scrolling stops with the last item in view
 * the presenter loads the next page.
 */
package com.qq.im.lightqa;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.qq.im.capture.QIMManager;
import com.qq.story.interaction.LightQAManager;
import com.qq.story.interaction.data.DovDailyQuestion;
import com.tencent.biz.qqstory.utils.UIUtils;
import com.tencent.biz.qqstory.view.widget.HeaderFooterGridView;
import com.tencent.common.app.BaseApplicationImpl;
import com.tencent.mobileqq.app.BaseActivity;
import com.tencent.mobileqq.msf.core.NetConnInfoCenter;
import com.tencent.mobileqq.structmsg.widget.CountdownTextView;
import com.tencent.mobileqq.utils.NetworkUtil;
import com.tencent.mobileqq.widget.QQToast;
import com.tencent.mobileqq.widget.RoundRectImageView;
import com.tencent.qphone.base.util.QLog;
import com.tencent.widget.AbsListView;
import com.tencent.widget.AbsListView$OnScrollListener;

import unnamed.DetailCountdownListener;

public class LightQADetailActivity
  extends BaseActivity
  implements View.OnClickListener, AbsListView$OnScrollListener
{
  /**
   * Updated by onScroll and read by onScrollStateChanged to decide whether the end of the list is
   * visible.
   */
  public int visibleItemCount;
  private View headerView;
  private TextView titleView;
  private LightQADetailPresenter presenter;
  private LightQAGridAdapter adapter;
  private LightQAManager lightQAManager;
  private DovDailyQuestion question;
  private HeaderFooterGridView gridView;
  private CountdownTextView countdownView;
  private RoundRectImageView coverView;
  public int totalItemCount;
  private View footerView;
  public int firstVisibleItem;
  private int questionId;
  private int footerHeight;
  
  /**
   * Static accessor so the countdown listener can reach this activity's private view.
   */
  public static CountdownTextView getCountdownView(LightQADetailActivity paramLightQADetailActivity)
  {
    return paramLightQADetailActivity.countdownView;
  }
  
  public static void launch(Context paramContext, int paramInt)
  {
    Intent localIntent = new Intent(paramContext, LightQADetailActivity.class);
    localIntent.putExtra("Extra_Question_id", paramInt);
    paramContext.startActivity(localIntent);
  }
  
  private void initData()
  {
    this.lightQAManager = ((LightQAManager)QIMManager.getInstance().getManager(21));
    // A missing extra gives id 0, which is looked up like any other id.
    this.questionId = getIntent().getIntExtra("Extra_Question_id", 0);
    this.question = this.lightQAManager.getQuestion(this.questionId);
    if (this.question == null)
    {
      if (QLog.isColorLevel()) {
        QLog.d("LightQADetailActivity", 2, "question is null");
      }
      finish();
      return;
    }
    this.titleView.setText(this.question.qaTitle);
  }
  
  private void initPresenter()
  {
    if (this.question != null)
    {
      // Remaining time is endTime minus server time in seconds. For example, endTime 1000 and now
      // 940 give 60.
      long nowSeconds = NetConnInfoCenter.getServerTimeMillis() / 1000L;
      long remainingSeconds = this.question.endTime - nowSeconds;
      this.countdownView.setText(com.qq.story.interaction.LightQAConstants.formatCountdown(remainingSeconds));
      this.countdownView.startCountdown(remainingSeconds, new DetailCountdownListener(this));
      // start registers the receiver and sends the first page request before the app interface is
      // set, so the friend-list observer is added after that request goes out.
      this.presenter = new LightQADetailPresenter(this.adapter, this.footerView, this.questionId);
      this.presenter.start();
      this.presenter.setAppInterface(this.app);
      // When offline, the footer loading view is hidden and a toast is shown; the request has
      // still been sent.
      if (!NetworkUtil.isNetworkAvailable(BaseApplicationImpl.sApplication))
      {
        QQToast.makeText(this, 4, 2131365086, 0).show();
        this.footerView.setVisibility(View.GONE);
      }
    }
  }
  
  @Override
  protected boolean doOnCreate(Bundle paramBundle)
  {
    // Views are built before initData because initData writes into titleView.
    super.doOnCreate(paramBundle);
    setContentView(2130903069);
    this.gridView = ((HeaderFooterGridView)findViewById(2131297035));
    this.headerView = LayoutInflater.from(this).inflate(2130903403, this.gridView, false);
    this.coverView = ((RoundRectImageView)this.headerView.findViewById(2131298338));
    this.coverView.setRadius(9.0F);
    this.titleView = ((TextView)this.headerView.findViewById(2131298339));
    this.countdownView = ((CountdownTextView)this.headerView.findViewById(2131298340));
    this.gridView.addHeaderView(this.headerView);
    this.footerView = LayoutInflater.from(this).inflate(2130903328, this.gridView, false);
    this.footerHeight = UIUtils.dip2px(this, 46.0F);
    this.gridView.addFooterView(this.footerView);
    this.gridView.setNumColumns(1);
    this.gridView.setOnScrollListener(this);
    this.adapter = new LightQAGridAdapter(this);
    this.gridView.setAdapter(this.adapter);
    // The only click handled in onClick: this view finishes the activity.
    findViewById(2131297360).setOnClickListener(this);
    initData();
    initPresenter();
    return true;
  }
  
  @Override
  protected void doOnDestroy()
  {
    // stop unregisters the receiver and marks the presenter invalid, so replies that arrive after
    // destruction are not applied.
    super.doOnDestroy();
    if (this.presenter != null) {
      this.presenter.stop();
    }
  }
  
  @Override
  protected void onAccountChanged()
  {
    // Moves the friend-list observer to the new account's app interface.
    super.onAccountChanged();
    if (this.presenter != null) {
      this.presenter.setAppInterface(this.app);
    }
  }
  
  @Override
  public void onClick(View paramView)
  {
    switch (paramView.getId())
    {
    case 2131297360: 
      finish();
      break;
    default: 
      break;
    }
  }
  
  @Override
  public void onScroll(AbsListView paramAbsListView, int paramInt1, int paramInt2, int paramInt3)
  {
    this.firstVisibleItem = paramInt1;
    this.visibleItemCount = paramInt2;
    this.totalItemCount = paramInt3;
  }
  
  @Override
  public void onScrollStateChanged(AbsListView paramAbsListView, int paramInt)
  {
    // State 0 is idle. The header and footer are included in totalItemCount, so first 3 + visible
    // 4 >= total 7 requests the next page.
    if ((paramInt == 0) && (this.firstVisibleItem + this.visibleItemCount >= this.totalItemCount))
    {
      this.presenter.loadMore();
      if (QLog.isDevelopLevel()) {
        QLog.i("LightQADetailActivity", 2, "onScroll SCROLL_STATE_IDLE 0 firstVisibleItem = " + this.firstVisibleItem + ", visibleItemCount = " + this.visibleItemCount + ", totalItemCount = " + this.totalItemCount);
      }
    }
  }
}
