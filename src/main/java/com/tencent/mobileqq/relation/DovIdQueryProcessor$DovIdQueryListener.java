/*
 * Callback for a single dovid lookup: the success flag, a result code and the queried id.
 */
package com.tencent.mobileqq.relation;

public abstract interface DovIdQueryProcessor$DovIdQueryListener
{
  public abstract void onQueryResult(boolean paramBoolean, int paramInt, String paramString);
}
