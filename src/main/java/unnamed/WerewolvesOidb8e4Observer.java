/*
 * Turns a raw 0x8e4 response into a parsed body for the callback: bytes are merged into a new
 * RspBody, and the callback gets the result code with that body. With no callback set, the
 * response is ignored.
 */
package unnamed;

import android.os.Bundle;

import com.tencent.biz.ProtoUtils$TroopProtocolObserver;
import com.tencent.mobileqq.pb.InvalidProtocolBufferMicroException;
import com.tencent.mobileqq.werewolves.WerewolvesHandler;
import com.tencent.qphone.base.util.QLog;

import tencent.im.oidb.cmd0x8e4.oidb_0x8e4;

public class WerewolvesOidb8e4Observer extends ProtoUtils$TroopProtocolObserver {

  final WerewolvesHandler handler;
  final WerewolvesHandler.Callback callback;

  /**
   * 创建一个观察者.
   */
  public WerewolvesOidb8e4Observer(WerewolvesHandler handler, WerewolvesHandler.Callback callback) {
    this.handler = handler;
    this.callback = callback;
  }

  @Override
  public void onResult(int paramInt, byte[] paramArrayOfByte, Bundle paramBundle) {
    if (this.callback != null) {
      oidb_0x8e4.RspBody localRspBody = new oidb_0x8e4.RspBody();
      // Null bytes leave the body empty, and a parse error is only logged at color level, so the
      // callback may receive an empty or partly merged body.
      if (paramArrayOfByte != null) {
        try {
          localRspBody.mergeFrom(paramArrayOfByte);
        } catch (InvalidProtocolBufferMicroException localInvalidProtocolBufferMicroException) {
          if (QLog.isColorLevel()) {
            QLog.e("WerewolvesHandler", 2, localInvalidProtocolBufferMicroException.getMessage());
          }
        }
      }
      this.callback.onResult(paramInt, localRspBody);
    }
  }
}
