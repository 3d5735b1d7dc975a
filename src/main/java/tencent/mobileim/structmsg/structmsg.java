/*
 * Empty counterpart of the structmsg$ message classes beside it; it holds no state.
 */
package tencent.mobileim.structmsg;

/**
 * Holder class only; the private constructor keeps it from being instantiated.
 */
public final class structmsg
{
  private structmsg() {}
}
