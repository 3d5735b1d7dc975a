/*
 * Timer callback that writes the countdown view's own text. Each tick formats the remaining
 * seconds through LightQAConstants, and finishing resets the text to the default countdown before
 * hiding the layout's head.
 */
package unnamed;

import com.qq.story.interaction.LightQAConstants;
import com.tencent.biz.qqstory.storyHome.qqstorylist.view.LightQAViewLayout;
import com.tencent.mobileqq.structmsg.widget.CountdownTextView;
import com.tencent.mobileqq.structmsg.widget.CountdownTextView$TimerCallback;

/**
 * Shows the time left of the card's question; at the end the question is over and the head goes.
 */
public class LightQACountdownCallback
  implements CountdownTextView$TimerCallback
{
  private final LightQAViewLayout layout;
  private final CountdownTextView countdownView;

  public LightQACountdownCallback(LightQAViewLayout layout, CountdownTextView countdownView)
  {
    this.layout = layout;
    this.countdownView = countdownView;
  }

  public void onTick(long remainSeconds)
  {
    this.countdownView.setText(LightQAConstants.formatCountdown(remainSeconds));
  }

  public void onFinish()
  {
    // Ticks and finish write the same view, so after finishing the view shows the default text,
    // whatever the last tick wrote.
    this.countdownView.setText(LightQAConstants.getDefaultCountdown());
    this.layout.hideHead();
  }
}
