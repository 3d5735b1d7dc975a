/*
 * Declares nothing but a private constructor, so it holds no state or behaviour.
 */
package tencent.im.oidb.cmd0x9e0;

/**
 * Holder class only; the private constructor keeps it from being instantiated.
 */
public final class cmd0x9e0
{
  private cmd0x9e0() {}
}
