/*
 * Memberless class whose name prefixes the 0x88d message types.
 */
package tencent.im.oidb.cmd0x88d;

/**
 * Holder class only; the private constructor keeps it from being instantiated.
 */
public final class oidb_0x88d
{
  private oidb_0x88d() {}
}
