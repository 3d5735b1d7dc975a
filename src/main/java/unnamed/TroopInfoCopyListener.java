/*
 * Copies the troop's name and number to the clipboard as text built from a string resource
 * template.
 */
package unnamed;

import android.os.Build;
import android.text.ClipboardManager;
import android.view.View;

import com.tencent.mobileqq.activity.ChatSettingForTroop;

public class TroopInfoCopyListener implements View.OnClickListener
{
  public TroopInfoCopyListener(ChatSettingForTroop troop)
  {
    this.troop = troop;
  }

  public void onClick(View v)
  {
    String msg = "";
    try
    {
      String troopCopyNoTemplate = troop.getString(2131366163);
      // If loading or formatting the template throws, msg stays empty and an empty string is still
      // copied.
      msg = String.format(troopCopyNoTemplate, new Object[]{troop.troopInfoData.troopName, troop.troopInfoData.troopUin});
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
    // Before Honeycomb only the android.text clipboard manager exists; later releases use the
    // android.content one.
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB)
      ((ClipboardManager)troop.getSystemService("clipboard")).setText(msg);
    else
      ((android.content.ClipboardManager)troop.getSystemService("clipboard")).setText(msg);
  }

  final ChatSettingForTroop troop;
}
