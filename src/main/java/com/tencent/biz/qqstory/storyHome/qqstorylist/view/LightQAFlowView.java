/*
 * Builds a vertical card with a title above a Danmuku that draws from the card's own adapter.
 * setUI fills the title, playEnterAnim slides the card up into place, and setAnswering starts or
 * stops the danmaku. Rows must already be in the adapter before setAnswering(true), or playback
 * does not begin.
 */
package com.tencent.biz.qqstory.storyHome.qqstorylist.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.qq.story.interaction.data.DovDailyQuestion;
import com.tencent.mobileqq.widget.Danmuku;

import java.util.ArrayList;

/**
 * The floating card of the unanswered daily question: its title, sliding in, and while the user
 * is answering, the others' answers running as danmaku.
 */
public class LightQAFlowView
  extends LinearLayout
{
  public boolean answering;
  public TextView titleView;
  public Danmuku danmuku;
  public LightQAFlowView$DanmuAdapter danmuAdapter;

  public LightQAFlowView(Context context)
  {
    this(context, null);
  }

  public LightQAFlowView(Context context, AttributeSet attrs)
  {
    super(context, attrs);
    setOrientation(VERTICAL);
    this.titleView = new TextView(context);
    addView(this.titleView);
    this.danmuku = new Danmuku(context);
    // The band is full width and 90dp tall in pixels; for example, at density 2.0 it is 180 px
    // high.
    addView(this.danmuku, new LayoutParams(LayoutParams.MATCH_PARENT, (int)(context.getResources().getDisplayMetrics().density * 90.0F)));
    this.danmuAdapter = new LightQAFlowView$DanmuAdapter(context);
    this.danmuku.setAdapter(this.danmuAdapter);
  }

  public void setUI(DovDailyQuestion question)
  {
    this.titleView.setText(question.qaTitle);
  }

  public void playEnterAnim()
  {
    // X stays fixed while Y moves from one full own height below (1.0 relative to self) to the
    // laid-out position, so the card rises into place over 300 ms.
    TranslateAnimation animation = new TranslateAnimation(Animation.ABSOLUTE, 0.0F, Animation.RELATIVE_TO_SELF, 0.0F, Animation.RELATIVE_TO_SELF, 1.0F, Animation.RELATIVE_TO_SELF, 0.0F);
    animation.setDuration(300L);
    startAnimation(animation);
  }

  public void setAnswering(boolean answering)
  {
    this.answering = answering;
    // Playback runs only while answering with at least one row, and any other state stops it. So
    // setAnswering(true) on an empty adapter leaves it stopped until the method is called again.
    if ((answering) && (this.danmuAdapter.getCount() > 0))
    {
      // The isPlaying checks make a repeated call with an unchanged state do nothing here.
      if (!this.danmuku.isPlaying()) {
        this.danmuku.start();
      }
    }
    else if (this.danmuku.isPlaying()) {
      this.danmuku.stop();
    }
  }
}
