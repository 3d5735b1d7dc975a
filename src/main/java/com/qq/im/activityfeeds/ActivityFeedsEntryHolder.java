/*
 * Shows a fixed entry card whose icon, texts, colors and action depend on an UnrealFeedData's
 * feedType. createView inflates the layout and makes this holder the click listener for the icon
 * and the button. bindData stores the data and applies per-type resources. onClick and
 * reportExposure read the stored feedType, so bindData must first receive an UnrealFeedData, or
 * feedData stays null. Types 1 to 4 each open a screen and report a click, and types 3 and 4 also
 * update ActivityFeedsManager state.
 */
package com.qq.im.activityfeeds;

import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.qq.im.activityfeeds.model.UnrealFeedData;
import com.qq.im.beginner.BeginnerActivity;
import com.qq.im.profile.QIMProfile;
import com.qq.im.profile.QIMProfileManager;
import com.qq.story.QIMBeginnerSquareActivity;
import com.tencent.mobileqq.activity.FriendProfileMoreInfoActivity;
import com.tencent.mobileqq.activity.contact.addcontact.BindQQActivity;
import com.tencent.mobileqq.app.BaseActivity;
import com.tencent.qphone.base.util.QLog;

public class ActivityFeedsEntryHolder
  extends ActivityFeedsBaseHolder
  implements View.OnClickListener
{
  UnrealFeedData feedData;
  private ImageView iconView;
  private Button mActionButton;
  private TextView mSubtitleView;
  private TextView mTitleView;
  
  public ActivityFeedsEntryHolder(ActivityFeedsAdapter paramActivityFeedsAdapter)
  {
    super(paramActivityFeedsAdapter);
  }
  
  @Override
  public View createView(BaseActivity paramBaseActivity)
  {
    // The layout is inflated without a parent view.
    View localView = LayoutInflater.from(paramBaseActivity).inflate(2130903412, null);
    this.iconView = ((ImageView)localView.findViewById(2131296311));
    this.iconView.setOnClickListener(this);
    this.mTitleView = ((TextView)localView.findViewById(2131298383));
    this.mSubtitleView = ((TextView)localView.findViewById(2131298384));
    this.mActionButton = ((Button)localView.findViewById(2131298385));
    this.mActionButton.setOnClickListener(this);
    return localView;
  }
  
  @Override
  public void bindData(Object paramObject)
  {
    // The subtitle and button text colors keep these defaults unless a case changes them.
    int subtitleColor = Color.WHITE;
    int buttonTextColor = -14605786;
    // Any other object is ignored, which leaves the views and the earlier feedData as they were.
    if ((paramObject instanceof UnrealFeedData))
    {
      this.feedData = ((UnrealFeedData)paramObject);
      // The button text and its background are shared by all types unless a case overrides them.
      int buttonTextRes = 2131368389;
      int buttonBackgroundRes = 2130837564;
      int iconRes;
      int titleRes;
      int subtitleRes;
      int titleColor;
      // Unknown types get the same icon, texts and colors as type 2. Type 4 uses one string
      // resource for both the title and the button, and only type 1 changes the button background.
      switch (this.feedData.feedType)
      {
      case 1: 
        buttonBackgroundRes = 2130837563;
        iconRes = 2130837566;
        titleRes = 2131368381;
        subtitleRes = 2131368382;
        titleColor = Color.WHITE;
        break;
      case 2: 
        buttonTextColor = Color.WHITE;
        iconRes = 2130837565;
        titleRes = 2131368383;
        subtitleRes = 2131368384;
        titleColor = Color.WHITE;
        break;
      case 3: 
        iconRes = 2130837567;
        titleRes = 2131368385;
        subtitleRes = 2131368386;
        titleColor = -14605786;
        buttonTextColor = Color.WHITE;
        subtitleColor = -14605786;
        break;
      case 4: 
        buttonTextRes = 2131368387;
        iconRes = 2130837562;
        titleRes = 2131368387;
        subtitleRes = 2131368388;
        titleColor = -14605786;
        buttonTextColor = Color.WHITE;
        subtitleColor = -14605786;
        break;
      default: 
        buttonTextColor = Color.WHITE;
        iconRes = 2130837565;
        titleRes = 2131368383;
        subtitleRes = 2131368384;
        titleColor = Color.WHITE;
        break;
      }
      // All eight view properties are set on every bind, so no value from an earlier bind stays on
      // the views.
      this.iconView.setImageResource(iconRes);
      this.mTitleView.setText(titleRes);
      this.mSubtitleView.setText(subtitleRes);
      this.mTitleView.setTextColor(titleColor);
      this.mSubtitleView.setTextColor(subtitleColor);
      this.mActionButton.setText(buttonTextRes);
      this.mActionButton.setTextColor(buttonTextColor);
      this.mActionButton.setBackgroundResource(buttonBackgroundRes);
    }
  }
  
  @Override
  public void onClick(View paramView)
  {
    // Only types 1 to 4 act; any other type only logs.
    int i = this.feedData.feedType;
    QLog.i("ActivityFeedsManager", 1, "on entry click" + i);
    if (i == 1)
    {
      QIMBeginnerSquareActivity.launch(this.adapter.activity, false, 0);
      ActivityFeedsReporter.report(this.adapter.activity.app, "clk_discovery");
    }
    else if (i == 2)
    {
      Intent localIntent = new Intent(this.adapter.activity, BeginnerActivity.class);
      this.adapter.activity.startActivity(localIntent);
      ActivityFeedsReporter.report(this.adapter.activity.app, "clk_novice");
    }
    else if (i == 3)
    {
      // Opens the info page for the current account's profile, fetched with 1L and the current
      // account uin.
      QIMProfile localQIMProfile = ((QIMProfileManager)this.adapter.activity.app.getManager(224)).getProfile(1L, this.adapter.activity.app.getCurrentAccountUin());
      Intent localIntent = FriendProfileMoreInfoActivity.createIntent(this.adapter.activity, this.adapter.activity.app, localQIMProfile);
      this.adapter.activity.startActivity(localIntent);
      ActivityFeedsManager.getInstance().updateState(true, 5);
      ActivityFeedsReporter.report(this.adapter.activity.app, "clk_fill_info");
    }
    else if (i == 4)
    {
      // CLEAR_TOP is set, and the extras mark QQ as not yet bound and pass 111 as the source.
      Intent localIntent = new Intent(this.adapter.activity, BindQQActivity.class);
      localIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
      localIntent.putExtra("qim_has_bind_qq", false);
      localIntent.putExtra("qim_bind_qq_from", 111);
      this.adapter.activity.startActivity(localIntent);
      ActivityFeedsManager.getInstance().updateState(false, 5);
      ActivityFeedsReporter.report(this.adapter.activity.app, "clk_binding_qq");
    }
  }
  
  /**
   * Reports one exposure event for each of types 1 to 4 and nothing for other types. Types 3 and 4
   * also update manager state with 1, where their clicks pass 5.
   */
  @Override
  public void reportExposure()
  {
    int i = this.feedData.feedType;
    if (i == 3)
    {
      ActivityFeedsManager.getInstance().updateState(true, 1);
      ActivityFeedsReporter.report(this.adapter.activity.app, "exp_fill_info");
      return;
    }
    if (i == 4)
    {
      ActivityFeedsManager.getInstance().updateState(false, 1);
      ActivityFeedsReporter.report(this.adapter.activity.app, "exp_binding_qq");
      return;
    }
    if (i == 1)
    {
      ActivityFeedsReporter.report(this.adapter.activity.app, "exp_discovery");
      return;
    }
    if (i == 2)
    {
      ActivityFeedsReporter.report(this.adapter.activity.app, "exp_novice");
      return;
    }
  }
}
