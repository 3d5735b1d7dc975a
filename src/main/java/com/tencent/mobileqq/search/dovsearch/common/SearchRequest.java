/*
 * Carries one search: a keyword, the type numbers to search, an optional Bundle and a flag that
 * lets an engine skip its queue. It crosses process boundaries as a Parcelable, and shouldSearch
 * decides which types SearchRespond creates lists for.
 */
package com.tencent.mobileqq.search.dovsearch.common;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import unnamed.SearchRequestCreator;

public class SearchRequest
  implements Parcelable
{
  public static final Parcelable.Creator CREATOR = new SearchRequestCreator();
  /**
   * shouldSearch treats a null or empty set as every type.
   */
  public Set<Integer> typesToSearch = new HashSet();
  public String keyword;
  public Bundle extra;
  /**
   * When true and the engine is ready, BaseSearchEngine runs this request at once instead of
   * queuing it.
   */
  public boolean noSchedule = false;
  /**
   * Taken from System.nanoTime, so it only means something relative to other nanoTime readings.
   */
  public long createTime;
  
  public SearchRequest(String paramString)
  {
    this(paramString, null, null);
  }
  
  /**
   * A null list selects all nine types 0 to 8, while an empty list stays empty, which shouldSearch
   * also reads as every type.
   */
  public SearchRequest(String paramString, Bundle paramBundle, List<Integer> paramList)
  {
    if (paramList != null) {
      this.typesToSearch.addAll(paramList);
    } else {
      for (int i = 0; i < 9; i++) {
        this.typesToSearch.add(Integer.valueOf(i));
      }
    }
    this.keyword = paramString;
    this.extra = paramBundle;
    this.createTime = System.nanoTime();
  }
  
  public SearchRequest(Parcel paramParcel)
  {
    // Reads fields in the order writeToParcel writes them: type list, keyword, bundle, then the
    // flag as 1 or 0.
    this.typesToSearch = new HashSet(paramParcel.readArrayList(Integer.class.getClassLoader()));
    this.keyword = paramParcel.readString();
    this.extra = paramParcel.readBundle(getClass().getClassLoader());
    boolean bool = false;
    if (paramParcel.readInt() == 1) {
      bool = true;
    }
    this.noSchedule = bool;
  }
  
  public int describeContents()
  {
    return 0;
  }
  
  public boolean shouldSearch(int paramInt)
  {
    Set localSet = this.typesToSearch;
    // Example: types {4, 5} give true for 4 and false for 3, and an empty set gives true for any
    // type.
    return (localSet == null) || (localSet.isEmpty()) || (this.typesToSearch.contains(Integer.valueOf(paramInt)));
  }
  
  public String toString()
  {
    StringBuilder localStringBuilder = new StringBuilder();
    localStringBuilder.append("SearchRequest{typeToSearch=");
    localStringBuilder.append(this.typesToSearch);
    localStringBuilder.append(", keyword='");
    localStringBuilder.append(this.keyword);
    localStringBuilder.append('\'');
    localStringBuilder.append(", noSchedule=");
    localStringBuilder.append(this.noSchedule);
    localStringBuilder.append(", extra=");
    localStringBuilder.append(this.extra);
    localStringBuilder.append('}');
    return localStringBuilder.toString();
  }
  
  public void writeToParcel(Parcel paramParcel, int paramInt)
  {
    paramParcel.writeList(new ArrayList(this.typesToSearch));
    paramParcel.writeString(this.keyword);
    paramParcel.writeBundle(this.extra);
    paramParcel.writeInt(this.noSchedule ? 1 : 0);
  }
}
