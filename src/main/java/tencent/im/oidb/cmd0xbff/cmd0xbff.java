/*
 * Holds nothing itself; the cmd0xbff messages are separate top-level classes.
 */
package tencent.im.oidb.cmd0xbff;

/**
 * Holder class only; the private constructor keeps it from being instantiated.
 */
public final class cmd0xbff
{
  private cmd0xbff() {}
}
