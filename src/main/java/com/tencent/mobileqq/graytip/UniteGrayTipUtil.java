/*
 * A tip with a unique key is added only after a scan of its chat's message list finds no stored
 * tip with the same key; a tip without a key is always added.
 */
package com.tencent.mobileqq.graytip;

import com.tencent.mobileqq.app.QQAppInterface;
import com.tencent.mobileqq.data.MessageRecord;
import com.tencent.qphone.base.util.QLog;

/** Adds gray tips to chats. */
public class UniteGrayTipUtil
{
  /**
   * Stores the tip in its chat; a tip whose unique key is already there is dropped. Returns
   * whether it was added.
   */
  public static boolean addGrayTip(QQAppInterface app, MessageForUniteGrayTip tip)
  {
    String key = tip.tipParam == null ? null : tip.tipParam.uniqueKey;
    if (key != null)
    {
      for (MessageRecord record : app.getMessageFacade().getMessageList(tip.frienduin, tip.istroop))
      {
        // A duplicate needs both the same msgtype and the same key; the same key under another
        // type does not count.
        if ((record.msgtype == tip.msgtype) && (key.equals(MessageForUniteGrayTip.uniqueKeyOf(record))))
        {
          QLog.i("UniteGrayTipUtil", 1, "gray tip already added, key=" + key);
          return false;
        }
      }
    }
    app.getMessageFacade().addMessage(tip, app.getCurrentAccountUin());
    return true;
  }
}
