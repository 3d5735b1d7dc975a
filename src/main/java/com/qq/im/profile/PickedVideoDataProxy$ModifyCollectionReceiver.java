/*
 * Reports modify-theme results to the listener of the proxy that issued them, then requests a new
 * theme-list fetch. The result is paired with its stored request through the proxy's pending
 * table. That entry also carries the transId which onDistiVideoResult attaches when the modify
 * began in updateCollection.
 */
package com.qq.im.profile;

import com.qq.im.profile.collection.data.CollectionEvent$ModifyThemeResult;
import com.tencent.biz.qqstory.base.ErrorMessage;
import com.tencent.qphone.base.util.QLog;
import com.tribe.async.dispatch.Dispatcher;
import com.tribe.async.dispatch.IEventReceiver;
import com.tribe.async.dispatch.QQUIEventReceiver;

public class PickedVideoDataProxy$ModifyCollectionReceiver
  extends QQUIEventReceiver
{
  final PickedVideoDataProxy owner;
  
  public PickedVideoDataProxy$ModifyCollectionReceiver(PickedVideoDataProxy paramPickedVideoDataProxy2, PickedVideoDataProxy paramPickedVideoDataProxy3)
  {
    super(paramPickedVideoDataProxy3);
    this.owner = paramPickedVideoDataProxy2;
  }
  
  @Override
  public Class acceptEventClass()
  {
    return CollectionEvent$ModifyThemeResult.class;
  }
  
  public void handleModifyResult(PickedVideoDataProxy paramPickedVideoDataProxy, CollectionEvent$ModifyThemeResult paramModifyThemeResult)
  {
    if (paramModifyThemeResult == null) {
      return;
    }
    // The cache is marked stale before matching, so even an unmatched result makes
    // updateCollection wait for the next successful fetch.
    this.owner.loaded = false;
    PickedVideoDataProxy$RequestParam localRequestParam = this.owner.takeRequestParam(paramModifyThemeResult.requestId);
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
    // The code is 0 on success. On failure it is 1, or the server's code when an error message is
    // attached, and getErrorTip chooses the tip.
    int j = 1;
    if (paramModifyThemeResult.success) {
      j = 0;
    }
    String str = null;
    if (j != 0)
    {
      ErrorMessage localErrorMessage = paramModifyThemeResult.errorMessage;
      String errorMsg = null;
      if (localErrorMessage != null)
      {
        j = localErrorMessage.errorCode;
        errorMsg = localErrorMessage.errorMsg;
      }
      str = this.owner.getErrorTip(j, errorMsg);
    }
    if (QLog.isColorLevel()) {
      QLog.d(TAG, 2, "onModifyResult, transid:" + localRequestParam.transId + " requestId:" + localRequestParam.requestId);
    }
    // Requests that went through the video diff report the caller's original id.
    long l;
    // Example: updateCollection hands its caller id 3, the background task calls back,
    // modifyCollection gets request id 57 and transId becomes 3, so the listener is told 3. A
    // direct modifyCollection keeps transId at -1 and reports its own request id.
    if (localRequestParam.transId >= 0L) {
      l = localRequestParam.transId;
    } else {
      l = localRequestParam.requestId;
    }
    localListener.onModifyResult(l, j, str, localRequestParam.themeId, localRequestParam.extra);
    this.owner.getCollections(true);
  }
  
  @Override
  public void onEvent(IEventReceiver paramIEventReceiver, Dispatcher.Dispatchable paramDispatchable)
  {
    handleModifyResult((PickedVideoDataProxy)paramIEventReceiver, (CollectionEvent$ModifyThemeResult)paramDispatchable);
  }
}
