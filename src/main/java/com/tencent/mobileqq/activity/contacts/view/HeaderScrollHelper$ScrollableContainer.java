/*
 * HeaderScrollHelper fetches this view on every call, so the page may swap it.
 */
package com.tencent.mobileqq.activity.contacts.view;

import android.view.View;

/** A page under HeaderScrollView's header that scrolls on its own (a list, a scroll view). */
public interface HeaderScrollHelper$ScrollableContainer
{
  View getScrollableView();
}
