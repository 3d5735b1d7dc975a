/*
 * Share listener that sets the FriendsPlayMode's play state to 0 when a share ends, whether or not
 * anything was shared.
 */
package unnamed;

import com.tencent.biz.qqstory.pgc.ShareUtil$OnShareListener;
import com.tencent.biz.qqstory.playmode.child.FriendsPlayMode;

/**
 * The share of a video has ended: the video plays on.
 */
public class ShareResultCallback
  implements ShareUtil$OnShareListener
{
  private final FriendsPlayMode mode;

  public ShareResultCallback(FriendsPlayMode mode)
  {
    this.mode = mode;
  }

  public void onShareEnd(boolean shared)
  {
    this.mode.setPlayState(0);
  }
}
