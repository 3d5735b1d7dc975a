/*
 * Friend-search variant of SearchBaseActivity. It supplies SearchQQFriendFragment, and after the
 * base views are built it hides the back button, sets the hint and cancel label, and wires a text
 * watcher, a cancel listener and an idle-time focus handler.
 */
package com.tencent.mobileqq.activity.contact.addcontact;

import android.os.Looper;
import android.view.View;

import unnamed.QQFriendSearchTextWatcher;
import unnamed.QQFriendSearchCancelClickListener;
import unnamed.SearchFocusIdleHandler;

public class SearchQQFriendActivity extends SearchBaseActivity
{
  public SearchQQFriendActivity() {}
  
  @Override
  protected SearchBaseFragment createFragment()
  {
    return new SearchQQFriendFragment();
  }
  
  @Override
  protected void initViews()
  {
    super.initViews();
    backButton.setVisibility(View.GONE);
    searchEdit.setHint("搜索");
    searchEdit.addTextChangedListener(new QQFriendSearchTextWatcher(this));
    String str = getResources().getString(2131365059);
    cancelButton.setText(str);
    cancelButton.setOnClickListener(new QQFriendSearchCancelClickListener(this));
    Looper.myQueue().addIdleHandler(new SearchFocusIdleHandler(this));
  }
  
  @Override
  public void finish()
  {
    super.finish();
    // Passing zero resource ids turns off the window animation on exit.
    overridePendingTransition(0, 0);
  }
}
