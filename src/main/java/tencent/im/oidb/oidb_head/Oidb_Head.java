/*
 * Holds nothing itself; the OIDBHead message is a separate class.
 */
package tencent.im.oidb.oidb_head;

/**
 * Holder class only; the private constructor keeps it from being instantiated.
 */
public final class Oidb_Head
{
  private Oidb_Head() {}
}
