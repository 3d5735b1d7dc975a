/*
 * Declares nothing but a private constructor, so it holds no state or behaviour.
 */
package tencent.im.oidb.cmd0xa7e;

/**
 * Holder class only; the private constructor keeps it from being instantiated.
 */
public final class cmd0xa7e
{
  private cmd0xa7e() {}
}
