/*
 * Holds no state, and the private constructor keeps it from being instantiated.
 */
package tencent.im.oidb.cmd0x9dd;

public final class oidb_0x9dd
{
  private oidb_0x9dd() {}
}
