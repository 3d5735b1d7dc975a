/*
 * Sends password set, reset and state-check requests for the current account through MSF, then
 * turns the replies into SetPasswordObserver notifications. The static start methods put a request
 * type (101 set, 102 reset, 103 check state) and its arguments into a NewIntent and start this
 * servlet. service then calls onSend, which builds the packet from those extras. onReceive routes
 * each reply by its command prefix to a handler, which reads the reply and the original intent.
 * Service type 3 uses a framed head-and-body layout; all other types use a 4-byte length prefix
 * followed by an OIDB SSO package.
 */
package com.qq.im.capture.login;

import android.content.Intent;
import android.os.Bundle;

import com.tencent.mobileqq.app.QQAppInterface;
import com.tencent.mobileqq.msf.core.NetConnInfoCenter;
import com.tencent.mobileqq.msf.sdk.MsfCommand;
import com.tencent.mobileqq.pb.ByteStringMicro;
import com.tencent.mobileqq.pb.InvalidProtocolBufferMicroException;
import com.tencent.qphone.base.remote.FromServiceMsg;
import com.tencent.qphone.base.remote.ToServiceMsg;
import com.tencent.qphone.base.util.QLog;
import com.tencent.securitysdk.utils.MD5;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

import mqq.app.MSFServlet;
import mqq.app.NewIntent;
import mqq.app.Packet;

import tencent.im.oidb.cmd0x6d5.Oidb_0x6d5$ReqBody;
import tencent.im.oidb.oidb_head.Oidb_Head$OIDBHead;
import tencent.im.oidb.oidb_sso$OIDBSSOPkg;

public class SetPasswordServlet extends MSFServlet
{
  /**
   * Stores everything onSend needs as intent extras, because the servlet reads them back both when
   * sending and when handling the reply. Service type 3 is sent with setWithouLogin, and
   * sendSetPasswordPacket gives that type its own framing and MSF command.
   */
  public static void startResetPassword(QQAppInterface app, String password, int keyType, byte[] keyValue, String countryCode, String phoneNum, int serviceType)
  {
    NewIntent intent = new NewIntent(app.getApplication(), SetPasswordServlet.class);
    intent.putExtra("param_password", password);
    intent.putExtra("key_type", keyType);
    intent.putExtra("key_value", keyValue);
    intent.putExtra("phone_num", phoneNum);
    intent.putExtra("country_code", countryCode);
    intent.putExtra("param_req_type", 102);
    intent.putExtra("serviceType", serviceType);
    if (serviceType == 3)
      intent.setWithouLogin(true);
    app.startServlet(intent);
    if (QLog.isColorLevel())
      QLog.d("SetPasswordServlet", 2, "startServlet setPassword ");
  }

  /**
   * A plain set sends only the password; onSend uses service type 0 and skips all the reset key
   * fields.
   */
  public static void startSetPassword(QQAppInterface app, String password)
  {
    NewIntent intent = new NewIntent(app.getApplication(), SetPasswordServlet.class);
    intent.putExtra("param_password", password);
    intent.putExtra("param_req_type", 101);
    app.startServlet(intent);
    if (QLog.isColorLevel())
      QLog.d("SetPasswordServlet", 2, "startServlet setPassword");
  }

  /**
   * Carries no extras but the request type; the reply reaches observers as a single password-state
   * value.
   */
  public static void startCheckPasswordState(QQAppInterface app)
  {
    NewIntent intent = new NewIntent(app.getApplication(), SetPasswordServlet.class);
    intent.putExtra("param_req_type", 103);
    app.startServlet(intent);
  }

  @Override
  public void onReceive(Intent intent, FromServiceMsg response)
  {
    String serviceCmd = response.getServiceCmd();
    if (serviceCmd == null)
      return;
    if (QLog.isColorLevel())
    {
      boolean success = response.isSuccess();
      QLog.d("SetPasswordServlet", 2, "resp:" + serviceCmd + " is " + (success ? "" : "not") + " success");
    }
    // Prefix matching is needed because set and reset requests are sent as "OidbSvc.0x6d5_" plus
    // the service type, for example "OidbSvc.0x6d5_2". Any other command is ignored.
    if (serviceCmd.startsWith("OidbSvc.0x6d5"))
      handleSetPasswordRsp(intent, response);
    else if (serviceCmd.startsWith("OidbSvc.0x485"))
      handleCheckPasswordStateRsp(intent, response);
  }

