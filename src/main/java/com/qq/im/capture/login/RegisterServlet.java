/*
 * Builds an account registration request, sends it in a byte frame and turns the reply into a
 * callback for RegisterObserver listeners. A static start method packs the inputs into an intent,
 * and service wraps it in a Packet for the current account. onSend and onReceive route by
 * Extra_ID, and only 11001 is handled. sendRegisterRequest fills the protobuf body and
 * sendOidbPacket frames and sends it; handleRegisterResponse takes that frame apart and notifies
 * observers with type 1, which RegisterObserver.onReceive maps to onRegisterResult.
 */
package com.qq.im.capture.login;

import android.content.Intent;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;

import com.tencent.mobileqq.app.QQAppInterface;
import com.tencent.mobileqq.msf.core.NetConnInfoCenter;
import com.tencent.mobileqq.msf.sdk.MsfCommand;
import com.tencent.mobileqq.pb.ByteStringMicro;
import com.tencent.mobileqq.pb.InvalidProtocolBufferMicroException;
import com.tencent.open.business.base.MobileInfoUtil;
import com.tencent.qphone.base.remote.FromServiceMsg;
import com.tencent.qphone.base.remote.ToServiceMsg;
import com.tencent.qphone.base.util.QLog;

import java.nio.BufferUnderflowException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

import mqq.app.MSFServlet;
import mqq.app.NewIntent;
import mqq.app.Packet;
import mqq.app.TicketManagerImpl;

import tencent.im.oidb.cmd0xbc6.cmd0xbc6$RegisterInfo;
import tencent.im.oidb.cmd0xbc6.cmd0xbc6$ReqBody;
import tencent.im.oidb.cmd0xbc6.cmd0xbc6$RspBody;
import tencent.im.oidb.cmd0xbc6.cmd0xbc6$SecurityInfo;
import tencent.im.oidb.cmd0xbc6.cmd0xbc6$UserInfo;
import tencent.im.oidb.oidb_head.Oidb_Head$OIDBHead;

