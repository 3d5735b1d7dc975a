/*
 * Holds no state, and the private constructor keeps it from being instantiated.
 */
package tencent.im.oidb.cmd0x9a4;

public final class cmd0x9a4
{
  private cmd0x9a4() {}
}
