/*
 * On a click, opens the story player with the stored video's id, a null second argument, false and
 * the thumbnail view, using the adapter's activity as the starting context.
 */
package unnamed;

import android.view.View;

import com.qq.im.Friend.notify.DecideListAdapter;
import com.qq.im.Friend.notify.VideoInfo;
import com.qq.story.QIMStoryPlayVideoActivity;

/**
 * A tap on a DecideListAdapter row's video thumbnail: the video plays alone in the story player.
 */
public class VideoThumbClickListener
  implements View.OnClickListener
{
  private final DecideListAdapter adapter;
  private final VideoInfo videoInfo;
  private final View thumb;
  private final int index;

  public VideoThumbClickListener(DecideListAdapter adapter, VideoInfo videoInfo, View thumb, int index)
  {
    this.adapter = adapter;
    this.videoInfo = videoInfo;
    this.thumb = thumb;
    this.index = index;
  }

  @Override
  public void onClick(View view)
  {
    // The thumbnail passed is the one given at construction, not the clicked view argument.
    QIMStoryPlayVideoActivity.start(DecideListAdapter.getActivity(this.adapter), this.videoInfo.videoId, null, false, this.thumb);
  }
}
