/*
 * Memberless class whose name prefixes the 0x87c body types.
 */
package tencent.im.oidb.cmd0x87c;

/**
 * Holder class only; the private constructor keeps it from being instantiated.
 */
public final class Oidb_0x87c
{
  private Oidb_0x87c() {}
}
