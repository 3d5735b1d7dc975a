/*
 * Empty outer type whose name prefixes the cmd0x948$ message classes.
 */
package tencent.im.oidb.cmd0x948;

/**
 * Holder class only; the private constructor keeps it from being instantiated.
 */
public final class cmd0x948
{
  private cmd0x948() {}
}
