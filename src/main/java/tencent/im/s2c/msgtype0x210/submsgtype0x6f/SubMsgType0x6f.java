/*
 * Declares no members other than its constructor, so it carries no state and no behavior.
 */
package tencent.im.s2c.msgtype0x210.submsgtype0x6f;

/**
 * Holder class only; the private constructor keeps it from being instantiated.
 */
public final class SubMsgType0x6f
{
  private SubMsgType0x6f() {}
}
