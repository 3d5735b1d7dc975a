/*
 * Ticket lookup by uin; AppRuntime builds it as manager 2.
 */
package mqq.manager;

/** The sign-in tickets of the accounts signed in on this device. */
public interface TicketManager
  extends Manager
{
  String getSkey(String uin);
}