  @Override
  public void onSend(Intent intent, Packet packet)
  {
    Bundle extras = intent.getExtras();
    if (extras == null)
      return;
    if (QLog.isColorLevel())
      QLog.d("SetPasswordServlet", 2, "req send setPassword");
    // A missing or unknown request type sends nothing, so no reply and no observer notification
    // follow. A reset with no serviceType extra falls back to type 2.
    switch (extras.getInt("param_req_type", 0))
    {
    case 101:
      sendSetPasswordPacket(intent, packet, 0, false);
      break;
    case 102:
      sendSetPasswordPacket(intent, packet, intent.getIntExtra("serviceType", 2), true);
      break;
    case 103:
      sendCheckPasswordState(intent, packet);
      break;
    default:
      break;
    }
  }

  @Override
  public void service(Intent intent)
  {
    // The packet is addressed to the account currently held by the app runtime.
    onSend(intent, new Packet(getAppRuntime().getAccount()));
  }

  private void handleCheckPasswordStateRsp(Intent intent, FromServiceMsg response)
  {
    if (QLog.isColorLevel())
      QLog.d("SetPasswordServlet", 2, "handleCheckPasswordStateRsp oidb_0x485 " + response.getResultCode());
    // Stays -1 unless the SSO code is 1000, the OIDB result is 0 and the body is exactly one byte.
    byte passwordState = -1;
    if (response.getResultCode() == 1000)
    {
      oidb_sso$OIDBSSOPkg pkg = null;
      try
      {
        pkg = new oidb_sso$OIDBSSOPkg();
        // the response starts with a 4-byte length that includes itself
        ByteBuffer buffer = ByteBuffer.wrap(response.getWupBuffer());
        // The prefix counts its own four bytes, so a prefix of 24 leaves a 20-byte package to
        // read.
        byte[] data = new byte[buffer.getInt() - 4];
        buffer.get(data);
        pkg.mergeFrom(data);
      }
      catch (InvalidProtocolBufferMicroException e)
      {
        if (QLog.isColorLevel())
          QLog.d("SetPasswordServlet", 2, "handleCheckPasswordStateRsp error=", e);
      }
      if (pkg != null)
      {
        int result = pkg.uint32_result.get();
        if (QLog.isColorLevel())
          QLog.d("SetPasswordServlet", 2, "handleCheckPasswordStateRsp result=" + result);
        if ((result == 0) && (pkg.bytes_bodybuffer.has()) && (pkg.bytes_bodybuffer.get() != null))
        {
          byte[] body = pkg.bytes_bodybuffer.get().toByteArray();
          if (QLog.isColorLevel())
            QLog.d("SetPasswordServlet", 2, "handleCheckPasswordStateRsp bodyByte.length=" + body.length);
          if (body.length == 1)
            passwordState = body[0];
        }
      }
    }
    if (QLog.isColorLevel())
      QLog.d("SetPasswordServlet", 2, "handleCheckPasswordStateRsp passwordState=" + (int) passwordState);
    Bundle bundle = new Bundle();
    bundle.putInt("params_password_state", passwordState);
    // Observers are always told this succeeded. Failure shows only as a password state of -1 in
    // the bundle.
    notifyObserver(intent, 103, true, bundle, SetPasswordObserver.class);
  }

