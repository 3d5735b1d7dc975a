/*
 * Declares nothing but a private constructor, so it holds no state or behaviour.
 */
package tencent.im.oidb;

/**
 * Holder class only; the private constructor keeps it from being instantiated.
 */
public final class cmd0xac0
{
  private cmd0xac0() {}
}
