/*
 * Strips every non-digit, so "a123" gives "123"; null gives an empty string.
 */
package com.tencent.biz.pubaccount.subscript;

/** Subscription ids: the account uin is the id's number (ids may carry a letter prefix). */
public class SubscriptUtil
{
  public static String getAccountUin(String subscribeId)
  {
    return subscribeId == null ? "" : subscribeId.replaceAll("\\D", "");
  }
}
