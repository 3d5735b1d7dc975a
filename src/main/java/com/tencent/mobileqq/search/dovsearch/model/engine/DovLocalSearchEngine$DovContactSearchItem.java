/*
 * Search hit for one friend or phone contact, filled in by DovLocalSearchEngine.addMatchedItem
 * with display fields, the type that matched and its score. Equality and hash use only the uin, so
 * hits for the same uin under different types compare equal.
 */
package com.tencent.mobileqq.search.dovsearch.model.engine;

import com.tencent.mobileqq.search.dovsearch.common.SearchItem;

public class DovLocalSearchEngine$DovContactSearchItem
  extends SearchItem
{
  /**
   * Score from calcMatchDegree; Long.MIN_VALUE means no match.
   */
  public long matchDegree;
  /**
   * Holds the lower-cased field text that matched, not the search keyword.
   */
  public CharSequence lowerKeyword;
  /**
   * Match positions from the primary spelling, or {-1, 0} when the text matched directly.
   */
  public int[] namePositions;
  public int searchType;
  /**
   * Positions from the secondary spelling, or {-1, 0} when an earlier step matched.
   */
  public int[] spellPositions;
  public String nick;
  public String remark;
  public String alias;
  public String dovId;
  public String mobile;
  final DovLocalSearchEngine engine;
  
  public DovLocalSearchEngine$DovContactSearchItem(DovLocalSearchEngine paramEngine, String paramString1, String paramString2)
  {
    super(paramString1, paramString2);
    this.engine = paramEngine;
  }
  
  public long getMatchDegree()
  {
    return this.matchDegree;
  }
  
  public boolean equals(Object paramObject)
  {
    if (this == paramObject) {
      return true;
    }
    // Comparing exact classes keeps a plain SearchItem with the same uin unequal; the base
    // constructor keeps mUin non-null here.
    if ((paramObject != null) && (getClass() == paramObject.getClass())) {
      return this.mUin.equals(((DovLocalSearchEngine$DovContactSearchItem)paramObject).mUin);
    }
    return false;
  }
  
  public int hashCode()
  {
    return this.mUin.hashCode();
  }
  
  public String toString()
  {
    StringBuilder localStringBuilder = new StringBuilder();
    localStringBuilder.append("DovContactSearchItem{nick='");
    localStringBuilder.append(this.nick);
    localStringBuilder.append('\'');
    localStringBuilder.append(", remark='");
    localStringBuilder.append(this.remark);
    localStringBuilder.append('\'');
    localStringBuilder.append(", alias='");
    localStringBuilder.append(this.alias);
    localStringBuilder.append('\'');
    localStringBuilder.append(", dovId='");
    localStringBuilder.append(this.dovId);
    localStringBuilder.append('\'');
    localStringBuilder.append(", mobilePhone='");
    localStringBuilder.append(this.mobile);
    localStringBuilder.append('\'');
    localStringBuilder.append(", matchDegree=");
    localStringBuilder.append(this.matchDegree);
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
