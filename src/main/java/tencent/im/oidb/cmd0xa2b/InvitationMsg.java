/*
 * Holds no state, and the private constructor keeps it from being instantiated.
 */
package tencent.im.oidb.cmd0xa2b;

public final class InvitationMsg
{
  private InvitationMsg() {}
}
