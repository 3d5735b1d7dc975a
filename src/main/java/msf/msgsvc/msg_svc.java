/*
 * Memberless class whose name prefixes the msg_svc$Pb request and response types.
 */
package msf.msgsvc;

/**
 * Holder class only; the private constructor keeps it from being instantiated.
 */
public final class msg_svc
{
  private msg_svc() {}
}
