/*
 * Memberless class; msg_comm$Msg, carried in roaming responses, shares its name prefix.
 */
package msf.msgcomm;

/**
 * Holder class only; the private constructor keeps it from being instantiated.
 */
public final class msg_comm
{
  private msg_comm() {}
}
