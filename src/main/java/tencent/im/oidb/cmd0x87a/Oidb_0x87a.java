/*
 * Memberless class whose name prefixes the 0x87a body types.
 */
package tencent.im.oidb.cmd0x87a;

/**
 * Holder class only; the private constructor keeps it from being instantiated.
 */
public final class Oidb_0x87a
{
  private Oidb_0x87a() {}
}
