/*
 * Empty outer type whose name prefixes the cmd0x964$ message classes.
 */
package tencent.im.oidb.cmd0x964;

/**
 * Holder class only; the private constructor keeps it from being instantiated.
 */
public final class cmd0x964
{
  private cmd0x964() {}
}
