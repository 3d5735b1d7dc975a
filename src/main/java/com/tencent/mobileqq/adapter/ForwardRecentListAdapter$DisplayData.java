/*
 * Per-row data for the recent list: resolved name, source record, uin and face type.
 */
package com.tencent.mobileqq.adapter;

import com.tencent.mobileqq.data.RecentUser;

public class ForwardRecentListAdapter$DisplayData
{
  String displayName;
  public RecentUser user;
  String uin;
  int viewType;
}
