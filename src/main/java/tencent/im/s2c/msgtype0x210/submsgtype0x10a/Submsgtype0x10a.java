/*
 * Holds nothing itself; its private constructor blocks instances.
 */
package tencent.im.s2c.msgtype0x210.submsgtype0x10a;

/**
 * Holder class only (the 0x210/0x10a same-frame video chat push); its messages are the Submsgtype0x10a$* classes.
 */
public final class Submsgtype0x10a
{
  private Submsgtype0x10a() {}
}
