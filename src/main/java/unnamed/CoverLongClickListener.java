/*
 * Calls showActionSheet on the video cover activity whenever the view it is set on gets a long
 * press.
 */
package unnamed;

import android.view.View;

import com.qq.im.profile.QIMVideoCoverAcitivity;

/** A long press on the cover preview opens its forward/save sheet. */
public class CoverLongClickListener
  implements View.OnLongClickListener
{
  final QIMVideoCoverAcitivity activity;

  public CoverLongClickListener(QIMVideoCoverAcitivity activity)
  {
    this.activity = activity;
  }

  public boolean onLongClick(View view)
  {
    this.activity.showActionSheet();
    // Returning true consumes the long press, so no click fires after it.
    return true;
  }
}
