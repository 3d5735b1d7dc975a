/*
 * Each instance is made for one page, with the adapter, that page's index and its holder. When the
 * player becomes ready, the ViewPager's current item decides whether that page plays or pauses.
 */
package unnamed;

import com.qq.im.beginner.adapter.VideoListAdapter;
import com.qq.im.beginner.view.StoryVideoView;

/**
 * A sample video is ready: it plays if its page is the one shown, else it waits paused.
 */
public class VideoPageCallback implements StoryVideoView.OnPlayerReadyListener
{
  private final VideoListAdapter adapter;
  private final int page;
  private final VideoItemHolder holder;

  public VideoPageCallback(VideoListAdapter adapter, int page, VideoItemHolder holder)
  {
    this.adapter = adapter;
    this.page = page;
    this.holder = holder;
  }

  @Override
  public void onPlayerReady(StoryVideoView videoView)
  {
    // The current item is read when the player becomes ready, not when the callback is created, so
    // a page swiped away while loading pauses instead of playing. For example, page 2 becoming
    // ready while item 3 is shown pauses. The holder's videoView is acted on, not the videoView
    // argument.
    if (VideoListAdapter.getViewPager(this.adapter).getCurrentItem() == this.page) {
      this.holder.videoView.playVideo(false);
    } else {
      this.holder.videoView.pauseVideo(true);
    }
  }
}
