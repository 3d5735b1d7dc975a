/*
 * Declares nothing but a private constructor, so it holds no state or behaviour.
 */
package tencent.im.oidb.cmd0x974;

/**
 * Holder class only; the private constructor keeps it from being instantiated.
 */
public final class cmd0x974
{
  private cmd0x974() {}
}
