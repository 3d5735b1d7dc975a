/*
 * Callback the adapter fires after a tap adds or removes a selection.
 */
package com.qq.im.profile.collection.ui;

public abstract interface CollectionAdapter$CheckStateListener
{
  public abstract void onCheckStateChanged();
}
