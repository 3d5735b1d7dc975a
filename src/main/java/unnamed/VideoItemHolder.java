/*
 * Plain public fields with no logic. Whoever binds a page sets them, and VideoPageCallback later
 * plays or pauses the videoView held here.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.qq.im.beginner.data.VideoInfo;
import com.qq.im.beginner.view.StoryVideoView;

/**
 * One page of the task page's sample videos: the video, its author's name, face, gender and age.
 */
public class VideoItemHolder
{
  public View itemView;
  public StoryVideoView videoView;
  public View maskView;
  public TextView nameView;
  public ImageView avatarView;
  public ImageView tagIconView;
  public TextView ageView;
  public VideoInfo info;
  public boolean empty;
}
