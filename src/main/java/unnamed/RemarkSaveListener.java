/*
 * Dialog click listener that reads the remark typed into the dialog and asks the friend-list
 * business handler to store it as the remark of the captured uin.
 */
package unnamed;

import android.content.DialogInterface;

import com.qq.im.activityfeeds.ActivityFeedsAddedOrFellowHolder;
import com.tencent.mobileqq.app.FriendListHandler;
import com.tencent.mobileqq.widget.RemarkModifyDialog;

/** Confirming the remark dialog of a feed row saves the typed remark of the friend uin. */
public class RemarkSaveListener
  implements DialogInterface.OnClickListener
{
  private final ActivityFeedsAddedOrFellowHolder holder;
  private final String uin;

  public RemarkSaveListener(ActivityFeedsAddedOrFellowHolder holder, String uin)
  {
    this.holder = holder;
    this.uin = uin;
  }

  public void onClick(DialogInterface dialog, int which)
  {
    // The cast requires this listener to be attached to a RemarkModifyDialog, or it throws
    // ClassCastException; the which button is not checked, so any button that reaches here saves.
    String remark = ((RemarkModifyDialog)dialog).getInputText();
    ((FriendListHandler)ActivityFeedsAddedOrFellowHolder.getActivity(this.holder).app.getBusinessHandler(1)).modifyFriendRemark(this.uin, remark, false);
  }
}
