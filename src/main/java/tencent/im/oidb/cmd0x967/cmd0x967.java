/*
 * Empty outer type whose name prefixes the cmd0x967$ message classes.
 */
package tencent.im.oidb.cmd0x967;

/**
 * Holder class only; the private constructor keeps it from being instantiated.
 */
public final class cmd0x967
{
  private cmd0x967() {}
}
