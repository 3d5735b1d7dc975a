/*
 * Routes each business update to a callback by its type code, unpacking Object[] payloads by
 * position. Every callback is empty here, so only overriding methods do any work. Malformed
 * payloads mostly reach the callback as failure with null arguments and result code 3000.
 */
package com.qq.im.follow;

import com.tencent.mobileqq.app.BusinessObserver;
import com.tencent.qphone.base.util.QLog;

import java.util.ArrayList;
import java.util.List;

public class FollowObserver
  implements BusinessObserver
{
  /**
   * Types 1 and 10 silently ignore a payload that is not an array, and unknown types are ignored.
   * Array elements are cast without checks, so an element of the wrong type throws
   * ClassCastException.
   */
  @Override
  public void onUpdate(int paramInt, boolean paramBoolean, Object paramObject)
  {
    if (QLog.isColorLevel()) {
      QLog.d("FollowObserver", 2, "onUpdate type: " + paramInt + ", isSuccess: " + paramBoolean);
    }
    switch (paramInt)
    {
    default: 
      return;
    case 1: 
      if ((paramObject instanceof Object[]))
      {
        Object[] args = (Object[])paramObject;
        onFollowListRequested(paramBoolean, (String)args[0], ((Integer)args[1]).intValue(), (List)args[2]);
      }
      break;
    case 2: 
      // Casts the payload directly, so a null payload reaches the callback as null.
      onFollowListFetched(paramBoolean, (ArrayList)paramObject);
      return;
    case 3: 
      if ((paramObject instanceof Object[]))
      {
        Object[] args = (Object[])paramObject;
        List deletedList = (List)args[0];
        int resultCode = ((Integer)args[1]).intValue();
        // A null deleted list forces success to false, while the server's result code is kept.
        if (deletedList != null)
        {
          onFollowProfilesDeleted(paramBoolean, deletedList, resultCode);
          return;
        }
        onFollowProfilesDeleted(false, deletedList, resultCode);
        return;
      }
      onFollowProfilesDeleted(false, null, 3000);
      return;
    case 4: 
      if ((paramObject instanceof Object[]))
      {
        Object[] args = (Object[])paramObject;
        List statusList = (List)args[0];
        Object extra = args[1];
        int resultCode = ((Integer)args[2]).intValue();
        // A null or empty status list forces failure and drops the list, while the extra value and
        // result code still pass through.
        if ((statusList != null) && (!statusList.isEmpty()))
        {
          onFollowStatusQueried(paramBoolean, statusList, extra, resultCode);
          return;
        }
        onFollowStatusQueried(false, null, extra, resultCode);
        return;
      }
      onFollowStatusQueried(false, null, null, 3000);
      return;
    case 5: 
      if ((paramObject instanceof Object[]))
      {
        Object[] args = (Object[])paramObject;
        onFollowProfilesSaved(paramBoolean, (List)args[0], (List)args[1]);
        return;
      }
      onFollowProfilesSaved(false, (List)null, (List)null);
      return;
    case 6: 
      if ((paramObject instanceof Object[]))
      {
        Object[] args = (Object[])paramObject;
        onCareStatusChanged(paramBoolean, (List)args[0], (List)args[1]);
        return;
      }
      onCareStatusChanged(false, null, null);
      return;
    case 7: 
      if ((paramObject instanceof Object[]))
      {
        Object[] args = (Object[])paramObject;
        onRecommendLoaded(paramBoolean, (List)args[0], (List)args[1], args[2]);
        return;
      }
      onRecommendLoaded(false, null, null, null);
      return;
    case 8: 
      onContactsSynced(paramBoolean);
      return;
    case 9: 
      onFollowCountChanged(paramBoolean);
      return;
    case 10: 
      if ((paramObject instanceof Object[]))
      {
        Object[] args = (Object[])paramObject;
        onFollowListChanged(paramBoolean, (String)args[0], (List)args[1]);
        return;
      }
      break;
    case 11: 
      // Casts the payload to List without checking it first.
      onRecommendListFetched(paramBoolean, (List)paramObject);
    }
  }
  
  public void onFollowListRequested(boolean paramBoolean, String paramString, int paramInt, List paramList) {}
  
  public void onFollowListFetched(boolean paramBoolean, ArrayList paramArrayList) {}
  
  public void onFollowProfilesDeleted(boolean paramBoolean, List paramList, int paramInt) {}
  
  public void onFollowStatusQueried(boolean paramBoolean, List paramList, Object paramObject, int paramInt) {}
  
  public void onFollowProfilesSaved(boolean paramBoolean, List paramList1, List paramList2) {}
  
  public void onCareStatusChanged(boolean paramBoolean, List paramList1, List paramList2) {}
  
  public void onRecommendLoaded(boolean paramBoolean, List paramList1, List paramList2, Object paramObject) {}
  
  public void onContactsSynced(boolean paramBoolean) {}
  
  public void onFollowCountChanged(boolean paramBoolean) {}
  
  public void onFollowListChanged(boolean paramBoolean, String paramString, List paramList) {}
  
  public void onRecommendListFetched(boolean paramBoolean, List paramList) {}
}
