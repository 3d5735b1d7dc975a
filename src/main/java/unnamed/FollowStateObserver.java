/*
 * Turns the results of follow and unfollow requests into updates of the bound QIMProfileFragment.
 * Both callbacks read the requester tag, uin and nick name from a Bundle passed as the extra
 * object, and ignore any other object. The follow frames are updated on every such result, but
 * toasts appear only when the requester tag equals this fragment's tag.
 */
package unnamed;

import android.os.Bundle;

import com.qq.im.follow.FollowObserver;
import com.qq.im.profile.views.QIMProfileFragment;

import java.util.List;

public class FollowStateObserver
  extends FollowObserver
{
  final QIMProfileFragment fragment;
  
  public FollowStateObserver(QIMProfileFragment paramQIMProfileFragment)
  {
    this.fragment = paramQIMProfileFragment;
  }
  
  @Override
  public void onFollowStatusQueried(boolean paramBoolean, List paramList, Object paramObject, int paramInt)
  {
    if (!(paramObject instanceof Bundle)) {
      return;
    }
    String requesterTag = ((Bundle)paramObject).getString("act_str");
    String uin = ((Bundle)paramObject).getString("uin");
    String nickName = ((Bundle)paramObject).getString("nickName");
    // Runs before the tag check, so frames update even when another fragment made the request; the
    // third argument is true here and false in onRecommendLoaded.
    this.fragment.updateFollowFrames(uin, paramBoolean, true);
    if (!this.fragment.getFragmentTag().equals(requesterTag)) {
      return;
    }
    this.fragment.guideShown = false;
    if (paramBoolean)
    {
      this.fragment.showTextToast("\u5df2\u8ba2\u9605", 2);
      return;
    }
    // On failure, error codes 1208 and 1218 each get their own message, and 1218 also refreshes
    // the story frame; any other code gets a generic failure toast naming the nick.
    if (paramInt == 1208)
    {
      this.fragment.showToastMessage("\u5bf9\u65b9\u8bbe\u7f6e\u4e86\u4e0d\u5141\u8bb8\u4efb\u4f55\u4eba\u8ba2\u9605");
      return;
    }
    if (paramInt == 1218)
    {
      this.fragment.showToastMessage("\u4f60\u4eec\u5df2\u7ecf\u662f\u597d\u53cb\u5566~");
      this.fragment.updateStoryFrame(this.fragment.profileInfo);
      return;
    }
    this.fragment.showTextToast("\u8ba2\u9605 " + nickName + " \u5931\u8d25", 1);
  }
  
  @Override
  public void onRecommendLoaded(boolean paramBoolean, List paramList1, List paramList2, Object paramObject)
  {
    if (!(paramObject instanceof Bundle)) {
      return;
    }
    String requesterTag = ((Bundle)paramObject).getString("act_str");
    String uin = ((Bundle)paramObject).getString("uin");
    String nickName = ((Bundle)paramObject).getString("nickName");
    this.fragment.updateFollowFrames(uin, paramBoolean, false);
    if (this.fragment.getFragmentTag().equals(requesterTag))
    {
      if (paramBoolean)
      {
        this.fragment.showTextToast("\u53d6\u6d88\u8ba2\u9605 " + nickName + " \u6210\u529f", 2);
        return;
      }
      this.fragment.showTextToast("\u53d6\u6d88\u8ba2\u9605 " + nickName + " \u5931\u8d25", 1);
    }
  }
}
