/*
 * Builds the search screen in doOnCreate: finds the three views, then asks the subclass for its
 * results fragment and installs it synchronously, so the fragment's views exist once doOnCreate
 * returns. Each keyword passed to onKeywordChanged goes straight to that fragment's setKeyword.
 */
package com.tencent.mobileqq.activity.contact.addcontact;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import com.tencent.mobileqq.app.BaseActivity;
import com.tencent.qim.R;

/**
 * A search screen: a search box with back and cancel buttons over the fragment createFragment
 * gives, which the typed keyword is handed to.
 */
public abstract class SearchBaseActivity
  extends BaseActivity
{
  protected TextView backButton;
  protected TextView cancelButton;
  public EditText searchEdit;
  protected SearchBaseFragment fragment;

  protected abstract SearchBaseFragment createFragment();

  @Override
  protected boolean doOnCreate(Bundle savedInstanceState)
  {
    super.doOnCreate(savedInstanceState);
    setContentView(R.layout.search_base_activity);
    initViews();
    // Runs after initViews, so a subclass's createFragment can already use the found views.
    this.fragment = createFragment();
    getSupportFragmentManager().beginTransaction().replace(R.id.search_fragment_container, this.fragment).commitNow();
    return true;
  }

  protected void initViews()
  {
    this.backButton = (TextView)findViewById(R.id.search_back);
    this.cancelButton = (TextView)findViewById(R.id.search_cancel);
    this.searchEdit = (EditText)findViewById(R.id.search_edit);
  }

  /** The fragment searches for keyword (empty: clears the results). */
  public void onKeywordChanged(String keyword)
  {
    // Calls that arrive before doOnCreate has set fragment are dropped.
    if (this.fragment != null) {
      this.fragment.setKeyword(keyword);
    }
  }
}
