/*
 * Empty outer type whose name prefixes every cmd0x940$ message class.
 */
package tencent.im.oidb.cmd0x940;

/**
 * Holder class only; the private constructor keeps it from being instantiated.
 */
public final class cmd0x940
{
  private cmd0x940() {}
}
