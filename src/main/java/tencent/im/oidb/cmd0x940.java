package tencent.im.oidb;

/**
 * Holder class only; the private constructor keeps it from being instantiated.
 */
public final class cmd0x940
{
  private cmd0x940() {}
}
