/*
 * Writes the uin and type into the given session and returns that same object; app is not read.
 */
package com.tencent.av.utils;

import com.tencent.av.app.PstnSessionInfo;
import com.tencent.mobileqq.app.QQAppInterface;

/** Fills a phone call's session for a peer. */
public class PstnUtils
{
  public static PstnSessionInfo fillSessionInfo(QQAppInterface app, PstnSessionInfo session, String uin, int uinType)
  {
    session.peerUin = uin;
    session.uinType = uinType;
    return session;
  }
}
