/*
 * Handles shield and unshield results from the message layer for the chat settings screen. Each
 * callback first clears the pending-request flag and hides the progress UI. On success it updates
 * the shielded flag only when the reported uin equals the screen's target uin, then redraws the
 * shield item either way. A failed request shows a toast from resource 2131365884 instead.
 */
package unnamed;

import com.tencent.mobileqq.activity.ChatSettingActivity;
import com.tencent.mobileqq.app.MessageObserver;

public class ChatSettingMessageObserver extends MessageObserver
{
  public ChatSettingMessageObserver(ChatSettingActivity activity)
  {
    this.activity = activity;
  }

  @Override
  protected void onShieldMessage(boolean paramBoolean, String paramString)
  {
    // Results that arrive while the screen is not resumed are dropped, so the pending flag and
    // progress UI keep their state.
    if (!ChatSettingActivity.isResume(activity))
      return;
    ChatSettingActivity.setRequestPending(activity, false);
    ChatSettingActivity.dismissProgress(activity);
    if (paramBoolean)
    {
      // A null or different uin leaves the flag as it was, but the item is still redrawn.
      if ((paramString != null) && (paramString.equals(ChatSettingActivity.getTargetUin(activity))))
        ChatSettingActivity.setShielded(activity, true);
      ChatSettingActivity.refreshShieldItem(activity);
    }
    else
    {
      ChatSettingActivity.showToast(activity, 2131365884, 1);
    }
  }

  @Override
  protected void onUnshieldMessage(boolean paramBoolean, String paramString)
  {
    if (!ChatSettingActivity.isResume(activity))
      return;
    ChatSettingActivity.setRequestPending(activity, false);
    ChatSettingActivity.dismissProgress(activity);
    if (paramBoolean)
    {
      // Same steps as the shield case, except the flag is cleared.
      if ((paramString != null) && (paramString.equals(ChatSettingActivity.getTargetUin(activity))))
        ChatSettingActivity.setShielded(activity, false);
      ChatSettingActivity.refreshShieldItem(activity);
    }
    else
    {
      ChatSettingActivity.showToast(activity, 2131365884, 1);
    }
  }

  final ChatSettingActivity activity;
}
