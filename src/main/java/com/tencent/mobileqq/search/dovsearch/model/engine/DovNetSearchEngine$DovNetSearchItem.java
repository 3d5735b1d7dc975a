/*
 * Carries one network search result for display, with contact identifiers and names, a match
 * degree taken from hitType, and a readable dump of its fields.
 */
package com.tencent.mobileqq.search.dovsearch.model.engine;

import com.tencent.mobileqq.search.dovsearch.common.SearchItem;

public class DovNetSearchEngine$DovNetSearchItem
  extends SearchItem
{
  public int hitType;
  public int rank;
  public String dovId;
  public String mobilePhone;
  public String nick;
  public String qqUin;
  public String remark;
  
  public DovNetSearchEngine$DovNetSearchItem(String paramString1, String paramString2)
  {
    super(paramString1, paramString2);
  }
  
  /**
   * Negates hitType, so a smaller hitType gives a larger degree: hitType 1 yields -1, which
   * exceeds the -3 from hitType 3.
   */
  @Override
  public long getMatchDegree()
  {
    return -this.hitType;
  }
  
  /**
   * Prints nick, dovId, mobilePhone, qqUin and hitType, then the inherited mType, mKeywords and
   * mUin; rank and remark are left out.
   */
  @Override
  public String toString()
  {
    StringBuilder localStringBuilder = new StringBuilder();
    localStringBuilder.append("DovNetSearchItem{nick='");
    localStringBuilder.append(this.nick);
    localStringBuilder.append('\'');
    localStringBuilder.append(", dovId='");
    localStringBuilder.append(this.dovId);
    localStringBuilder.append('\'');
    localStringBuilder.append(", mobilePhone='");
    localStringBuilder.append(this.mobilePhone);
    localStringBuilder.append('\'');
    localStringBuilder.append(", qqUin='");
    localStringBuilder.append(this.qqUin);
    localStringBuilder.append('\'');
    localStringBuilder.append(", hitType=");
    localStringBuilder.append(this.hitType);
    localStringBuilder.append(", mType=");
    localStringBuilder.append(this.mType);
    localStringBuilder.append(", mKeywords='");
    localStringBuilder.append(this.mKeywords);
    localStringBuilder.append('\'');
    localStringBuilder.append(", mUin='");
    localStringBuilder.append(this.mUin);
    localStringBuilder.append('\'');
    localStringBuilder.append('}');
    return localStringBuilder.toString();
  }
}
