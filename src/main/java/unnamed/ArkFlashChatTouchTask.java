/*
 * Replays one touch event on an ark flash-chat container as a Runnable posted elsewhere. The
 * stored action code selects which container accessor of ArkFlashChatContainerWrapper is called
 * and which mouse events it receives at the stored coordinates.
 */
package unnamed;

import com.tencent.mobileqq.activity.aio.item.ArkFlashChatContainerWrapper;
import com.tencent.mobileqq.app.QQAppInterface;
import com.tencent.mobileqq.data.MessageForArkFlashChat;
import com.tencent.mobileqq.flashchat.FlashChatManager;

public class ArkFlashChatTouchTask
  implements Runnable
{
  final ArkFlashChatContainerWrapper wrapper;
  /**
   * 0 sends MouseDown, 1 sends MouseUp then MouseClick, 2 sends MouseMove, and 3 sends MouseUp via
   * the cancel container. Any other value does nothing.
   */
  final int action;
  final int x;
  final int y;

  public ArkFlashChatTouchTask(ArkFlashChatContainerWrapper paramArkFlashChatContainerWrapper, int paramInt1, int paramInt2, int paramInt3)
  {
    this.wrapper = paramArkFlashChatContainerWrapper;
    this.action = paramInt1;
    this.x = paramInt2;
    this.y = paramInt3;
  }

  @Override
  public void run()
  {
    switch (this.action)
    {
    case 0:
      ArkFlashChatContainerWrapper.getContainerForDown(this.wrapper).MouseDown(this.x, this.y, 1L, 0L);
      break;
    // On release, the message is handed to FlashChatManager first, and only when the app and
    // message references are still live and the manager reports it unhandled. The current id is
    // cleared before handling.
    case 1:
    {
      QQAppInterface localQQAppInterface = (QQAppInterface)this.wrapper.appRef.get();
      if (localQQAppInterface != null)
      {
        FlashChatManager localFlashChatManager = (FlashChatManager)localQQAppInterface.getManager(217);
        if (ArkFlashChatContainerWrapper.getMessageRef(this.wrapper) != null)
        {
          MessageForArkFlashChat localMessageForArkFlashChat = (MessageForArkFlashChat)ArkFlashChatContainerWrapper.getMessageRef(this.wrapper).get();
          if ((localMessageForArkFlashChat != null) && (!localFlashChatManager.isMessageHandled(localMessageForArkFlashChat)))
          {
            localFlashChatManager.setCurrentId((Long)null);
            localFlashChatManager.handleMessage(localMessageForArkFlashChat);
          }
        }
      }
      // Up and click are still forwarded when the app or message is gone, so the container always
      // receives both.
      ArkFlashChatContainerWrapper.getContainerForUp(this.wrapper).MouseUp(this.x, this.y, 1L, 0L);
      ArkFlashChatContainerWrapper.getContainerForClick(this.wrapper).MouseClick(this.x, this.y, 1L, 0L);
      break;
    }
    case 2:
      ArkFlashChatContainerWrapper.getContainerForMove(this.wrapper).MouseMove(this.x, this.y, 0L);
      break;
    case 3:
      ArkFlashChatContainerWrapper.getContainerForCancel(this.wrapper).MouseUp(this.x, this.y, 1L, 0L);
      break;
    default:
      break;
    }
  }
}
