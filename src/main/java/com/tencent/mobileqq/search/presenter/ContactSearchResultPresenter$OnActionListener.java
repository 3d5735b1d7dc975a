/*
 * Callback invoked with the view when a contact search result is actioned.
 */
package com.tencent.mobileqq.search.presenter;

import android.view.View;

public abstract interface ContactSearchResultPresenter$OnActionListener
{
  public abstract void onAction(View paramView);
}