public class RegisterServlet
  extends MSFServlet
{
  /**
   * Starts a login-type-1 registration for an existing account: paramString1 is the UIN,
   * paramString2 the password and paramString3 the nickname. Country and language are not set, so
   * sendRegisterRequest uses its defaults of 86 and 2.
   */
  public static void startRegisterWithPassword(QQAppInterface paramQQAppInterface, String paramString1, String paramString2, String paramString3)
  {
    NewIntent localNewIntent = new NewIntent(paramQQAppInterface.getApp().getApplicationContext(), RegisterServlet.class);
    localNewIntent.putExtra("Extra_ID", 11001);
    localNewIntent.putExtra("Extra_QQ_UIN", paramString1);
    localNewIntent.putExtra("Extra_Login_Type", 1);
    localNewIntent.putExtra("Extra_IP_Address", ((WifiManager)paramQQAppInterface.getApp().getApplicationContext().getSystemService("wifi")).getConnectionInfo().getIpAddress());
    localNewIntent.putExtra("Extra_Pwd", paramString2);
    localNewIntent.putExtra("Extra_Nick_name", paramString3);
    localNewIntent.setWithouLogin(true);
    paramQQAppInterface.startServlet(localNewIntent);
  }
  
  /**
   * Starts a login-type-2 registration; the parameters are, in order, open ID, access token,
   * nickname and password. The token key is spelled Extran_Token, and sendRegisterRequest reads
   * that same spelling, so both must change together.
   */
  public static void startRegisterWithOpenId(QQAppInterface paramQQAppInterface, String paramString1, String paramString2, String paramString3, String paramString4)
  {
    NewIntent localNewIntent = new NewIntent(paramQQAppInterface.getApp().getApplicationContext(), RegisterServlet.class);
    localNewIntent.putExtra("Extra_ID", 11001);
    localNewIntent.putExtra("Extra_Open_Id", paramString1);
    localNewIntent.putExtra("Extra_Login_Type", 2);
    localNewIntent.putExtra("Extra_IP_Address", ((WifiManager)paramQQAppInterface.getApp().getApplicationContext().getSystemService("wifi")).getConnectionInfo().getIpAddress());
    localNewIntent.putExtra("Extran_Token", paramString2);
    localNewIntent.putExtra("Extra_Nick_name", paramString3);
    localNewIntent.putExtra("Extra_Pwd", paramString4);
    localNewIntent.setWithouLogin(true);
    paramQQAppInterface.startServlet(localNewIntent);
  }
  
  /**
   * Reads the extras written by the start methods, with defaults for missing ones (login type 99,
   * country 86, IP 0, language 2). It builds a ReqBody of register, security and user info and
   * hands it to sendOidbPacket as command 3014 with service type 0.
   */
  public void sendRegisterRequest(Intent paramIntent, Packet paramPacket)
  {
    int i = paramIntent.getIntExtra("Extra_Login_Type", 99);
    int j = paramIntent.getIntExtra("Extra_Country_Code", 86);
    int k = paramIntent.getIntExtra("Extra_IP_Address", 0);
    int m = paramIntent.getIntExtra("Extra_Language", 2);
    String password = paramIntent.getStringExtra("Extra_Pwd");
    String openId = paramIntent.getStringExtra("Extra_Open_Id");
    String accessToken = paramIntent.getStringExtra("Extran_Token");
    String nickName = paramIntent.getStringExtra("Extra_Nick_name");
    String qqUin = paramIntent.getStringExtra("Extra_QQ_UIN");
    cmd0xbc6$ReqBody localReqBody = new cmd0xbc6$ReqBody();
    cmd0xbc6$RegisterInfo localRegisterInfo = new cmd0xbc6$RegisterInfo();
    localRegisterInfo.uint32_login_type.set(i);
    localRegisterInfo.uint32_devtype.set(2);
    localRegisterInfo.str_dev_os_ver.set(Build.VERSION.RELEASE);
    localRegisterInfo.str_appname.set("com.tencent.qim");
    localRegisterInfo.str_appver.set("1.3.0");
    localRegisterInfo.uint32_language.set(m);
    localRegisterInfo.uint32_clientip.set(k);
    localRegisterInfo.uint32_country.set(j);
    localRegisterInfo.str_imei.set(MobileInfoUtil.getImei());
    localRegisterInfo.uint32_appid.set(16);
    localRegisterInfo.uint32_a2_appid.set(1600001287);
    // Only type 1 takes this branch; type 2, the default 99 and any other value use the open ID
    // branch.
    if (i == 1)
    {
      // register with an existing QQ account, signed by its A2 ticket
      long l = Long.valueOf(qqUin).longValue();
      // Long.valueOf above throws NumberFormatException when the UIN extra is null or not numeric,
      // before any field here is set.
      localRegisterInfo.str_passwd.set(password);
      localRegisterInfo.uint64_qq_uin.set(l);
      TicketManagerImpl localTicketManager = (TicketManagerImpl)getAppRuntime().getManager(2);
      localRegisterInfo.bytes_sig_a2.set(ByteStringMicro.copyFrom(localTicketManager.getQQA2Byte(qqUin)));
    }
    else
    {
      localRegisterInfo.str_wechat_openid.set(openId);
      localRegisterInfo.str_wechat_accesstoken.set(accessToken);
      localRegisterInfo.str_passwd.set(password);
      // UIN 0 is sent when there is no existing account to register from.
      localRegisterInfo.uint64_qq_uin.set(0);
    }
    localReqBody.register_info.set(localRegisterInfo);
    cmd0xbc6$SecurityInfo localSecurityInfo = new cmd0xbc6$SecurityInfo();
    localSecurityInfo.bytes_guid.set(ByteStringMicro.copyFrom(NetConnInfoCenter.GUID));
    localSecurityInfo.uint32_apptype.set(17);
    localReqBody.security_info.set(localSecurityInfo);
    cmd0xbc6$UserInfo localUserInfo = new cmd0xbc6$UserInfo();
    localUserInfo.str_nickname.set(nickName);
    localReqBody.user_info.set(localUserInfo);
    sendOidbPacket(paramIntent, 3014, 0, localReqBody.toByteArray(), "OidbSvc.0xbc6_0", paramPacket);
  }
  
  private void handleRegisterResponse(Intent paramIntent, FromServiceMsg paramFromServiceMsg)
  {
    // Each path ends in one notification of type 1. A parsed body returns right after notifying,
    // and any other outcome falls through to the empty-bundle failure at the end.
    boolean isSuccess = paramFromServiceMsg.isSuccess();
    if (QLog.isColorLevel()) {
      QLog.d("RegisterServlet", 2, "onReceiveRegisterWithoutPhone " + isSuccess);
    }
    if (isSuccess)
    {
      byte[] bodyBytes = null;
      try
      {
        // layout: start byte | head length | body length | head | body
        ByteBuffer localByteBuffer = ByteBuffer.wrap(paramFromServiceMsg.getWupBuffer());
        // The start byte is logged but not checked. ByteBuffer.wrap reads big-endian, the order
        // sendOidbPacket writes in.
        int k = localByteBuffer.get();
        if (QLog.isColorLevel()) {
          QLog.d("RegisterServlet", 2, "start= " + k);
        }
        int i = localByteBuffer.getInt();
        int m = localByteBuffer.getInt();
        // Both lengths must be non-negative and fit the remaining bytes; comparing m with
        // remaining minus i avoids an int overflow from adding them. With 30 bytes left, head 6
        // and body 20 pass and the trailing end byte stays unread, while head 6 and body 25 fail.
        if ((i >= 0) && (m >= 0) && (i <= localByteBuffer.remaining()) && (m <= localByteBuffer.remaining() - i))
        {
          byte[] headBytes = new byte[i];
          localByteBuffer.get(headBytes);
          Oidb_Head$OIDBHead localOIDBHead = new Oidb_Head$OIDBHead();
          localOIDBHead.mergeFrom(headBytes);
          // The head's result and command are only logged; i is reused, and the outcome comes from
          // the body's own result field.
          i = localOIDBHead.uint32_result.get();
          int j = localOIDBHead.uint32_command.get();
          if (QLog.isColorLevel()) {
            QLog.d("RegisterServlet", 2, "cmd=" + j + ",result=" + i);
          }
          // bodyBytes stays null unless the frame checks pass, which sends control on to the
          // failure notification.
          bodyBytes = new byte[m];
          localByteBuffer.get(bodyBytes);
        }
        else if (QLog.isColorLevel())
        {
          QLog.d("RegisterServlet", 2, "invalid length head=" + i + ",body=" + m);
        }
      }
      catch (InvalidProtocolBufferMicroException headException)
      {
        if (QLog.isColorLevel()) {
          QLog.d("RegisterServlet", 2, "getPbBodyData exception =", headException);
        }
      }
      catch (BufferUnderflowException localBufferUnderflowException)
      {
        if (QLog.isColorLevel()) {
          QLog.d("RegisterServlet", 2, "getPbBodyData exception =", localBufferUnderflowException);
        }
      }
      if (bodyBytes != null)
      {
        try
        {
          cmd0xbc6$RspBody localRspBody = new cmd0xbc6$RspBody();
          localRspBody.mergeFrom(bodyBytes);
          int i = localRspBody.uint32_result.get();
          long uin = localRspBody.uint64_uin.get();
          long salt = localRspBody.uint64_salt.get();
          Bundle localBundle = new Bundle();
          localBundle.putInt("result", i);
          localBundle.putLong("uin", uin);
          localBundle.putLong("salt", salt);
          // A body result of 0 counts as success. Any other code is reported as failure, with the
          // code, uin and salt still in the bundle.
          boolean isRegistered = true;
          if (i != 0) {
            isRegistered = false;
          }
          notifyObserver(paramIntent, 1, isRegistered, localBundle, RegisterObserver.class);
          if (QLog.isColorLevel()) {
            QLog.d("RegisterServlet", 2, "result:" + i + " uin:" + uin + " salt:" + salt);
          }
          return;
        }
        catch (InvalidProtocolBufferMicroException bodyException)
        {
          if (QLog.isColorLevel()) {
            QLog.d("RegisterServlet", 2, "handleGetVerifyCodeRsp exception =", bodyException);
          }
        }
      }
    }
    // A failed transport, frame or body is a failed registration too.
    notifyObserver(paramIntent, 1, false, new Bundle(), RegisterObserver.class);
  }
  
  /**
   * Turns a started intent into a send: a new Packet for the current account goes to onSend.
   */
  @Override
  public void service(Intent paramIntent)
  {
    onSend(paramIntent, new Packet(getAppRuntime().getAccount()));
  }
  
  @Override
  public void onSend(Intent paramIntent, Packet paramPacket)
  {
    // A missing Extra_ID defaults to 11001, so such an intent is still sent as a registration;
    // other ids send nothing.
    switch (paramIntent.getIntExtra("Extra_ID", 11001))
    {
    case 11001: 
      sendRegisterRequest(paramIntent, paramPacket);
      break;
    default: 
      break;
    }
  }
  
  @Override
  public void onReceive(Intent paramIntent, FromServiceMsg paramFromServiceMsg)
  {
    // Replies are routed by the request's Extra_ID, so for an unknown id the reply is ignored and
    // no observer is called.
    switch (paramIntent.getIntExtra("Extra_ID", 11001))
    {
    case 11001: 
      handleRegisterResponse(paramIntent, paramFromServiceMsg);
      break;
    default: 
      break;
    }
  }
  
  /**
   * Puts paramInt1 as command and paramInt2 as service type into an OIDBHead, frames it with the
   * body and sends it under paramString as the SSO command with a 30-second timeout.
   */
  public void sendOidbPacket(Intent paramIntent, int paramInt1, int paramInt2, byte[] paramArrayOfByte, String paramString, Packet paramPacket)
  {
    Oidb_Head$OIDBHead localOIDBHead = new Oidb_Head$OIDBHead();
    localOIDBHead.uint32_command.set(paramInt1);
    localOIDBHead.uint32_service_type.set(paramInt2);
    byte[] arrayOfByte = localOIDBHead.toByteArray();
    // framed as '(' | head length | body length | head | body | ')'
    ByteBuffer localByteBuffer = ByteBuffer.allocate(arrayOfByte.length + 9 + paramArrayOfByte.length + 1);
    localByteBuffer.order(ByteOrder.BIG_ENDIAN);
    localByteBuffer.put((byte)40).putInt(arrayOfByte.length).putInt(paramArrayOfByte.length).put(arrayOfByte).put(paramArrayOfByte).put((byte)41);
    paramPacket.putSendData(localByteBuffer.array());
    paramPacket.setSSOCommand(paramString);
    paramPacket.setTimeout(30000L);
    ToServiceMsg localToServiceMsg = paramPacket.toMsg();
    // When toMsg returns null, nothing is sent and only a log line is written.
    if (localToServiceMsg != null)
    {
      localToServiceMsg.setMsfCommand(MsfCommand.register_without_phone);
      // The command number also travels as the message's sso_cmd_type_int attribute.
      localToServiceMsg.addAttribute("sso_cmd_type_int", paramInt1);
      sendToMSF(paramIntent, localToServiceMsg);
      return;
    }
    if (QLog.isColorLevel()) {
      QLog.e("RegisterServlet", 1, "msg is null !");
    }
  }
}
