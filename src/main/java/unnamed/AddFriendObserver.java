package unnamed;

import com.qq.im.lightqa.LightQAGridAdapter;
import com.tencent.mobileqq.app.BaseActivity;
import com.tencent.mobileqq.app.FriendListObserver;
import com.tencent.mobileqq.widget.QQToast;

/**
 * Hears the answer to an add-friend request sent from an answer card: a toast, and the card
 * shows the new state; then it stops listening.
 */
public class AddFriendObserver
  extends FriendListObserver
{
  private final LightQAGridAdapter adapter;
  private final String reqId;
  private final BaseActivity activity;
  private final String uin;

  public AddFriendObserver(LightQAGridAdapter adapter, String reqId, BaseActivity activity, String uin)
  {
    this.adapter = adapter;
    this.reqId = reqId;
    this.activity = activity;
    this.uin = uin;
  }

  @Override
  public void onUpdate(int type, boolean isSuccess, Object data)
  {
    if (type != TYPE_ADD_FRIEND) {
      return;
    }
    this.activity.app.removeObserver(this);
    QQToast.makeText(this.activity, isSuccess ? 2 : 1, isSuccess ? "已发送好友请求" : "添加失败", 0).show();
    this.adapter.notifyDataSetChanged();
  }
}
