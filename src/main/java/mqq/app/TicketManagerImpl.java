/*
 * Keeps each uin's ticket bytes in one static map shared by all instances: AccountManager adds a
 * ticket on a successful sign-in and MobileQQ.logout removes it. Instances only read the map, so a
 * ticket outlives the runtime that was current when it arrived.
 */
package mqq.app;

import java.util.concurrent.ConcurrentHashMap;

import mqq.manager.TicketManager;

/** Manager 2: keeps the ticket the sign-in side gave each account (process-wide, like the MSF side does). */
public class TicketManagerImpl
  implements TicketManager
{
  private static final ConcurrentHashMap<String, byte[]> sA2 = new ConcurrentHashMap<String, byte[]>();
  private AppRuntime app;

  public TicketManagerImpl(AppRuntime app)
  {
    this.app = app;
  }

  public static void onSignedIn(String uin, byte[] a2)
  {
    sA2.put(uin, a2);
  }

  public static void onSignedOut(String uin)
  {
    sA2.remove(uin);
  }

  public byte[] getQQA2Byte(String uin)
  {
    return sA2.get(uin);
  }

  /** The ticket as hex text, or null when the account is not signed in. */
  public String getSkey(String uin)
  {
    byte[] a2 = sA2.get(uin);
    if (a2 == null) {
      return null;
    }
    StringBuilder sb = new StringBuilder();
    for (byte b : a2) {
      // The mask gives a value from 0 to 255, so each byte is exactly two lowercase hex digits;
      // for example, bytes 10 and -1 give "0aff".
      sb.append(String.format("%02x", b & 0xff));
    }
    return sb.toString();
  }

  public void onDestroy() {}
}
