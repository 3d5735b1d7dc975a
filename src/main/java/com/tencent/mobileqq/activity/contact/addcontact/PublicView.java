/*
 * Shows the public-account list on an add-contact page and refreshes it with a pull-down gesture.
 * onInit builds the views, registers accountObserver with the activity, fills the list from the
 * account data manager through refreshAccounts, and starts locating. The location goes out through
 * the public account handler, and a message to the view's handler, posted after 3000 ms, covers
 * the case where no location arrives. The static access* methods expose private fields and methods
 * to code outside the class. onDestroy removes the observer that onInit registered and destroys
 * the adapter.
 */
package com.tencent.mobileqq.activity.contact.addcontact;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.tencent.biz.pubaccount.util.PublicAccountUtil;
import com.tencent.mobileqq.R;
import com.tencent.mobileqq.app.BaseActivity;
import com.tencent.mobileqq.app.PublicAccountDataManager;
import com.tencent.mobileqq.app.PublicAccountHandler;
import com.tencent.mobileqq.app.PublicAccountObserver;
import com.tencent.mobileqq.app.QQAppInterface;
import com.tencent.mobileqq.app.soso.SosoInterface;
import com.tencent.mobileqq.app.soso.SosoInterface$SosoLbsInfo;
import com.tencent.mobileqq.statistics.ReportController;
import com.tencent.mobileqq.utils.NetworkUtil;
import com.tencent.mobileqq.widget.PullRefreshHeader;
import com.tencent.mobileqq.widget.QQToast;
import com.tencent.qphone.base.util.QLog;
import com.tencent.widget.ListView;
import com.tencent.widget.OverScrollViewListener;
import com.tencent.widget.XListView;

import java.util.ArrayList;

import mqq.app.AppActivity;

import unnamed.AccountViewHolder;
import unnamed.LocationCallback;
import unnamed.PublicAccountAdapter;
import unnamed.PublicAccountListener;
import unnamed.PublicViewHandler;