  private void handleSetPasswordRsp(Intent intent, FromServiceMsg response)
  {
    boolean ssoSuccess = true;
    boolean success = false;
    // The reply handler reads the request type and service type from the original intent, not from
    // the reply.
    boolean isReset = intent.getIntExtra("param_req_type", 0) == 102;
    int serviceType = intent.getIntExtra("serviceType", 0);
    if (QLog.isColorLevel())
      QLog.d("SetPasswordServlet", 2, "handleSetPasswordRsp oidb_0x6d5 " + response.getResultCode() + ",isReset=" + isReset);
    if (response.getResultCode() != 1000)
      ssoSuccess = false;
    Bundle bundle = new Bundle();
    // The SSO code is always put in the bundle. set_password_result is added only when the reply
    // parses far enough to give an OIDB result.
    bundle.putInt("set_password_SSO_result", response.getResultCode());
    if (ssoSuccess)
    {
      try
      {
        if (serviceType == 3)
        {
          // framed response: start byte, head length, body length, head, body, end byte
          ByteBuffer buffer = ByteBuffer.wrap(response.getWupBuffer());
          byte start = buffer.get();
          if (QLog.isColorLevel())
            QLog.d("SetPasswordServlet", 2, "start= " + (int) start);
          int headLength = buffer.getInt();
          // The body length is read only to move past it. Only the head is parsed, and its result
          // alone decides success.
          buffer.getInt();
          byte[] headData = new byte[headLength];
          buffer.get(headData);
          Oidb_Head$OIDBHead head = new Oidb_Head$OIDBHead();
          head.mergeFrom(headData);
          int result = head.uint32_result.get();
          int command = head.uint32_command.get();
          bundle.putInt("set_password_result", result);
          if (QLog.isColorLevel())
            QLog.d("SetPasswordServlet", 2, "handleSetPasswordRsp cmd=" + command + ";serviceType=" + serviceType + ",result=" + result);
          // Success needs both an SSO code of 1000 and an OIDB result of 0. A parse exception
          // leaves success false, but observers are still notified below.
          if (result == 0)
            success = ssoSuccess;
        }
        else
        {
          ByteBuffer buffer = ByteBuffer.wrap(response.getWupBuffer());
          byte[] data = new byte[buffer.getInt() - 4];
          buffer.get(data);
          oidb_sso$OIDBSSOPkg pkg = new oidb_sso$OIDBSSOPkg();
          pkg.mergeFrom(data);
          if (pkg == null)
          {
            if (QLog.isColorLevel())
              QLog.d("SetPasswordServlet", 2, "handleSetPasswordRsp pkg == null");
          }
          else
          {
            int result = pkg.uint32_result.get();
            if (QLog.isColorLevel())
              QLog.d("SetPasswordServlet", 2, "handleSetPasswordRsp result=" + result);
            bundle.putInt("set_password_result", result);
            if (result == 0)
              success = ssoSuccess;
          }
        }
      }
      catch (InvalidProtocolBufferMicroException e)
      {
        if (QLog.isColorLevel())
          QLog.d("SetPasswordServlet", 2, "handleSetPasswordRsp exception =", e);
      }
      notifyObserver(intent, 101, success, bundle, SetPasswordObserver.class);
    }
    else
    {
      if (QLog.isColorLevel())
        QLog.d("SetPasswordServlet", 2, "handleSetPasswordRsp oidb_0x6d5 response.code = " + response.getResultCode());
      notifyObserver(intent, 101, false, bundle, SetPasswordObserver.class);
    }
  }

  private void sendCheckPasswordState(Intent intent, Packet packet)
  {
    oidb_sso$OIDBSSOPkg pkg = new oidb_sso$OIDBSSOPkg();
    // The reply comes back under the command "OidbSvc.0x485", which onReceive sends to
    // handleCheckPasswordStateRsp.
    pkg.uint32_command.set(1157);
    pkg.uint32_service_type.set(7);
    pkg.uint32_result.set(0);
    packet.setSSOCommand("OidbSvc.0x485");
    byte[] pkgData = pkg.toByteArray();
    // The length prefix includes itself. A 20-byte package therefore becomes a 24-byte buffer
    // whose first int is 24.
    ByteBuffer buffer = ByteBuffer.allocate(pkgData.length + 4);
    buffer.putInt(pkgData.length + 4);
    buffer.put(pkgData);
    packet.putSendData(buffer.array());
    if (QLog.isColorLevel())
      QLog.d("SetPasswordServlet", 2, "sendPasswordStatePacket oidb_0x485");
    sendToMSF(intent, packet.toMsg());
  }

