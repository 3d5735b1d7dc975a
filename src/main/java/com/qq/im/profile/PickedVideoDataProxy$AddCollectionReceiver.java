/*
 * Turns each add-theme result event into a listener callback for the proxy that issued the
 * request. The proxy's pending request table pairs the result with its request, and the listener
 * is read through the proxy's weak reference. After reporting, a new list fetch is requested so
 * GetCollectionReceiver can refill the cache.
 */
package com.qq.im.profile;

import com.qq.im.profile.collection.data.CollectionEvent$AddThemeResult;
import com.tencent.biz.qqstory.base.ErrorMessage;
import com.tribe.async.dispatch.Dispatcher;
import com.tribe.async.dispatch.IEventReceiver;
import com.tribe.async.dispatch.QQUIEventReceiver;

public class PickedVideoDataProxy$AddCollectionReceiver
  extends QQUIEventReceiver
{
  final PickedVideoDataProxy owner;
  
  /**
   * The first argument is the proxy whose state is read. The second goes to the base receiver and
   * comes back as the first onEvent argument. init passes the same proxy for both.
   */
  public PickedVideoDataProxy$AddCollectionReceiver(PickedVideoDataProxy paramPickedVideoDataProxy2, PickedVideoDataProxy paramPickedVideoDataProxy3)
  {
    super(paramPickedVideoDataProxy3);
    this.owner = paramPickedVideoDataProxy2;
  }
  
  @Override
  public Class acceptEventClass()
  {
    return CollectionEvent$AddThemeResult.class;
  }
  
  public void handleAddResult(PickedVideoDataProxy paramPickedVideoDataProxy, CollectionEvent$AddThemeResult paramAddThemeResult)
  {
    if (paramAddThemeResult == null) {
      return;
    }
    // Any add result, matched or not, marks the cache stale, so updateCollection returns -1 until
    // the next successful fetch.
    this.owner.loaded = false;
    PickedVideoDataProxy$RequestParam localRequestParam = this.owner.takeRequestParam(paramAddThemeResult.requestId);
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
    // Code 0 means success. On failure the code starts at 1 and is replaced by the server's code
    // when an error message is attached. For example, 10009 gives that code and its tip, while no
    // error message leaves 1 with the tip from getErrorTip(1, null).
    int j = 1;
    if (paramAddThemeResult.success) {
      j = 0;
    }
    String str = null;
    if (j != 0)
    {
      ErrorMessage localErrorMessage = paramAddThemeResult.errorMessage;
      String errorMsg = null;
      if (localErrorMessage != null)
      {
        j = localErrorMessage.errorCode;
        errorMsg = localErrorMessage.errorMsg;
      }
      str = this.owner.getErrorTip(j, errorMsg);
    }
    // A new theme's id is reported only on success and failures report -1. The last argument is
    // the string that addCollection stored in the request's uin field.
    int i = paramAddThemeResult.success ? paramAddThemeResult.themeId : -1;
    localListener.onAddResult(localRequestParam.requestId, j, str, i, localRequestParam.uin);
    this.owner.getCollections(true);
  }
  
  @Override
  public void onEvent(IEventReceiver paramIEventReceiver, Dispatcher.Dispatchable paramDispatchable)
  {
    handleAddResult((PickedVideoDataProxy)paramIEventReceiver, (CollectionEvent$AddThemeResult)paramDispatchable);
  }
}
