/*
 * Receives GetVideoListEvent and clears the mode's isGettingData flag first. On success it reads
 * the feed's videos from FeedVideoManager and the feed item from FeedManager, then passes a copy
 * of the videos to the mode. The event is always handed on to onVideoListEvent afterwards.
 */
package unnamed;

import com.qq.story.playmode.QIMBeginnerSquarePlayMode;
import com.tencent.biz.qqstory.model.SuperManager;
import com.tencent.biz.qqstory.storyHome.detail.model.VideoListPageLoader$GetVideoListEvent;
import com.tencent.biz.qqstory.storyHome.model.FeedManager;
import com.tencent.biz.qqstory.storyHome.model.FeedVideoInfo;
import com.tencent.biz.qqstory.storyHome.model.FeedVideoManager;
import com.tribe.async.dispatch.IEventReceiver;
import com.tribe.async.dispatch.QQUIEventReceiver;

import java.util.ArrayList;

/** A page of the square's feed came: the mode shows every video loaded so far. */
public class VideoListReceiver
  extends QQUIEventReceiver<IEventReceiver, VideoListPageLoader$GetVideoListEvent>
{
  private final QIMBeginnerSquarePlayMode mode;

  public VideoListReceiver(IEventReceiver receiver, QIMBeginnerSquarePlayMode mode)
  {
    super(receiver);
    this.mode = mode;
  }

  public Class acceptEventClass()
  {
    // Tells the dispatcher which event class to deliver here; other event types never reach
    // onEvent.
    return VideoListPageLoader$GetVideoListEvent.class;
  }

  public void onEvent(IEventReceiver receiver, VideoListPageLoader$GetVideoListEvent event)
  {
    // Cleared for failures too, so a failed page does not leave the mode marked as still fetching.
    this.mode.isGettingData = false;
    if (event.errorMessage.isSuccess())
    {
      // The casts expect the managers registered under these ids to be FeedVideoManager and
      // FeedManager.
      FeedVideoInfo info = ((FeedVideoManager)SuperManager.getInstance().getManager(12)).getFeedVideoInfo(event.feedId, this.mode.feedSource);
      // getHomeFeed's result is used directly, so this line expects a home feed to exist for
      // event.feedId. feedItem is replaced even when the video list turns out empty.
      this.mode.pagerAdapter.feedItem = ((FeedManager)SuperManager.getInstance().getManager(11)).getHomeFeed(event.feedId).getFeedItem();
      // A missing or empty video list leaves the mode's videos as they were.
      if ((info != null) && (!info.videoList.isEmpty())) {
        // A new ArrayList is passed, so the mode holds its own list rather than the manager's.
        // isFirstPage is passed through from the event unchanged.
        this.mode.updateVideoData(new ArrayList(info.videoList), true, event.isFirstPage);
      }
    }
    // Runs after both success and failure.
    this.mode.onVideoListEvent(event);
  }
}
