/*
 * Receives business callbacks for dovid operations and routes each one to a typed hook. onReceive
 * picks the hook by type code, 1 to 4, and unpacks that hook's arguments from the Bundle. The
 * hooks are empty here, so a subclass overrides only the ones it needs.
 */
package com.tencent.mobileqq.relation;

import android.os.Bundle;

import java.util.HashMap;

import mqq.observer.BusinessObserver;

public class DovIdObserver
  implements BusinessObserver
{
  public void onDovIdBound(boolean paramBoolean, String paramString) {}
  
  public void onDovIdQueryResult(boolean paramBoolean, HashMap paramHashMap) {}
  
  public void onDovIdUnbound(boolean paramBoolean, String paramString) {}
  
  public void onDovIdsReceived(boolean paramBoolean, int paramInt, String[] paramArrayOfString) {}
  
  /**
   * Type codes 1 to 4 map to list received, query result, bound and unbound; any other code is
   * ignored. Codes 1 and 2 read "error_code", "dovids" and "dovid_query_result", while codes 3 and
   * 4 both read "dovid".
   */
  public void onReceive(int paramInt, boolean paramBoolean, Bundle paramBundle)
  {
    switch (paramInt)
    {
    default: 
      return;
    case 1: 
      onDovIdsReceived(paramBoolean, paramBundle.getInt("error_code"), paramBundle.getStringArray("dovids"));
      return;
    case 2: 
      onDovIdQueryResult(paramBoolean, (HashMap)paramBundle.getSerializable("dovid_query_result"));
      return;
    case 3: 
      onDovIdBound(paramBoolean, paramBundle.getString("dovid"));
      return;
    case 4: 
      onDovIdUnbound(paramBoolean, paramBundle.getString("dovid"));
    }
  }
}
