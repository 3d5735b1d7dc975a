/*
 * One row per uin, since that column is unique; time is a plain stored long and nothing here
 * orders by it.
 */
package com.tencent.mobileqq.data;

import com.tencent.mobileqq.persistence.Entity;
import com.tencent.mobileqq.persistence.unique;

/** A contact opened from a search result, kept so the search screen lists it before a keyword is typed. */
public class SearchHistory
  extends Entity
{
  @unique
  public String uin;
  public String displayName;
  public long time;
}
