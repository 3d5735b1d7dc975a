/*
 * Gathers stateless helpers for message text and message types; the type checks rely on the type
 * codes in MessageRecordFactory.
 */
package com.tencent.mobileqq.service.message;

/** Conversions of message texts, and what the message types are. */
public class MessageUtils
{
  /**
   * The code written after '\024' for each system face, by the face's index: the faces are sent by
   * their index, so the code is the index itself (0 is no face).
   */
  public static final int[] faceCodes = new int[256];

  static
  {
    // Each entry equals its index, so faceCodes[i] is i for every index from 0 to 255.
    for (int i = 0; i < faceCodes.length; i++) {
      faceCodes[i] = i;
    }
  }

  /** A gray tip: a line of the chat that no one sent (e.g. the new-friend notice). */
  public static boolean isGrayTipMsgType(int msgtype)
  {
    // Both codes come from MessageRecordFactory, where the gray-tip type is built as a text
    // record.
    return (msgtype == MessageRecordFactory.MSG_TYPE_GRAY_TIPS) || (msgtype == MessageRecordFactory.MSG_TYPE_NEW_QIM_FRIEND);
  }

  /** True when a message of the type shows the time above it (after a gap); list helpers do not. */
  public static boolean needsTimeStamp(int msgtype)
  {
    return !com.tencent.mobileqq.app.message.MsgProxyUtils.isAuxiliaryMsgType(msgtype);
  }

  /**
   * The text with its system faces in the form the text views draw: '\024' followed by the face's
   * code, which is the form message texts already carry, so the text comes back as it is.
   */
  public static String convertEmoticon(String text)
  {
    // A null text comes back as null.
    return text;
  }
}