  private void sendSetPasswordPacket(Intent intent, Packet packet, int serviceType, boolean isReset)
  {
    String password = intent.getStringExtra("param_password");
    if (QLog.isColorLevel())
      QLog.d("SetPasswordServlet", 2, "req send setPassword reset=" + isReset);
    // The result of MD5.a on the password is sent in bytes_passwd_hash; the password is never sent
    // as plain text.
    ByteStringMicro passwordHash = ByteStringMicro.copyFrom(MD5.a(password));
    Oidb_0x6d5$ReqBody reqBody = new Oidb_0x6d5$ReqBody();
    reqBody.bytes_passwd_hash.set(passwordHash);
    if (isReset)
    {
      int keyType = intent.getIntExtra("key_type", 0);
      byte[] keyValue = intent.getByteArrayExtra("key_value");
      String countryCode = intent.getStringExtra("country_code");
      String phoneNum = intent.getStringExtra("phone_num");
      // A reset with key type -1 or no key bytes returns before anything reaches MSF, so no reply
      // and no observer call follow.
      if ((keyType == -1) || (keyValue == null))
      {
        if (QLog.isColorLevel())
          QLog.e("SetPasswordServlet", 2, "req send resetPassword key is empty");
        return;
      }
      reqBody.uint32_key_type.set(keyType);
      reqBody.bytes_key.set(ByteStringMicro.copyFrom(keyValue));
      reqBody.bytes_guid.set(ByteStringMicro.copyFrom(NetConnInfoCenter.GUID));
      reqBody.str_country.set(countryCode);
      reqBody.str_telephone.set(phoneNum);
    }
    byte[] bodyData = reqBody.toByteArray();
    byte[] sendData;
    if (serviceType == 3)
    {
      Oidb_Head$OIDBHead head = new Oidb_Head$OIDBHead();
      head.uint32_command.set(1749);
      head.uint32_service_type.set(serviceType);
      String phoneNum = intent.getStringExtra("phone_num");
      // For service type 3 the head's uin is the phone number, so phone_num must parse as a long,
      // or Long.valueOf throws NumberFormatException.
      head.uint64_uin.set(Long.valueOf(phoneNum).longValue());
      byte[] headData = head.toByteArray();
      // framed request: start byte, head length, body length, head, body, end byte
      ByteBuffer buffer = ByteBuffer.allocate(headData.length + 9 + bodyData.length + 1);
      buffer.order(ByteOrder.BIG_ENDIAN);
      buffer.put((byte)40).putInt(headData.length).putInt(bodyData.length).put(headData).put(bodyData).put((byte)41);
      sendData = buffer.array();
    }
    else
    {
      oidb_sso$OIDBSSOPkg pkg = new oidb_sso$OIDBSSOPkg();
      pkg.uint32_command.set(1749);
      pkg.uint32_service_type.set(serviceType);
      pkg.uint32_result.set(0);
      pkg.bytes_bodybuffer.set(ByteStringMicro.copyFrom(bodyData));
      packet.setSSOCommand("OidbSvc.0x6d5");
      byte[] pkgData = pkg.toByteArray();
      // Same self-inclusive length prefix as in sendCheckPasswordState, wrapping a package whose
      // body carries the ReqBody bytes.
      ByteBuffer buffer = ByteBuffer.allocate(pkgData.length + 4);
      buffer.putInt(pkgData.length + 4);
      buffer.put(pkgData);
      sendData = buffer.array();
    }
    packet.putSendData(sendData);
    // Set after either branch, so this command name is the one used for every service type, and it
    // matches the prefix onReceive checks.
    packet.setSSOCommand("OidbSvc.0x6d5_" + serviceType);
    // Waits 30 seconds.
    packet.setTimeout(30000L);
    ToServiceMsg msg = packet.toMsg();
    if (serviceType == 3)
    {
      // Type 3 also needs its own MSF command and the sso_cmd_type_int attribute on the message;
      // other types send the plain packet message.
      msg.setMsfCommand(MsfCommand.reset_password_encrypt);
      msg.addAttribute("sso_cmd_type_int", 1749);
    }
    sendToMSF(intent, msg);
  }
}
