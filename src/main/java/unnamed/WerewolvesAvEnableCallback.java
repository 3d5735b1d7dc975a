/*
 * Applies the enable flag captured at construction to the host's game room AV controller once
 * binding succeeds; on a failed bind the flag is dropped and nothing changes.
 */
package unnamed;

import com.tencent.mobileqq.nearby.gameroom.GameRoomAVController.OnBindCallback;
import com.tencent.mobileqq.werewolves.WerewolvesHostInterface;

public class WerewolvesAvEnableCallback implements OnBindCallback {

  final boolean enable;
  final WerewolvesHostInterface hostInterface;

  public WerewolvesAvEnableCallback(WerewolvesHostInterface paramWerewolvesHostInterface, boolean paramBoolean) {
    this.hostInterface = paramWerewolvesHostInterface;
    this.enable = paramBoolean;
  }

  @Override
  public void onBindSuccess() {
    this.hostInterface.mGameRoomAVController.setAvEnabled(this.enable);
  }

  @Override
  public void onBindFailed() {
  }
}
