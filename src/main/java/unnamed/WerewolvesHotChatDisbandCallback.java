/*
 * Handles the response to disbanding a hot chat. It forwards the result to the wrapped callback,
 * if there is one, then removes the chat from the manager's hot chat list and marks it disbanded.
 */
package unnamed;

import com.tencent.mobileqq.app.HotChatManager;
import com.tencent.mobileqq.data.HotChatInfo;
import com.tencent.mobileqq.werewolves.WerewolvesHandler;

import java.util.List;

import tencent.im.oidb.cmd0x8ed.oidb_0x8ed;

public class WerewolvesHotChatDisbandCallback implements WerewolvesHandler.Callback {

  final WerewolvesHandler handler;
  final WerewolvesHandler.Callback callback;
  final HotChatInfo info;

  public WerewolvesHotChatDisbandCallback(WerewolvesHandler paramWerewolvesHandler, WerewolvesHandler.Callback paramCallback, HotChatInfo paramHotChatInfo)
  {
    this.handler = paramWerewolvesHandler;
    this.callback = paramCallback;
    this.info = paramHotChatInfo;
  }

  @Override
  public void onResult(int paramInt, Object paramObject) {
    // The result object must be a 0x8ed response body; any other type throws ClassCastException
    // here.
    onDisbandResponse(paramInt, (oidb_0x8ed.RspBody) paramObject);
  }

  public void onDisbandResponse(int paramInt, oidb_0x8ed.RspBody paramRspBody)
  {
    if (this.callback != null) {
      this.callback.onResult(paramInt, paramRspBody);
    }
    //更新数据
    HotChatManager localHotChatManager = (HotChatManager)this.handler.app.getManager(59);
    List localList = localHotChatManager.getHotChatList();
    if (localList != null) {
      localList.remove(this.info);
    }
    localHotChatManager.updateHotChatState(this.info, HotChatManager.HotChatStateWrapper.STATE_HOT_CHAT_IS_DISBANDED);
  }
}
