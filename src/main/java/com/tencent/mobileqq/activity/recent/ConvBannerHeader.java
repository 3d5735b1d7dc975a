/*
 * Builds the conversation-list header titled 我的消息 on top of FrameBannerHeader and adds an inflated
 * discovery banner. The banner's visibility, and the icon's, follow a per-account boolean in
 * SharedPreferences. The constructor inflates and wires the banner once, then refreshVisibility
 * applies the stored setting. The hide button writes false and hides the banner, while the close
 * and action buttons open the beginner square and report a click. A separate view can be placed in
 * the inherited banner container with setBanner and taken out with removeBanner.
 */
package com.tencent.mobileqq.activity.recent;

import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.qq.im.activityfeeds.ActivityFeedsReporter;
import com.qq.story.QIMBeginnerSquareActivity;
import com.tencent.mobileqq.app.BaseActivity;
import com.tencent.qphone.base.util.QLog;

public final class ConvBannerHeader extends FrameBannerHeader implements View.OnClickListener
{
  private Button actionButton;
  private View banner;
  private View bannerView;
  private ImageView closeButton;
  private ImageView hideButton;
  private TextView subtitleText;
  private TextView titleText;

  public ConvBannerHeader(BaseActivity activity)
  {
    super(activity, "我的消息");
    initViews();
  }

  private void initViews()
  {
    // Inflation happens only on the first call, but refreshVisibility below runs every time.
    if (this.bannerView == null)
    {
      this.bannerView = LayoutInflater.from(this.context).inflate(2130903412, null);
      this.closeButton = ((ImageView)this.bannerView.findViewById(2131296311));
      this.closeButton.setOnClickListener(this);
      this.titleText = ((TextView)this.bannerView.findViewById(2131298383));
      this.subtitleText = ((TextView)this.bannerView.findViewById(2131298384));
      this.actionButton = ((Button)this.bannerView.findViewById(2131298385));
      this.actionButton.setOnClickListener(this);
      this.hideButton = ((ImageView)this.bannerView.findViewById(2131298386));
      this.hideButton.setOnClickListener(this);
      // The banner sits below the icon view and is pinned to the bottom.
      RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
      layoutParams.addRule(RelativeLayout.BELOW, 2131297786);
      layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
      this.rootView.addView(this.bannerView, layoutParams);
      this.closeButton.setImageResource(2130837566);
      this.titleText.setText(2131368381);
      this.subtitleText.setText(2131368382);
      this.titleText.setTextColor(-1);
      this.subtitleText.setTextColor(-1);
      this.actionButton.setText(2131368389);
      this.actionButton.setTextColor(-14605786);
      this.actionButton.setBackgroundResource(2130837563);
    }
    refreshVisibility();
  }

  public boolean isBannerVisible()
  {
    // Returns false before inflation, and also when the banner is GONE or INVISIBLE.
    return (this.bannerView != null) && (this.bannerView.getVisibility() == View.VISIBLE);
  }

  @Override
  public void onClick(View view)
  {
    // Only the hide button takes this branch. The close and action buttons, the other views wired
    // to this listener, both fall through to opening the square.
    if (view.getId() == 2131298386)
    {
      // 隐藏按钮：按当前账号记录设置并隐藏横幅
      BaseActivity activity = (BaseActivity)this.context;
      // Without an app interface there is no account to key the setting by, so the click does
      // nothing and the banner stays shown.
      if (activity.app != null)
      {
        String uin = activity.app.getCurrentAccountUin();
        // The preference file is named by the account uin and the key ends with it, so each
        // account keeps its own choice. Storing false keeps the banner hidden on later
        // refreshVisibility calls, and apply writes without blocking the click.
        SharedPreferences.Editor editor = this.context.getSharedPreferences(uin, 0).edit();
        editor.putBoolean("user_set_discover_visibility_" + uin, false);
        editor.apply();
        this.bannerView.setVisibility(View.GONE);
      }
    }
    else
    {
      BaseActivity activity = (BaseActivity)this.context;
      QLog.i("ActivityFeedsManager", 1, "on entry click");
      QIMBeginnerSquareActivity.launch(activity, false, 0);
      ActivityFeedsReporter.report(activity.app, "clk_discovery");
    }
  }

  public void reportExposure()
  {
    ActivityFeedsReporter.report(((BaseActivity)this.context).app, "exp_discovery");
  }

  public void setBanner(View view)
  {
    // Only one extra banner may be held at a time, so removeBanner must run before another is set.
    if (this.banner != null)
      throw new IllegalStateException("Had a banner.");
    this.banner = view;
    FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
    this.bannerContainer.addView(this.banner, layoutParams);
    // The container is shown only while it holds a banner, and removeBanner hides it again.
    this.bannerContainer.setVisibility(View.VISIBLE);
  }

  // 按账号保存的设置决定显示横幅还是图标
  public void refreshVisibility()
  {
    BaseActivity activity = (BaseActivity)this.context;
    // Before the app interface exists or the banner is inflated, this does nothing and leaves the
    // last visibility in place.
    if ((activity.app != null) && (this.bannerView != null))
    {
      String uin = activity.app.getCurrentAccountUin();
      // The default of false means the icon is shown and the banner is hidden until the setting is
      // stored as true. INVISIBLE keeps the icon's space so the banner laid out below it does
      // not move.
      if (!this.context.getSharedPreferences(uin, 0).getBoolean("user_set_discover_visibility_" + uin, false))
      {
        this.iconView.setVisibility(View.VISIBLE);
        this.bannerView.setVisibility(View.GONE);
      }
      else
      {
        this.iconView.setVisibility(View.INVISIBLE);
        this.bannerView.setVisibility(View.VISIBLE);
      }
    }
  }

  public void removeBanner()
  {
    // Hides the container, detaches the view and clears the field so that setBanner will accept a
    // new one.
    this.bannerContainer.setVisibility(View.GONE);
    this.bannerContainer.removeView(this.banner);
    this.banner = null;
  }

  public void showBannerView()
  {
    if (this.bannerView == null)
      return;
    this.hideButton.setVisibility(View.VISIBLE);
  }
}
