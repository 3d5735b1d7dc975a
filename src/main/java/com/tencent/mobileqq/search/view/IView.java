/*
 * The common base of the search row and group types, each of which gives back its root view.
 */
package com.tencent.mobileqq.search.view;

import android.view.View;

/** The view of a search row or group. */
public interface IView
{
  public abstract View getView();
}
