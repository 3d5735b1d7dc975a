/*
 * Shared key strings for extras, so the side that writes them and the side that reads them agree.
 */
package cooperation.qqindividuality;

/** Extra keys of the personalisation (individuality) plugin's bridge screen. */
public class QQIndividualityUtils
{
  public static final String KEY_OPEN_TYPE = "key_open_type";
  public static final String KEY_PATH = "key_path";
  public static final String KEY_NAME = "key_name";
}
