/*
 * Holder of public fields for one account-search response: contact and group item lists, a hotword
 * record, paging values, a result type and a title.
 */
package com.tencent.mobileqq.activity.contact.addcontact;

import com.tencent.pb.addcontacts.AccountSearchPb$hotwordrecord;

import java.util.List;

public class SearchResult
{
  public List contactItems;
  public AccountSearchPb$hotwordrecord hotwordRecord;
  public List items;
  public boolean hasMore;
  public int offset;
  public int pageIndex;
  public int resultType;
  public List groupItems;
  public String title;
  
  public SearchResult() {}
}
