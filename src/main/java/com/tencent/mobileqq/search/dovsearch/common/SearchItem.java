/*
 * Base search hit holding a uin and the keyword. The constructor turns a null uin into an empty
 * string, and getMatchDegree returns Long.MIN_VALUE, the no-match score, unless a subclass
 * overrides it.
 */
package com.tencent.mobileqq.search.dovsearch.common;

public class SearchItem
{
  public static final SearchItem EMPTY = new SearchItem("", "");
  public int mType = 0;
  public String mUin;
  public String mKeywords;
  
  public SearchItem(String paramString1, String paramString2)
  {
    this.mUin = paramString1;
    this.mKeywords = paramString2;
    if (this.mUin == null) {
      this.mUin = "";
    }
  }
  
  public long getMatchDegree()
  {
    return -9223372036854775808L;
  }
  
  public String getKeywords()
  {
    return this.mKeywords;
  }
  
  public final String getUin()
  {
    return this.mUin;
  }
}
