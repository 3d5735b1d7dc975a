/*
 * Plain holder of a peer's uin and its type, filled by PstnUtils.
 */
package com.tencent.av.app;

/** A phone call's session: who is called and how. */
public class PstnSessionInfo
{
  public String peerUin;
  public int uinType;
}
