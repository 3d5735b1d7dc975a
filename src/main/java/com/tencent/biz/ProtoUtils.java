/*
 * Both methods build a ToServiceMsg for the current account under the given command and send it
 * through the MSF SDK with a one-off receiver. The receiver maps the answer onto the observer's
 * single onResult. A transport failure gives the MSF code and null data. A success gives 0 and the
 * raw bytes for a plain request, or the OIDB package's result and inner body for an OIDB request.
 * With a null observer the answer is dropped.
 */
package com.tencent.biz;

import android.os.Bundle;

import com.tencent.mobileqq.msf.sdk.MsfMsgReceiver;
import com.tencent.mobileqq.msf.sdk.MsfServiceSdk;
import com.tencent.mobileqq.pb.ByteStringMicro;
import com.tencent.qphone.base.remote.FromServiceMsg;
import com.tencent.qphone.base.remote.ToServiceMsg;

import mqq.app.AppRuntime;

import tencent.im.oidb.oidb_sso$OIDBSSOPkg;

/** Sends protobuf requests (plain or OIDB) for code that is not a business handler. */
public class ProtoUtils
{
  /** A plain request: body as is; the observer gets code 0 and the answer's bytes. */
  public static void sendRequest(AppRuntime app, final ProtoUtils$TroopProtocolObserver observer, byte[] body, String cmd)
  {
    ToServiceMsg msg = new ToServiceMsg("mobileqq.service", app.getAccount(), cmd);
    msg.putWupBuffer(body);
    MsfServiceSdk.get().sendMsg(msg, new MsfMsgReceiver()
    {
      public void onReceive(ToServiceMsg req, FromServiceMsg res)
      {
        if (observer == null) {
          return;
        }
        if (res.isSuccess()) {
          observer.onResult(0, res.getWupBuffer(), req.extraData);
        } else {
          observer.onResult(res.getResultCode(), null, req.extraData);
        }
      }
    });
  }

  /** An OIDB request: body wrapped in an OIDBSSOPkg; the observer gets the OIDB result and the answer body. */
  public static void sendOidbRequest(AppRuntime app, final ProtoUtils$TroopProtocolObserver observer, byte[] body, String cmd, int command, int serviceType, Bundle extras)
  {
    oidb_sso$OIDBSSOPkg pkg = new oidb_sso$OIDBSSOPkg();
    pkg.uint32_command.set(command);
    pkg.uint32_service_type.set(serviceType);
    pkg.bytes_bodybuffer.set(ByteStringMicro.copyFrom(body));
    ToServiceMsg msg = new ToServiceMsg("mobileqq.service", app.getAccount(), cmd);
    msg.putWupBuffer(pkg.toByteArray());
    if (extras != null) {
      // These extras travel in extraData and come back to the observer as its third argument.
      msg.extraData.putAll(extras);
    }
    MsfServiceSdk.get().sendMsg(msg, new MsfMsgReceiver()
    {
      public void onReceive(ToServiceMsg req, FromServiceMsg res)
      {
        if (observer == null) {
          return;
        }
        if (!res.isSuccess())
        {
          observer.onResult(res.getResultCode(), null, req.extraData);
          return;
        }
        oidb_sso$OIDBSSOPkg answer = new oidb_sso$OIDBSSOPkg();
        try
        {
          answer.mergeFrom(res.getWupBuffer());
        }
        catch (Exception e)
        {
          // An answer that cannot be parsed as an OIDB package is reported as code -1 with no
          // data.
          observer.onResult(-1, null, req.extraData);
          return;
        }
        // A non-zero OIDB result still comes with the body, so callers decide from code whether
        // data is usable.
        observer.onResult(answer.uint32_result.get(), answer.bytes_bodybuffer.get().toByteArray(), req.extraData);
      }
    });
  }
}
