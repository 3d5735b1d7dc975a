/*
 * Dialog button handler that resends an ark app message. It copies the stored message and makes
 * sure the copy carries serialized msgData. It then removes the original from the builder's
 * session and sends the copy through the message facade.
 */
package unnamed;

import android.content.DialogInterface;

import com.tencent.mobileqq.activity.aio.item.ArkAppItemBubbleBuilder;
import com.tencent.mobileqq.ark.ArkAppCenter;
import com.tencent.mobileqq.data.MessageForArkApp;
import com.tencent.mobileqq.service.message.MessageRecordFactory;

public class ArkAppResendListener
  implements DialogInterface.OnClickListener
{
  final ArkAppItemBubbleBuilder builder;
  final MessageForArkApp message;

  public ArkAppResendListener(ArkAppItemBubbleBuilder paramArkAppItemBubbleBuilder, MessageForArkApp paramMessageForArkApp)
  {
    this.builder = paramArkAppItemBubbleBuilder;
    this.message = paramMessageForArkApp;
  }

  @Override
  public void onClick(DialogInterface paramDialogInterface, int paramInt)
  {
    MessageForArkApp localMessageForArkApp = (MessageForArkApp)MessageRecordFactory.copy(this.message);
    // When msgData is missing, it is rebuilt from ark_app_message via toBytes. If both are null,
    // the resend is logged and abandoned before anything is removed.
    if (localMessageForArkApp.msgData == null)
    {
      if (localMessageForArkApp.ark_app_message == null)
      {
        ArkAppCenter.log("ArkApp", String.format("resendMessage, msgData and ark_app_message are null", new Object[0]));
        return;
      }
      localMessageForArkApp.msgData = localMessageForArkApp.ark_app_message.toBytes();
    }
    // Without session info, nothing is removed or sent. Removal uses the session's peer id and
    // type and the original message's uniseq.
    if (this.builder.sessionInfo != null)
    {
      this.builder.chatFacade.getMessageFacade().removeMessage(this.builder.sessionInfo.peerId, this.builder.sessionInfo.sessionType, this.message.uniseq);
      this.builder.chatFacade.getMessageFacade().sendMessage(localMessageForArkApp, null, true);
    }
  }
}
