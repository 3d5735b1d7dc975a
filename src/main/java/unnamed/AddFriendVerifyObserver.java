/*
 * Both callbacks first check that the uin is the screen's target, so answers about other accounts
 * are ignored. The info callback chooses between closing, showing the form and sending at once,
 * and the result callback closes the screen or keeps the form. All state lives in the activity and
 * is read through its static accessors.
 */
package unnamed;

import com.tencent.mobileqq.activity.DOVAddFriendVerifyActivity;
import com.tencent.mobileqq.app.FriendListHandler;
import com.tencent.mobileqq.app.FriendListObserver;

/**
 * The verify screen's friend-list observer: once the account to add is known it shows the form
 * (or, in direct mode, sends the request with the given message at once); the answer to the
 * request closes the screen with key_result 1 (sent, waiting), 2 (friends now) or 4 (failed, direct
 * mode; the form stays open otherwise).
 */
public class AddFriendVerifyObserver
  extends FriendListObserver
{
  private final DOVAddFriendVerifyActivity activity;

  public AddFriendVerifyObserver(DOVAddFriendVerifyActivity activity)
  {
    this.activity = activity;
  }

  private boolean isTarget(String uin)
  {
    // The target is the dov uin when it is nonzero, otherwise the mobile string. For example,
    // dovUin 0 makes the mobile the target, so a callback must then carry the mobile to match.
    long dovUin = DOVAddFriendVerifyActivity.getDovUin(this.activity);
    String target = dovUin != 0L ? String.valueOf(dovUin) : DOVAddFriendVerifyActivity.getMobile(this.activity);
    return (uin != null) && (uin.equals(target));
  }

  @Override
  protected void onGetAddFriendInfo(boolean isSuccess, String uin, boolean isFriend)
  {
    if (!isTarget(uin)) {
      return;
    }
    // A failed lookup closes with 4 in either mode, while a failed request closes only in direct
    // mode.
    if (!isSuccess)
    {
      this.activity.showToast("该用户不存在", 1);
      DOVAddFriendVerifyActivity.forwardFinishWithResult(this.activity, 4, null);
      return;
    }
    if (isFriend)
    {
      this.activity.showToast("你们已经是密友了", 2);
      DOVAddFriendVerifyActivity.forwardFinishWithResult(this.activity, 2, null);
      return;
    }
    if (!DOVAddFriendVerifyActivity.isRequestDirect(this.activity))
    {
      DOVAddFriendVerifyActivity.invokeShowVerifyView(this.activity);
      return;
    }
    FriendListHandler handler = (FriendListHandler)this.activity.app.getBusinessHandler(1);
    // Direct mode skips the form and sends the verify message the activity already holds. The
    // answer returns through onAddFriendResult below.
    handler.requestAddFriend(2, DOVAddFriendVerifyActivity.getDovUin(this.activity), DOVAddFriendVerifyActivity.getMobile(this.activity), DOVAddFriendVerifyActivity.getAccountType(this.activity), DOVAddFriendVerifyActivity.getSourceId(this.activity), DOVAddFriendVerifyActivity.getSubSourceId(this.activity), DOVAddFriendVerifyActivity.getVerifyMsg(this.activity), false, DOVAddFriendVerifyActivity.getQqUin(this.activity));
  }

  @Override
  protected void onAddFriendResult(boolean isSuccess, String uin, boolean added)
  {
    if (!isTarget(uin)) {
      return;
    }
    if (isSuccess)
    {
      this.activity.showToast(added ? "你们已经成为密友" : "已发送验证请求", 2);
      // The value returned by setResultCode is what gets forwarded, so the stored code and the
      // delivered code come from the same call.
      DOVAddFriendVerifyActivity.forwardFinishWithResult(this.activity, DOVAddFriendVerifyActivity.setResultCode(this.activity, added ? 2 : 1), null);
      return;
    }
    this.activity.showToast("添加失败，请稍后重试", 1);
    if (DOVAddFriendVerifyActivity.isRequestDirect(this.activity))
    {
      DOVAddFriendVerifyActivity.forwardFinishWithResult(this.activity, DOVAddFriendVerifyActivity.setResultCode(this.activity, 4), null);
    }
    else if (DOVAddFriendVerifyActivity.getProgressDialog(this.activity) != null)
    {
      DOVAddFriendVerifyActivity.getProgressDialog(this.activity).dismiss();
    }
  }
}
