/*
 * Empty counterpart of the submsgtype0xac$MsgBody and $NotifyItem classes beside it; it holds no
 * state.
 */
package tencent.im.s2c.msgtype0x210.submsgtype0xac;

/**
 * Holder class only; the private constructor keeps it from being instantiated.
 */
public final class submsgtype0xac
{
  private submsgtype0xac() {}
}
