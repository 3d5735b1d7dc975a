/*
 * Refreshes the proxy's cached theme list from a theme-list result and tells the listener. Unlike
 * the other receivers it does not use the request table. A result is accepted only when its uid
 * equals the proxy's uin, so results for other users are dropped. It is the only place that sets
 * the proxy's loaded flag to true.
 */
package com.qq.im.profile;

import android.text.TextUtils;

import com.qq.im.profile.collection.data.CollectionEvent$GetThemeListResult;
import com.tencent.biz.qqstory.base.ErrorMessage;
import com.tribe.async.dispatch.Dispatcher;
import com.tribe.async.dispatch.IEventReceiver;
import com.tribe.async.dispatch.QQUIEventReceiver;

public class PickedVideoDataProxy$GetCollectionReceiver
  extends QQUIEventReceiver
{
  final PickedVideoDataProxy owner;
  
  public PickedVideoDataProxy$GetCollectionReceiver(PickedVideoDataProxy paramPickedVideoDataProxy2, PickedVideoDataProxy paramPickedVideoDataProxy3)
  {
    super(paramPickedVideoDataProxy3);
    this.owner = paramPickedVideoDataProxy2;
  }
  
  @Override
  public Class acceptEventClass()
  {
    return CollectionEvent$GetThemeListResult.class;
  }
  
  public void handleGetResult(PickedVideoDataProxy paramPickedVideoDataProxy, CollectionEvent$GetThemeListResult paramGetThemeListResult)
  {
    // With no uin set, every result is dropped here.
    if ((paramGetThemeListResult == null) || (TextUtils.isEmpty(this.owner.uin)) || (!this.owner.uin.equals(paramGetThemeListResult.uid))) {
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
    int i = 1;
    if (paramGetThemeListResult.success) {
      i = 0;
    }
    String str = null;
    if (i != 0)
    {
      ErrorMessage localErrorMessage = paramGetThemeListResult.errorMessage;
      String errorMsg = null;
      if (localErrorMessage != null)
      {
        i = localErrorMessage.errorCode;
        errorMsg = localErrorMessage.errorMsg;
      }
      str = this.owner.getErrorTip(i, errorMsg);
    }
    // On success the list is replaced wholesale. On failure the old contents and the loaded flag
    // are kept.
    if (paramGetThemeListResult.success)
    {
      this.owner.collections.clear();
      this.owner.collections.addAll(paramGetThemeListResult.themeList);
      this.owner.loaded = true;
    }
    // The listener receives the proxy's own list object, not a copy, so later refreshes change
    // what it holds.
    localListener.onCollectionsLoaded(i, str, this.owner.collections);
  }
  
  @Override
  public void onEvent(IEventReceiver paramIEventReceiver, Dispatcher.Dispatchable paramDispatchable)
  {
    handleGetResult((PickedVideoDataProxy)paramIEventReceiver, (CollectionEvent$GetThemeListResult)paramDispatchable);
  }
}
