/*
 * Callbacks through which the proxy reports each theme request's outcome and each list load; the
 * error code is 0 on success, otherwise 1 or a server code, paired with a tip.
 */
package com.qq.im.profile;

import java.util.List;

public abstract interface PickedVideoDataProxy$PickedVideoDataProxyListener
{
  public abstract void onAddResult(long paramLong, int paramInt1, String paramString1, int paramInt2, String paramString2);
  
  public abstract void onCollectionsLoaded(int paramInt, String paramString, List paramList);
  
  public abstract void onDeleteResult(long paramLong, int paramInt1, String paramString1, int paramInt2, Object paramObject);
  
  public abstract void onModifyResult(long paramLong, int paramInt1, String paramString1, int paramInt2, Object paramObject);
}