public class PublicView extends ContactBaseView
  implements View.OnClickListener, OverScrollViewListener
{
  /**
   * refreshAccounts(true) replaces this list with the data manager's list. A null or empty list
   * keeps the progress bar showing.
   */
  private ArrayList accounts = new ArrayList();
  private XListView listView;
  private PublicAccountAdapter adapter;
  private PublicViewHandler handler = new PublicViewHandler(this);
  /**
   * Set only when color-level logging is on, and read only by the timing log in refreshAccounts.
   */
  private long startTime;
  /**
   * Cleared by each requestLocation call. While it is still false, useDefaultLocation reports a
   * null location.
   */
  private boolean locationReady;
  private ProgressBar progressBar;
  private PublicAccountObserver accountObserver = new PublicAccountListener(this);
  private TextView headerText;
  private PullRefreshHeader refreshHeader;

  // Static accessors to private state
  public static PullRefreshHeader accessRefreshHeader(PublicView view)
  {
    return view.refreshHeader;
  }

  public static XListView accessListView(PublicView view)
  {
    return view.listView;
  }

  public static ArrayList accessAccounts(PublicView view)
  {
    return view.accounts;
  }

  public static PublicViewHandler accessHandler(PublicView view)
  {
    return view.handler;
  }

  public static void accessHideProgressBar(PublicView view)
  {
    view.hideProgressBar();
  }

  public static void accessShowToast(PublicView view, int type, int strResId)
  {
    view.showToast(type, strResId);
  }

  public static void accessSendLocation(PublicView view, SosoInterface$SosoLbsInfo loc)
  {
    view.sendLocation(loc);
  }

  public static void accessRefreshAccounts(PublicView view, boolean reload)
  {
    view.refreshAccounts(reload);
  }

  public static boolean accessSetLocationReady(PublicView view, boolean locationReady)
  {
    view.locationReady = locationReady;
    return locationReady;
  }

  public static void accessUseDefaultLocation(PublicView view)
  {
    view.useDefaultLocation();
  }

  public PublicView(ContactBaseView$IAddContactContext context)
  {
    super(context);
  }

  @Override
  protected void onInit()
  {
    if (QLog.isColorLevel()) {
      this.startTime = System.currentTimeMillis();
    }
    super.onInit();

    setContentView(2130903987);

    // The views must exist before refreshAccounts runs, because that method shows or hides
    // progressBar and builds the adapter on listView.
    initViews();

    ((BaseActivity)this.activity).addObserver(this.accountObserver);

    refreshAccounts(true);

    startLocating();
  }

  @Override
  protected void onDestroy()
  {
    ((BaseActivity)this.activity).removeObserver(this.accountObserver);
    if (this.adapter != null) {
      this.adapter.destroy();
    }
    super.onDestroy();
  }

  @Override
  protected void onPause()
  {
    super.onPause();
  }

  private void initViews()
  {
    this.progressBar = ((ProgressBar)findViewById(R.id.progress));

    this.listView = ((XListView)findViewById(R.id.pa_list));
    this.listView.setContentBackground(R.drawable.skin_contact_defaultbk);

    LayoutInflater localLayoutInflater = LayoutInflater.from(this.activity);
    // Inflated against listView for its layout params but not attached (false); addHeaderView
    // later adds it as a non-selectable header.
    View localView1 = localLayoutInflater.inflate(2130903988, this.listView, false);
    this.headerText = ((TextView)localView1.findViewById(2131299144));

    this.headerText.setPadding(getResources().getDimensionPixelSize(R.dimen.first_menu_item_padding_left), 0, 0, 0);
    Drawable localDrawable = getResources().getDrawable(R.drawable.skin_icon_search);
    // setCompoundDrawables draws nothing for a drawable without bounds, so the icon gets its
    // intrinsic size first.
    localDrawable.setBounds(0, 0, localDrawable.getIntrinsicWidth(), localDrawable.getIntrinsicHeight());
    this.headerText.setCompoundDrawables(localDrawable, null, null, null);
    // Without focus or a cursor, the header takes no input; a tap reaches onClick, which opens
    // search.
    this.headerText.setFocusable(false);
    this.headerText.setCursorVisible(false);
    this.headerText.setOnClickListener(this);
    this.listView.addHeaderView(localView1, null, false);

    // Shown when the list is over-scrolled past its top. The OverScrollViewListener callbacks
    // below drive its states.
    this.refreshHeader = ((PullRefreshHeader)localLayoutInflater.inflate(R.layout.common_refresh_header, this.listView, false));
    this.listView.setOverScrollHeader(this.refreshHeader);
    this.listView.setOverScrollListener(this);
  }

  @Override
  public void onClick(View paramView)
  {
    switch (paramView.getId())
    {
    case 2131300569:  
      // The row's tag holds an AccountViewHolder whose accountInfo supplies the source, names, uin
      // and flag; the final 3 is passed as the adder source.
      AccountViewHolder localAccountViewHolder = (AccountViewHolder)paramView.getTag();
      openAccount(this.app, this.activity, localAccountViewHolder.accountInfo.mSource, localAccountViewHolder.accountInfo.mEqqNameAccount, String.valueOf(localAccountViewHolder.accountInfo.mPublicuin), localAccountViewHolder.accountInfo.accountflag, localAccountViewHolder.accountInfo.mPublicname, 3);
      break;
    case 2131299144:
      this.context.startSearch();
      // Each tap on the search header is also reported as a click event.
      ReportController.reportClickEvent(this.app, "CliOper", "", "", "0X8004BEC", "0X8004BEC", 3, 0, "", "", "", "");
    }
  }

  /**
   * Source 1 opens the account by the name parameter with a fixed flag of -7 and no uinname extra.
   * Any other source opens it by uin with the given accountflag and passes publicname as
   * "uinname". Both put adderSource under "source".
   */
  public static void openAccount(QQAppInterface app, Context context, int source, String name, String uin, int accountflag, String publicname, int adderSource)
  {
    if (source == 1)
    {
      Intent localIntent2 = new Intent();
      localIntent2.putExtra("source", adderSource);
      PublicAccountUtil.openPublicAccount(localIntent2, app, context, name, -7);
    }
    else
    {
      Intent localIntent1 = new Intent();
      localIntent1.putExtra("uinname", publicname);
      localIntent1.putExtra("source", adderSource);
      PublicAccountUtil.openPublicAccount(localIntent1, app, context, uin, accountflag);
    }
  }

  private void showProgressBar()
  {
    // 0 is View.VISIBLE and 8 is View.GONE, so the hidden bar takes no space.
    this.progressBar.setVisibility(0);
  }

  private void hideProgressBar()
  {
    this.progressBar.setVisibility(8);
  }

  @Override
  public int getHeaderHeight()
  {
    return getResources().getDimensionPixelSize(R.dimen.preference_item_header_height);
  }

  /**
   * Accepts a null location, which useDefaultLocation passes.
   */
  private void sendLocation(SosoInterface$SosoLbsInfo loc)
  {
    ((PublicAccountHandler)this.app.getBusinessHandler(11)).reportLocation(loc);
  }

  private void requestLocation()
  {
    if (QLog.isColorLevel()) {
      QLog.d("PublicView", 2, "getCurrentLocation(): BEGIN");
    }
	LocationCallback locationCallback = new LocationCallback(this, 1, true, true, 0L, false, false, "PublicView");
	SosoInterface.startLocation(locationCallback);
    // Reset for each request, so a flag left from an earlier location cannot suppress this
    // request's fallback.
    this.locationReady = false;
    // falls back to a request without location if none arrives in time
    this.handler.sendEmptyMessageDelayed(4, 3000L);
    if (QLog.isColorLevel())
      QLog.d("PublicView", 2, "getCurrentLocation(): END");
  }

  private void useDefaultLocation()
  {
    // Does nothing once accessSetLocationReady has set the flag, so a location that arrived in
    // time is not followed by a null report.
    if (!this.locationReady)
      sendLocation(null);
  }

  private void startLocating()
  {
    requestLocation();
  }

  /**
   * Offline, shows a toast and returns false, so the pull callback schedules its own message.
   * Online, the refresh only restarts locating.
   */
  private boolean checkNetworkAndLocate()
  {
    boolean ok = true;
    if (NetworkUtil.isNetworkAvailable(this.activity)) {
      startLocating();
    } else {
      ok = false;
      showToast(1, 2131366013);
    }
    return ok;
  }

  /**
   * With canceled true, the list is reloaded from the PublicAccountDataManager; with false, only
   * the display state is updated from the current list. The adapter is built on the first call and
   * notified on each call.
   */
  private void refreshAccounts(boolean canceled)
  {
    if (canceled) {
      if ((this.accounts == null) || (this.accounts.size() <= 0));
      this.accounts = ((PublicAccountDataManager)this.app.getManager(55)).getAccountList();
    }
    // A null or empty list keeps the progress bar up. A later call that finds accounts hides it,
    // and so can accessHideProgressBar.
    if ((this.accounts == null) || ((this.accounts != null) && (this.accounts.size() == 0))) {
      showProgressBar();
    } else {
      if (QLog.isColorLevel()) {
    	// Time since onInit, logged only with color-level logging.
    	long canceled2 = System.currentTimeMillis() - this.startTime;
        QLog.i("PublicView", 2, "PublicView onCreate used(milliseconds):" + canceled2);
      }
      hideProgressBar();
    }
    if (this.adapter == null) {
    	PublicAccountAdapter localPublicAccountAdapter = new PublicAccountAdapter(this, this.activity, this.app, this.listView);
    	adapter = localPublicAccountAdapter;
    }
    this.adapter.notifyDataSetChanged();
  }

  @Override
  public void onHeaderPartlyVisible(int headerViewsCount, View p_header, ListView parent)
  {
      // Partly visible shows the pull prompt; the fully visible callback below switches to the
      // release prompt.
      this.refreshHeader.showPullToRefresh(0L);
  }

  @Override
  public void onHeaderFullyVisible(int headerViewsCount, View p_header, ListView parent)
  {
      this.refreshHeader.showReleaseToRefresh(0L);
  }

  @Override
  public boolean onHeaderReleasedFullyVisible(int headerViewsCount, View p_header, ListView parent)
  {
      this.refreshHeader.showRefreshing(0L);

      // Offline, message 2 goes to the handler after 1000 ms. Online, nothing is scheduled here.
      boolean ret = checkNetworkAndLocate();
      if (!ret) {
        this.handler.sendEmptyMessageDelayed(2, 1000L);
      }
      return true;
  }

  @Override
  public void onHeaderReleasedPartlyVisible(int headerViewsCount, View p_header, ListView parent)
  {
  }

  private void showToast(int type, int strResId)
  {
    // Shows the toast only while the activity is resumed, placed using the title bar height, so a
    // call from a paused page shows nothing.
    if (((AppActivity)this.activity).isResume())
      QQToast.makeText(this.activity, type, getResources().getString(strResId), 0).show(((BaseActivity)this.activity).getTitleBarHeight());
  }

 }
