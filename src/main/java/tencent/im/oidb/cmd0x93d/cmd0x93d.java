/*
 * Memberless class whose name prefixes the cmd0x93d body types.
 */
package tencent.im.oidb.cmd0x93d;

/**
 * Holder class only; the private constructor keeps it from being instantiated.
 */
public final class cmd0x93d
{
  private cmd0x93d() {}
}
