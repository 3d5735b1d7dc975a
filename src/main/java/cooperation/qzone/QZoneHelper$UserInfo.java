/*
 * A lazily created process-wide instance; getInstance is synchronized, so two threads never create
 * two. uin is a plain public field set by callers.
 */
package cooperation.qzone;

/**
 * The account the blog side acts for.
 */
public class QZoneHelper$UserInfo
{
  private static QZoneHelper$UserInfo sInstance;
  public String uin;

  public static synchronized QZoneHelper$UserInfo getInstance()
  {
    if (sInstance == null) {
      sInstance = new QZoneHelper$UserInfo();
    }
    return sInstance;
  }
}
