/*
 * Fans a speaking-state broadcast out to the UI: for each uin in the uinList extra, it notifies
 * the handler with code 2, success true, and the group id, uin and isSpeaking flag.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.tencent.mobileqq.werewolves.WerewolvesHandler;

public class WerewolvesSpeakingReceiver extends BroadcastReceiver {

  final WerewolvesHandler handler;

  public WerewolvesSpeakingReceiver(WerewolvesHandler paramWerewolvesHandler) {
    this.handler = paramWerewolvesHandler;
  }

  @Override
  public void onReceive(Context paramContext, Intent paramIntent) {
    // Missing extras default to group 0 and not speaking.
    long groupId = paramIntent.getLongExtra("groupId", 0L);
    long[] uinList = paramIntent.getLongArrayExtra("uinList");
    boolean isSpeaking = paramIntent.getBooleanExtra("isSpeaking", false);
    for (long uin : uinList) {
      this.handler.notifyUI(2, true, new Object[]{Long.valueOf(groupId), Long.valueOf(uin), Boolean.valueOf(isSpeaking)});
    }
  }
}
