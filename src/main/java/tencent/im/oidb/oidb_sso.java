/*
 * Holds nothing itself; the OIDBSSOPkg message is a separate class.
 */
package tencent.im.oidb;

/**
 * Holder class only; the private constructor keeps it from being instantiated.
 */
public final class oidb_sso
{
  private oidb_sso() {}
}
