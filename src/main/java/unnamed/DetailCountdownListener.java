/*
 * Each tick writes LightQAConstants' formatting of the seconds left into the detail screen's
 * countdown view, and when the timer ends the default countdown text replaces it.
 */
package unnamed;

import com.qq.im.lightqa.LightQADetailActivity;
import com.qq.story.interaction.LightQAConstants;
import com.tencent.mobileqq.structmsg.widget.CountdownTextView$TimerCallback;

/**
 * Shows the time left of the detail screen's question.
 */
public class DetailCountdownListener
  implements CountdownTextView$TimerCallback
{
  private final LightQADetailActivity activity;

  public DetailCountdownListener(LightQADetailActivity activity)
  {
    this.activity = activity;
  }

  public void onTick(long remainSeconds)
  {
    LightQADetailActivity.getCountdownView(this.activity).setText(LightQAConstants.formatCountdown(remainSeconds));
  }

  public void onFinish()
  {
    // At the end the view shows the default text, not a zero reading.
    LightQADetailActivity.getCountdownView(this.activity).setText(LightQAConstants.getDefaultCountdown());
  }
}
