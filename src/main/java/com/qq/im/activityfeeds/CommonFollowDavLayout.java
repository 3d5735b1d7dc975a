/*
 * Renders one recommended account with a follow action. bind finds the child views on the first
 * call and redraws only when handed a different user object. updateView loads the avatar from
 * headUrl, builds the nickname, shows or hides the description, and chooses between the follow
 * button and the followed label by asking ActivityFeedsManager whether the derived uin is
 * followed. onClick either sends a follow request through FollowHandler after a network check or
 * opens a profile using the String tag on userLayout. updateView and the follow click derive the
 * uin by the same rule.
 */
package com.qq.im.activityfeeds;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.qq.im.follow.FollowHandler;
import com.qq.im.profile.QIMProfileActivity;
import com.tencent.biz.qqstory.model.item.QQUserUIItem;
import com.tencent.common.app.BaseApplicationImpl;
import com.tencent.mobileqq.activity.aio.AIOUtils;
import com.tencent.mobileqq.app.BaseActivity;
import com.tencent.mobileqq.util.Utils;
import com.tencent.mobileqq.utils.NetworkUtil;
import com.tencent.mobileqq.widget.QQToast;
import com.tencent.qphone.base.util.BaseApplication;
import com.tencent.qphone.base.util.QLog;

public class CommonFollowDavLayout
  extends RelativeLayout
  implements View.OnClickListener
{
  private ImageView avatarImage;
  private RelativeLayout userLayout;
  private TextView nickNameText;
  /**
   * Compared by reference in bind to decide whether a redraw is needed.
   */
  QQUserUIItem user;
  private BaseActivity activity;
  private TextView descText;
  private TextView followButton;
  private TextView followedText;
  private boolean firstBind = true;
  
  public CommonFollowDavLayout(Context paramContext)
  {
    super(paramContext);
  }
  
  public CommonFollowDavLayout(Context paramContext, AttributeSet paramAttributeSet)
  {
    super(paramContext, paramAttributeSet);
  }
  
  public void updateView()
  {
    // The profile click reads this tag back from userLayout in onClick.
    this.userLayout.setTag(ActivityFeedsCommonHolder.getProfileUin(this.user));
    ActivityFeedsCommonHolder.loadAvatar(this.avatarImage, this.user.headUrl);
    Resources localResources = BaseApplicationImpl.getContext().getResources();
    Drawable localDrawable = localResources.getDrawable(2130837549);
    localDrawable.setBounds(0, 0, AIOUtils.dp2px(12.0F, localResources), AIOUtils.dp2px(12.5F, localResources));
    this.nickNameText.setText(ActivityFeedsCommonHolder.buildNickName(this.activity.app, this.user, false, 6, false, false, true, localDrawable));
    String localDesc = this.user.desc;
    if (TextUtils.isEmpty(localDesc))
    {
      this.descText.setVisibility(8);
    }
    else
    {
      this.descText.setVisibility(0);
      this.descText.setText(localDesc);
    }
    // Uin rule: a union id longer than two characters loses its first two, e.g. "ab12345" becomes
    // "12345"; an empty or shorter id falls back to qq.
    String str = this.user.getUnionId();
    if ((!TextUtils.isEmpty(str)) && (str.length() > 2)) {
      str = str.substring(2);
    } else {
      str = this.user.qq;
    }
    // A followed user gets the followed label in place of the button, and the method returns
    // early.
    if (ActivityFeedsManager.getInstance().isFollowed(str))
    {
      this.followButton.setVisibility(8);
      this.followedText.setVisibility(0);
      this.followedText.setText("已订阅");
      return;
    }
    this.followButton.setText("订阅");
    this.followButton.setVisibility(0);
    this.followedText.setVisibility(8);
  }
  
  public void bind(BaseActivity paramBaseActivity, QQUserUIItem paramQQUserUIItem)
  {
    this.activity = paramBaseActivity;
    if (this.firstBind)
    {
      this.firstBind = false;
      setOnClickListener(this);
      this.userLayout = ((RelativeLayout)findViewById(2131298355));
      this.userLayout.setOnClickListener(this);
      this.avatarImage = ((ImageView)this.userLayout.findViewById(2131298356));
      this.nickNameText = ((TextView)this.userLayout.findViewById(2131298358));
      this.descText = ((TextView)this.userLayout.findViewById(2131298361));
      this.followButton = ((Button)this.userLayout.findViewById(2131298362));
      this.followButton.setOnClickListener(this);
      this.followedText = ((TextView)this.userLayout.findViewById(2131298363));
    }
    // Reference comparison: rebinding the same object skips updateView even if its fields changed,
    // so the follow state is not re-read then.
    if (this.user != paramQQUserUIItem)
    {
      this.user = paramQQUserUIItem;
      updateView();
    }
  }
  
  public void onClick(View paramView)
  {
    switch (paramView.getId())
    {
    default: 
      return;
    case 2131298362: 
      // With no network, a toast is shown and no request is sent.
      if (!NetworkUtil.isNetworkAvailable(BaseApplication.getContext()))
      {
        QQToast.makeText(BaseApplication.getContext(), 1, 2131365976, 0).show(this.activity.getTitleBarHeight());
        return;
      }
      String str = this.user.getUnionId();
      if ((!TextUtils.isEmpty(str)) && (str.length() > 2)) {
        str = str.substring(2);
      } else {
        str = this.user.qq;
      }
      FollowHandler localFollowHandler = (FollowHandler)this.activity.app.getBusinessHandler(109);
      // The bundle holds three entries: the activity's string form, the derived uin and the
      // nickname.
      Bundle localBundle = new Bundle(3);
      localBundle.putString("act_str", this.activity.toString());
      localBundle.putString("uin", str);
      localBundle.putString("nickName", this.user.nickName);
      localFollowHandler.reqFollow(str, null, localBundle);
      if (QLog.isColorLevel()) {
        QLog.d("ActivityFeeds.FollowLayout", 2, "followDaV u:" + Utils.getLogUin(str));
      }
      ActivityFeedsReporter.report(this.activity.app, "addkol_add_kol");
      return;
    case 2131298355: 
      // The tag comes from getProfileUin in updateView; a non-String tag makes the tap do nothing.
      Object localObject = paramView.getTag();
      if ((localObject instanceof String))
      {
        localObject = (String)localObject;
        QIMProfileActivity.startProfile(this.activity.app, this.activity, (String)localObject, 98);
        ActivityFeedsReporter.report(this.activity.app, "addkol_kol_card");
      }
      return;
    }
  }
}
