/*
 * Empty outer type whose name prefixes every cmd0x941$ message class.
 */
package tencent.im.oidb.cmd0x941;

/**
 * Holder class only; the private constructor keeps it from being instantiated.
 */
public final class cmd0x941
{
  private cmd0x941() {}
}
