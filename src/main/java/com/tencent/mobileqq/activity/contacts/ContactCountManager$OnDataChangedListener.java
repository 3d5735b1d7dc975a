/*
 * Carries no data: a listener rereads the counts from ContactCountManager itself.
 */
package com.tencent.mobileqq.activity.contacts;

/** Told when the contact counts (the unread fans shown as the contacts badge) change. */
public interface ContactCountManager$OnDataChangedListener
{
  void onDataChanged();
}
