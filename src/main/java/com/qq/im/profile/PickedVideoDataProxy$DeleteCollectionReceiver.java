/*
 * Reports delete-theme results to the listener of the proxy that issued them, then requests a new
 * theme-list fetch. Results are matched through the proxy's pending request table. A result whose
 * id the proxy does not hold gives no callback, but it still marks the cached list stale.
 */
package com.qq.im.profile;

import com.qq.im.profile.collection.data.CollectionEvent$DelThemeResult;
import com.tencent.biz.qqstory.base.ErrorMessage;
import com.tribe.async.dispatch.Dispatcher;
import com.tribe.async.dispatch.IEventReceiver;
import com.tribe.async.dispatch.QQUIEventReceiver;

public class PickedVideoDataProxy$DeleteCollectionReceiver
  extends QQUIEventReceiver
{
  final PickedVideoDataProxy owner;
  
  public PickedVideoDataProxy$DeleteCollectionReceiver(PickedVideoDataProxy paramPickedVideoDataProxy2, PickedVideoDataProxy paramPickedVideoDataProxy3)
  {
    super(paramPickedVideoDataProxy3);
    this.owner = paramPickedVideoDataProxy2;
  }
  
  @Override
  public Class acceptEventClass()
  {
    return CollectionEvent$DelThemeResult.class;
  }
  
  public void handleDeleteResult(PickedVideoDataProxy paramPickedVideoDataProxy, CollectionEvent$DelThemeResult paramDelThemeResult)
  {
    if (paramDelThemeResult == null) {
      return;
    }
    this.owner.loaded = false;
    // takeRequestParam removes the entry, so a second result with the same id finds nothing and
    // returns here.
    PickedVideoDataProxy$RequestParam localRequestParam = this.owner.takeRequestParam(paramDelThemeResult.requestId);
    if (localRequestParam == null) {
      return;
    }
    PickedVideoDataProxy$PickedVideoDataProxyListener localListener;
    if (this.owner.listenerRef != null) {
      localListener = (PickedVideoDataProxy$PickedVideoDataProxyListener)this.owner.listenerRef.get();
    } else {
      localListener = null;
    }
    if (localListener == null) {
      return;
    }
    // Same code scheme as add: 0 on success, else the attached server code, or 1 when the event
    // carries no error message.
    int j = 1;
    if (paramDelThemeResult.success) {
      j = 0;
    }
    String str = null;
    if (j != 0)
    {
      ErrorMessage localErrorMessage = paramDelThemeResult.errorMessage;
      String errorMsg = null;
      if (localErrorMessage != null)
      {
        j = localErrorMessage.errorCode;
        errorMsg = localErrorMessage.errorMsg;
      }
      str = this.owner.getErrorTip(j, errorMsg);
    }
    // The theme id comes from the stored request rather than the event. So the listener learns
    // which theme deleteCollection was asked to remove, together with the caller's extra object.
    int i = localRequestParam.themeId;
    localListener.onDeleteResult(localRequestParam.requestId, j, str, i, localRequestParam.extra);
    this.owner.getCollections(true);
  }
  
  @Override
  public void onEvent(IEventReceiver paramIEventReceiver, Dispatcher.Dispatchable paramDispatchable)
  {
    handleDeleteResult((PickedVideoDataProxy)paramIEventReceiver, (CollectionEvent$DelThemeResult)paramDispatchable);
  }
}
