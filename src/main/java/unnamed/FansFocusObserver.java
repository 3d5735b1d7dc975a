/*
 * Reacts to follow-status changes by refreshing the profile and the fans and focus tabs of the
 * QIMProfileFragment it holds. Only a change where both flags are true and the id is non-empty
 * goes on. On the user's own profile it requests a profile update, reloads the focus tab and sets
 * the care flag for the id in the fans tab. On the profile whose unionId matches the id, it
 * requests an update and reloads the fans tab. Otherwise it only sets the care flag in both tabs.
 */
package unnamed;

import android.text.TextUtils;

import com.qq.im.profile.QIMProfileHandler;
import com.qq.im.profile.content.FansFrame;
import com.qq.im.profile.content.FocusFrame;
import com.qq.im.profile.views.QIMProfileFragment;
import com.tencent.biz.qqstory.base.QQStoryObserver;

public class FansFocusObserver
  extends QQStoryObserver
{
  final QIMProfileFragment fragment;
  
  public FansFocusObserver(QIMProfileFragment paramQIMProfileFragment)
  {
    this.fragment = paramQIMProfileFragment;
  }
  
  @Override
  public void onFollowStatusChanged(boolean paramBoolean1, boolean paramBoolean2, int paramInt, String paramString)
  {
    // Returns on either false flag or an empty id; TextUtils.isEmpty treats null as empty, so
    // paramString is non-null below.
    if ((!paramBoolean1) || (!paramBoolean2) || (TextUtils.isEmpty(paramString))) {
      return;
    }
    if (this.fragment.isSelf)
    {
      if (paramBoolean1) {
        ((QIMProfileHandler)this.fragment.app.getBusinessHandler(112)).requestProfileUpdate(this.fragment.profileInfo, this.fragment.getFragmentTag());
      }
      if (paramBoolean1)
      {
        // Tabs are looked up by index in the frame map and may be absent, so every lookup is
        // null-checked before use.
        FocusFrame localFocusFrame = (FocusFrame)this.fragment.getFrameMap().get(this.fragment.focusTabIndex);
        if (localFocusFrame != null)
        {
          localFocusFrame.onDataComplete();
          localFocusFrame.requestFocus(false);
        }
      }
      FansFrame localFansFrame = (FansFrame)this.fragment.getFrameMap().get(this.fragment.fansTabIndex);
      if (localFansFrame != null) {
        localFansFrame.updateCareFlagByOwner(paramString, true);
      }
    }
    else if ((this.fragment.profileInfo != null) && (paramString.equals(this.fragment.profileInfo.unionId)))
    {
      if (paramBoolean1) {
        ((QIMProfileHandler)this.fragment.app.getBusinessHandler(112)).requestProfileUpdate(this.fragment.profileInfo, this.fragment.getFragmentTag());
      }
      if (paramBoolean1)
      {
        FansFrame localFansFrame = (FansFrame)this.fragment.getFrameMap().get(this.fragment.fansTabIndex);
        if (localFansFrame != null)
        {
          localFansFrame.onDataComplete();
          localFansFrame.requestFans(false);
        }
      }
    }
    else
    {
      // Any other account: only the care flag for this id is set, in both tabs, with no reload or
      // profile request.
      FansFrame localFansFrame = (FansFrame)this.fragment.getFrameMap().get(this.fragment.fansTabIndex);
      if (localFansFrame != null) {
        localFansFrame.updateCareFlagByOwner(paramString, true);
      }
      FocusFrame localFocusFrame = (FocusFrame)this.fragment.getFrameMap().get(this.fragment.focusTabIndex);
      if (localFocusFrame != null) {
        localFocusFrame.updateCareFlagByOwner(paramString, true);
      }
    }
  }
}
