/*
 * Empty outer type whose name prefixes the cmd0x96b$ message classes.
 */
package tencent.im.oidb.cmd0x96b;

/**
 * Holder class only; the private constructor keeps it from being instantiated.
 */
public final class cmd0x96b
{
  private cmd0x96b() {}
}
