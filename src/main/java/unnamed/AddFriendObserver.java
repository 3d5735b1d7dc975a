/*
 * The batch-add callback is filtered by request id, so answers to other requests pass by. The
 * observer removes itself on its first matching answer, so it acts at most once. Success for this
 * uin needs both the batch flag and the uin's absence from the failed list.
 */
package unnamed;

import com.qq.im.lightqa.LightQAGridAdapter;
import com.tencent.mobileqq.app.BaseActivity;
import com.tencent.mobileqq.relation.RelationRecommendObserver;
import com.tencent.mobileqq.widget.QQToast;

import java.util.ArrayList;

/**
 * Hears the answer to the add-friend request (reqId) sent from an answer card: a toast, and the
 * cards are drawn again; then it stops listening. From the player's top bar (topLayout) the
 * add-friend icon plays its sent or failed animation instead.
 */
public class AddFriendObserver
  extends RelationRecommendObserver
{
  private final LightQAGridAdapter adapter;
  private final String reqId;
  private final BaseActivity activity;
  private final String uin;
  private com.qq.story.view.VideoPlayerTopViewLayout topLayout;

  public AddFriendObserver(LightQAGridAdapter adapter, String reqId, BaseActivity activity, String uin)
  {
    this.adapter = adapter;
    this.reqId = reqId;
    this.activity = activity;
    this.uin = uin;
  }

  public AddFriendObserver(com.qq.story.view.VideoPlayerTopViewLayout topLayout, String reqId, com.tencent.biz.qqstory.model.item.QQUserUIItem user)
  {
    // This constructor leaves the adapter null, but onBatchAddFriends returns through the
    // topLayout branch before the adapter would be used.
    this(null, reqId, topLayout.outViewController.mVideoPlayer.getHostActivity(), user.qq);
    this.topLayout = topLayout;
  }

  @Override
  protected void onBatchAddFriends(boolean isSuccess, ArrayList failedUins, ArrayList addedUins, String reqId)
  {
    if (!this.reqId.equals(reqId)) {
      return;
    }
    this.activity.app.removeObserver(this);
    // Example: isSuccess true with failedUins holding this uin gives sent false. A null failed
    // list counts as no failures. The uin is looked up as a Long, so the list's entries are
    // compared as Long values.
    boolean sent = (isSuccess) && ((failedUins == null) || (!failedUins.contains(Long.valueOf(this.uin))));
    QQToast.makeText(this.activity, sent ? QQToast.ICON_SUCCESS : QQToast.ICON_ERROR, sent ? "已发送好友请求" : "添加失败", 0).show();
    if (this.topLayout != null)
    {
      this.topLayout.playAddFriendAnimation(sent, true, 0);
      return;
    }
    this.adapter.notifyDataSetChanged();
  }
}
