/*
 * Sets the mode's play state to 0 whenever the sheet is dismissed, however it was closed.
 */
package unnamed;

import android.content.DialogInterface;

import com.tencent.biz.qqstory.playmode.child.FriendsPlayMode;

/**
 * The "more" sheet closed: the video plays on.
 */
public class ActionSheetDismissListener
  implements DialogInterface.OnDismissListener
{
  private final FriendsPlayMode mode;
  private final boolean troopVideo;

  public ActionSheetDismissListener(FriendsPlayMode mode, boolean troopVideo)
  {
    this.mode = mode;
    this.troopVideo = troopVideo;
  }

  public void onDismiss(DialogInterface dialog)
  {
    this.mode.setPlayState(0);
  }
}
