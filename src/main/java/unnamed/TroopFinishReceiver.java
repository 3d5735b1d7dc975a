/*
 * Broadcast receiver that closes the troop settings screen on any intent it receives; it does not
 * check the intent's action or extras, so the filter used to register it decides what triggers it.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.tencent.mobileqq.activity.ChatSettingForTroop;

public class TroopFinishReceiver extends BroadcastReceiver
{
  public TroopFinishReceiver(ChatSettingForTroop troop)
  {
    this.troop = troop;
  }

  public void onReceive(Context context, Intent intent)
  {
    troop.finish();
  }

  final ChatSettingForTroop troop;
}
