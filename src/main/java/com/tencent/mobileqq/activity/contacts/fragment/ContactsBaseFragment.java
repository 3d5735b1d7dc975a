/*
 * Turns the fragment lifecycle into page callbacks: onCreateView builds the content and then
 * registers observers, the first onResume also requests the data, every resume and pause reports
 * visibility, and onDestroyView tears the data down before the view goes.
 */
package com.tencent.mobileqq.activity.contacts.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tencent.mobileqq.app.BaseActivity;
import com.tencent.mobileqq.app.QQAppInterface;

/**
 * Base of the pages of the contacts screen (ContactActivity). A page builds its content in
 * onCreateContentView, registers its observers with the views, asks for its data the first time it
 * is shown, and hears when it becomes visible or hidden; onDestroyData ends it.
 */
public abstract class ContactsBaseFragment
  extends Fragment
{
  public QQAppInterface app;
  private boolean dataRequested;

  @Override
  public void onAttach(Activity activity)
  {
    super.onAttach(activity);
    if ((activity instanceof BaseActivity)) {
      // Outside a BaseActivity, app stays null.
      this.app = ((BaseActivity)activity).app;
    }
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
  {
    View view = onCreateContentView(inflater, savedInstanceState);
    // Observers are added after the content exists, so their callbacks find the views in place.
    addObservers();
    return view;
  }

  @Override
  public void onResume()
  {
    super.onResume();
    // The flag lives on the fragment, not its view, so a page whose view is rebuilt does not
    // request again.
    if (!this.dataRequested)
    {
      this.dataRequested = true;
      requestFansData();
    }
    onFragmentVisible(true);
  }

  @Override
  public void onPause()
  {
    super.onPause();
    onFragmentInvisible(true);
  }

  @Override
  public void onDestroyView()
  {
    // Runs before super, while the page's views still exist.
    onDestroyData();
    super.onDestroyView();
  }

  protected abstract View onCreateContentView(LayoutInflater inflater, Bundle bundle);

  public abstract View getListView();

  public abstract void onFragmentVisible(boolean flag);

  public abstract void onFragmentInvisible(boolean flag);

  public abstract void onDestroyData();

  /** Asks the server for the page's data. */
  public abstract void requestFansData();

  public abstract void onScrollIdle();

  protected abstract void addObservers();

  protected abstract void removeObservers();

  /** The page's tab in the contacts screen (2: fans). */
  public abstract int getTabType();
}
