/*
 * Empty outer type whose name prefixes the cmd0x947$ message classes.
 */
package tencent.im.oidb.cmd0x947;

/**
 * Holder class only; the private constructor keeps it from being instantiated.
 */
public final class cmd0x947
{
  private cmd0x947() {}
}
