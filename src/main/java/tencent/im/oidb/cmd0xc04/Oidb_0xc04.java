/*
 * Holds nothing itself; its private constructor blocks instances.
 */
package tencent.im.oidb.cmd0xc04;

/**
 * Holder class only (the 0xc04 same-frame video chat room commands); its messages are the Oidb_0xc04$* classes.
 */
public final class Oidb_0xc04
{
  private Oidb_0xc04() {}
}
