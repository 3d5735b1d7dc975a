/*
 * Private constructor blocks instantiation; the class declares no other members.
 */
package tencent.im.s2c.msgtype0x210.submsgtype0x10d;

public final class SubMsgType0x10d
{
  private SubMsgType0x10d() {}
}
