/*
 * Memberless class whose name prefixes the 0x6d5 body types.
 */
package tencent.im.oidb.cmd0x6d5;

/**
 * Holder class only; the private constructor keeps it from being instantiated.
 */
public final class Oidb_0x6d5
{
  private Oidb_0x6d5() {}
}
