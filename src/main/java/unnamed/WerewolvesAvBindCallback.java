/*
 * Starts audio-video through the host's game room controller once binding succeeds; a failed bind
 * is ignored, so nothing starts.
 */
package unnamed;

import com.tencent.mobileqq.nearby.gameroom.GameRoomAVController.OnBindCallback;
import com.tencent.mobileqq.werewolves.WerewolvesHostInterface;

public class WerewolvesAvBindCallback implements OnBindCallback {

  final WerewolvesHostInterface hostInterface;

  public WerewolvesAvBindCallback(WerewolvesHostInterface paramWerewolvesHostInterface) {
    hostInterface = paramWerewolvesHostInterface;
  }

  @Override
  public void onBindSuccess() {
    hostInterface.mGameRoomAVController.startAv();
  }

  @Override
  public void onBindFailed() {
  }
}
