/*
 * Turns the feed observer's callback into a message to the inspiration activity's handler, so the
 * page handles the result on that handler's thread.
 */
package unnamed;

import com.qq.im.capture.feed.QIMCaptureFeedObserver;
import com.qq.im.guide.InspirationFeedsListActivity;

/** The inspiration page's feed observer: message 7 for a new list, 8 for a failed load. */
public class FeedsObserver
  extends QIMCaptureFeedObserver
{
  private final InspirationFeedsListActivity activity;

  public FeedsObserver(InspirationFeedsListActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void onFeedListUpdated(boolean isSuccess)
  {
    // Any code that handles these messages must keep 7 meaning success and 8 meaning failure.
    this.activity.messageHandler.sendEmptyMessage(isSuccess ? 7 : 8);
  }
}
