/*
 * Memberless class whose name prefixes the cmd0x93e body types.
 */
package tencent.im.oidb.cmd0x93e;

/**
 * Holder class only; the private constructor keeps it from being instantiated.
 */
public final class cmd0x93e
{
  private cmd0x93e() {}
}
