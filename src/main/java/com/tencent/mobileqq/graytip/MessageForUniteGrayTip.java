/*
 * initGrayTipMsg builds a gray tip from a UniteGrayTipParam, and it is stored like any message.
 * Only its uniqueKey is kept across storage: prewrite writes it into msgData, and uniqueKeyOf
 * reads it back for UniteGrayTipUtil's duplicate check.
 */
package com.tencent.mobileqq.graytip;

import com.tencent.mobileqq.app.QQAppInterface;
import com.tencent.mobileqq.data.ChatMessage;
import com.tencent.mobileqq.persistence.notColumn;

import java.nio.charset.StandardCharsets;

/** A gray line of text in a chat (not a bubble); its unique key is stored in msgData. */
public class MessageForUniteGrayTip
  extends ChatMessage
{
  @notColumn
  public UniteGrayTipParam tipParam;
  /** Whether the tip was seen (0 not yet); not stored. */
  @notColumn
  public int hasRead;

  public void initGrayTipMsg(QQAppInterface app, UniteGrayTipParam param)
  {
    this.tipParam = param;
    // The tip's time also serves as its msgseq and shmsgseq.
    init(app.getCurrentAccountUin(), param.frienduin, param.senderuin, param.content, param.time, param.msgType, param.istroop, param.time);
    this.isFlowMessage = true;
  }

  @Override
  public void prewrite()
  {
    // Without a key, msgData is left as it was.
    if ((this.tipParam != null) && (this.tipParam.uniqueKey != null)) {
      this.msgData = this.tipParam.uniqueKey.getBytes(StandardCharsets.UTF_8);
    }
  }

  /** The unique key of a stored gray tip (its msgData), or null. */
  public static String uniqueKeyOf(com.tencent.mobileqq.data.MessageRecord record)
  {
    return record.msgData == null ? null : new String(record.msgData, StandardCharsets.UTF_8);
  }
}
