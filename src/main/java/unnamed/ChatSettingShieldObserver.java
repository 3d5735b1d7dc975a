/*
 * Reacts to shield-list add and delete results for the chat settings screen. Each callback is
 * ignored unless the activity is resumed. Otherwise it clears the pending flag, hides progress and
 * shows an outcome toast. On success it reads the shielded state back from the shield manager,
 * ignoring the list passed in, and redraws the shield item. After a successful add it also runs
 * any action that was waiting on it.
 */
package unnamed;

import android.text.TextUtils;

import com.tencent.mobileqq.activity.ChatSettingActivity;
import com.tencent.mobileqq.app.ShieldListObserver;
import com.tencent.mobileqq.managers.ShieldMsgManger;
import com.tencent.mobileqq.widget.QQToast;

import java.util.List;

public class ChatSettingShieldObserver extends ShieldListObserver
{
  public ChatSettingShieldObserver(ChatSettingActivity activity)
  {
    this.activity = activity;
  }

  @Override
  protected void onAddShieldList(boolean paramBoolean, List paramList)
  {
    if (!ChatSettingActivity.isResume(activity))
      return;
    ChatSettingActivity.setRequestPending(activity, false);
    ChatSettingActivity.dismissProgress(activity);
    // The toast text depends on the outcome: 2131365882 on success, 2131365884 on failure, placed
    // below the title bar.
    QQToast.makeText(activity, 2, this.activity.getString(paramBoolean ? 2131365882 : 2131365884), 0).show(this.activity.getTitleBarHeight());
    if (paramBoolean)
    {
      // Manager id 15 is cast to the shield manager; if it is null or the target uin is empty, the
      // shielded flag keeps its old value.
      ShieldMsgManger localShieldMsgManger = (ShieldMsgManger)activity.app.getManager(15);
      if ((localShieldMsgManger != null) && (!TextUtils.isEmpty(ChatSettingActivity.getTargetUin(activity))))
        ChatSettingActivity.setShielded(activity, localShieldMsgManger.isShielded(ChatSettingActivity.getTargetUin(activity)));
      ChatSettingActivity.refreshShieldItem(activity);
      if (ChatSettingActivity.hasPendingAction(activity))
      {
        // The pending action is used up here: its flag is reset before the action runs.
        activity.pendingAction = false;
        ChatSettingActivity.runPendingAction(activity);
      }
    }
  }

  @Override
  protected void onDeleteShieldList(boolean paramBoolean, List paramList)
  {
    if (!ChatSettingActivity.isResume(activity))
      return;
    ChatSettingActivity.setRequestPending(activity, false);
    ChatSettingActivity.dismissProgress(activity);
    QQToast.makeText(activity, 2, this.activity.getString(paramBoolean ? 2131365886 : 2131365885), 0).show(this.activity.getTitleBarHeight());
    if (paramBoolean)
    {
      ShieldMsgManger localShieldMsgManger = (ShieldMsgManger)activity.app.getManager(15);
      if ((localShieldMsgManger != null) && (!TextUtils.isEmpty(ChatSettingActivity.getTargetUin(activity))))
        ChatSettingActivity.setShielded(activity, localShieldMsgManger.isShielded(ChatSettingActivity.getTargetUin(activity)));
      ChatSettingActivity.refreshShieldItem(activity);
    }
    else
    {
      // On a failed delete the shield item is not redrawn.
      ChatSettingActivity.showToast(activity, 2131365885, 1);
    }
  }

  final ChatSettingActivity activity;
}
