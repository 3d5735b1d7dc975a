/*
 * Clears the werewolves flag for the current account after a 0x8ed request: only result code 0
 * sets it to false, other codes leave it unchanged, and the response body is never read.
 */
package unnamed;

import com.tencent.common.app.BaseApplicationImpl;
import com.tencent.mobileqq.app.QQAppInterface;
import com.tencent.mobileqq.utils.SharedPreUtils;
import com.tencent.mobileqq.werewolves.WerewolvesHandler;
import com.tencent.mobileqq.werewolves.WerewolvesHostInterface;

import tencent.im.oidb.cmd0x8ed.oidb_0x8ed;

public class WerewolvesSharedPrefCallback implements WerewolvesHandler.Callback {

  final WerewolvesHostInterface hostInterface;
  final QQAppInterface app;

  public WerewolvesSharedPrefCallback(WerewolvesHostInterface hostInterface, QQAppInterface paramQQAppInterface) {
    this.hostInterface = hostInterface;
    this.app = paramQQAppInterface;
  }

  @Override
  public void onResult(int paramInt, Object paramObject) {
    // A result object of any type other than the 0x8ed RspBody throws ClassCastException here.
    onSharedPrefResponse(paramInt, (oidb_0x8ed.RspBody) paramObject);
  }

  public void onSharedPrefResponse(int paramInt, oidb_0x8ed.RspBody paramRspBody) {
    if (paramInt == 0) {
      SharedPreUtils.setWerewolvesFlag(BaseApplicationImpl.getApplication(), this.app.getCurrentAccountUin(), false);
    }
  }
}
