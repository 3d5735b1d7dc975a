/*
 * Event receiver bound to a StoryNickTextView that accepts only
 * GetUserInfoHandler$UpdateUserInfoEvent. On a successful event it asks the view to refresh its
 * nickname, and it ignores failed events; the view registers it on attach and unregisters it on
 * detach.
 */
package com.tencent.biz.qqstory.view.widget;

import com.tencent.biz.qqstory.network.handler.GetUserInfoHandler$UpdateUserInfoEvent;
import com.tencent.biz.qqstory.support.logging.SLog;
import com.tribe.async.dispatch.Dispatcher;
import com.tribe.async.dispatch.IEventReceiver;
import com.tribe.async.dispatch.QQUIEventReceiver;

public class StoryNickTextView$GetUserInfoReceiver extends QQUIEventReceiver {
   public StoryNickTextView$GetUserInfoReceiver(StoryNickTextView view) {
      super(view);
   }

   public void handleUserInfoUpdate(StoryNickTextView view, GetUserInfoHandler$UpdateUserInfoEvent event) {
      if(event.errorInfo.isSuccess()) {
         SLog.info(this.TAG, "receive user info update event. event : %s.", event);
         view.refreshDisplayNick();
      }
   }

   @Override
   public Class acceptEventClass() {
      return GetUserInfoHandler$UpdateUserInfoEvent.class;
   }

   @Override
   public void onEvent(IEventReceiver receiver, Dispatcher.Dispatchable dispatchable) {
      // The dispatcher hands back the view given to the constructor as the receiver, so both casts
      // match the registered types.
      this.handleUserInfoUpdate((StoryNickTextView)receiver, (GetUserInfoHandler$UpdateUserInfoEvent)dispatchable);
   }
}
