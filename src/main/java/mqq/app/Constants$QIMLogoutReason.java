/*
 * Reasons a caller passes to MobileQQ.logout when ending an account's runtime.
 */
package mqq.app;

/** Why the account's runtime is being logged out. */
public enum Constants$QIMLogoutReason
{
  user,
  switchAccount,
  kicked,
  expired;
}
