/*
 * Empty outer type whose name prefixes every cmd0x942$ message class in the package.
 */
package tencent.im.oidb.cmd0x942;

/**
 * Holder class only; the private constructor keeps it from being instantiated.
 */
public final class cmd0x942
{
  private cmd0x942() {}
}
