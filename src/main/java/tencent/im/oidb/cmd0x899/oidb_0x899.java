/*
 * Memberless class whose name prefixes the 0x899 message types.
 */
package tencent.im.oidb.cmd0x899;

/**
 * Holder class only; the private constructor keeps it from being instantiated.
 */
public final class oidb_0x899
{
  private oidb_0x899() {}
}
