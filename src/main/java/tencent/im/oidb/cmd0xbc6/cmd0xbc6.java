/*
 * Holds nothing itself; the cmd0xbc6 messages are separate top-level classes.
 */
package tencent.im.oidb.cmd0xbc6;

/**
 * Holder class only; the private constructor keeps it from being instantiated.
 */
public final class cmd0xbc6
{
  private cmd0xbc6() {}
}
