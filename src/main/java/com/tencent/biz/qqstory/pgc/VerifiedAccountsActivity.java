/*
 * Lists verified accounts in a pull-to-refresh list, filled by search requests sent through the
 * story handler. doOnCreate finds the views, attaches the adapter and the list listeners, and
 * registers the observer that receives search results. It then asks for a first page with no
 * cookie. An optional right-hand link button is built from two config values. Results come back
 * asynchronously through the observer, which must stay registered until onDestroy removes it.
 */
package com.tencent.biz.qqstory.pgc;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.biz.common.util.HttpUtil;
import com.tencent.biz.qqstory.base.QQStoryHandler;
import com.tencent.biz.qqstory.base.QQStoryObserver;
import com.tencent.biz.qqstory.model.StoryConfigManager;
import com.tencent.biz.qqstory.model.SuperManager;
import com.tencent.biz.qqstory.network.pb.qqstory_pgc$SearchType;
import com.tencent.biz.qqstory.pgc.adapter.VerifiedAccountsAdapter;
import com.tencent.biz.qqstory.storyHome.QQStoryBaseActivity;
import com.tencent.biz.qqstory.support.report.StoryReportor;
import com.tencent.biz.qqstory.view.widget.QQStoryPullToRefreshListView;
import com.tencent.mobileqq.pb.ByteStringMicro;
import com.tencent.mobileqq.utils.NetworkUtil;
import com.tencent.qim.R;

import java.util.ArrayList;

import unnamed.VerifiedAccountsItemClickListener;
import unnamed.VerifiedAccountsRefreshListener;
import unnamed.VerifiedAccountsLoadMoreListener;
import unnamed.VerifiedAccountsLinkCallback;
import unnamed.VerifiedAccountsObserver;

public class VerifiedAccountsActivity
  extends QQStoryBaseActivity
{
  public VerifiedAccountsAdapter adapter;
  public LinearLayout emptyLayout;
  public TextView emptyText;
  public QQStoryPullToRefreshListView listView;
  /**
   * Selects how searchAccounts reports missing network: 0 swaps the list for a full-screen empty
   * message, 1 ends a pull-to-refresh as failed, 2 ends a load-more as failed; any other value
   * leaves the UI untouched.
   */
  public int loadState = 0;
  /**
   * One instance is added in doOnCreate and removed in onDestroy, so the same object must be
   * passed to both calls.
   */
  QQStoryObserver observer = new VerifiedAccountsObserver(this);
  public String searchCookie;
  QQStoryHandler storyHandler;
  
  @Override
  protected boolean doOnCreate(Bundle paramBundle)
  {
    super.doOnCreate(paramBundle);
    super.setContentView(R.layout.qqstory_verified_accounts);
    super.setTitle("认证帐号");
    this.storyHandler = ((QQStoryHandler)this.app.getBusinessHandler(98));
    this.app.addObserver(this.observer);
    this.emptyLayout = ((LinearLayout)super.findViewById(R.id.verified_accounts_empty_layout));
    this.emptyText = ((TextView)super.findViewById(R.id.verified_accounts_empty_text));
    this.listView = ((QQStoryPullToRefreshListView)super.findViewById(R.id.verified_accounts_list));
    this.adapter = new VerifiedAccountsAdapter(this, this.app);
    this.listView.setAdapter(this.adapter);
    this.listView.setOnItemClickListener(new VerifiedAccountsItemClickListener(this));
    this.listView.setPullToRefreshListener(new VerifiedAccountsRefreshListener(this));
    this.listView.loadMoreLayout.setOnLoadMoreListener(new VerifiedAccountsLoadMoreListener(this));
    StoryConfigManager localStoryConfigManager = (StoryConfigManager)SuperManager.getInstance().getManager(10);
    String linkText = (String)localStoryConfigManager.getConfig("CertificationLinkText", "");
    String linkUrl = (String)localStoryConfigManager.getConfig("CertificationLinkUrl", "");
    // Both config values default to an empty string, so without config the text is empty and no
    // button is added; a non-empty text alone is not enough, the URL must also pass
    // HttpUtil.isValidUrl.
    if ((!TextUtils.isEmpty(linkText)) && (HttpUtil.isValidUrl(linkUrl))) {
      super.setRightButton(linkText, new VerifiedAccountsLinkCallback(this, linkUrl));
    }
    // Reset to 0 before the first search, so that with no network the first attempt shows the
    // empty message instead of touching the refresh or load-more widgets.
    this.loadState = 0;
    searchAccounts(null);
    StoryReportor.reportEvent("search", "exp_account", 0, 0, new String[0]);
    return true;
  }
  
  /**
   * Returns true once a request is sent and false when the network is down; the accounts
   * themselves arrive later through the observer. The parameter is the start cookie for paging;
   * null or empty is turned into an empty string before being copied as UTF-8.
   */
  public boolean searchAccounts(String paramString)
  {
    if (NetworkUtil.isNetworkAvailable(this))
    {
      if (TextUtils.isEmpty(paramString)) {
        paramString = "";
      }
      ArrayList localArrayList = new ArrayList();
      qqstory_pgc$SearchType localSearchType = new qqstory_pgc$SearchType();
      // Each request carries exactly one SearchType entry, of type 1, asking for at most 10
      // accounts after the given cookie.
      localSearchType.search_type.set(1);
      localSearchType.start_cookie.set(ByteStringMicro.copyFromUtf8(paramString));
      localSearchType.search_count.set(10);
      localArrayList.add(localSearchType);
      this.storyHandler.requestSearch("", localArrayList, true);
      return true;
    }
    if (this.loadState == 0)
    {
      // With no network the list is hidden and the empty layout shows the network-unavailable text
      // with a top drawable.
      this.listView.setVisibility(View.GONE);
      this.emptyLayout.setVisibility(View.VISIBLE);
      this.emptyText.setText("当前网络不可用，请检查你的网络设置");
      this.emptyText.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(2130841497), null, null);
      this.emptyText.setOnClickListener(null);
    }
    else if (this.loadState == 1)
    {
      // false marks the pull-to-refresh as finished without success.
      this.listView.completeRefresh(false);
    }
    else if (this.loadState == 2)
    {
      this.listView.loadMoreLayout.setLoadMoreComplete(false, false);
    }
    return false;
  }
  
  @Override
  protected void onDestroy()
  {
    super.onDestroy();
    // Removing the observer stops the app from delivering search results to this destroyed
    // activity.
    this.app.removeObserver(this.observer);
  }
}
