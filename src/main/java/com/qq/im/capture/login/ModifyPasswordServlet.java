/*
 * Sends the two steps of a phone-based password reset, requesting an SMS verification code and
 * then submitting the received code, and delivers each reply to SetPasswordObserver. The static
 * helpers check their input and pack it into a NewIntent; service turns that intent into a Packet,
 * and onSend builds the 0x87a or 0x87c request body according to req_type. sendOidbRequest frames
 * the body in one of two ways depending on the service type. onReceive routes each reply by
 * command prefix to a handler, which unframes it through parseResponseBody and notifies the
 * observer with a result Bundle. Service type 102 also sends without login and uses its own byte
 * framing.
 */
package com.qq.im.capture.login;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.tencent.common.app.BaseApplicationImpl;
import com.tencent.mobileqq.app.QQAppInterface;
import com.tencent.mobileqq.msf.core.NetConnInfoCenter;
import com.tencent.mobileqq.msf.sdk.MsfCommand;
import com.tencent.mobileqq.pb.ByteStringMicro;
import com.tencent.mobileqq.pb.InvalidProtocolBufferMicroException;
import com.tencent.qphone.base.remote.FromServiceMsg;
import com.tencent.qphone.base.remote.ToServiceMsg;
import com.tencent.qphone.base.util.QLog;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

import mqq.app.MSFServlet;
import mqq.app.NewIntent;
import mqq.app.Packet;

import tencent.im.oidb.cmd0x87a.Oidb_0x87a$ReqBody;
import tencent.im.oidb.cmd0x87a.Oidb_0x87a$RspBody;
import tencent.im.oidb.cmd0x87c.Oidb_0x87c$ReqBody;
import tencent.im.oidb.cmd0x87c.Oidb_0x87c$RspBody;
import tencent.im.oidb.oidb_head.Oidb_Head$OIDBHead;
import tencent.im.oidb.oidb_sso$OIDBSSOPkg;

public class ModifyPasswordServlet
  extends MSFServlet
{
  /**
   * Request type codes carried in the req_type extra and passed as the notification type;
   * SetPasswordObserver reads these same fields to dispatch, so both sides see the same values.
   */
  public static int uploadCodeRequestType = 202;
  public static int verifyCodeRequestType = 201;
  
  /**
   * paramString1 is the country code and paramString2 the phone number; if either is empty the
   * call only logs and returns, so no request is sent and no observer is notified.
   */
  public static void requestVerifyCode(QQAppInterface paramQQAppInterface, String paramString1, String paramString2, int paramInt)
  {
    if ((TextUtils.isEmpty(paramString1)) || (TextUtils.isEmpty(paramString2)))
    {
      if (QLog.isColorLevel()) {
        QLog.d("ModifyPasswordServlet", 2, "getVerifyCodeByPhoneNum num is empty");
      }
      return;
    }
    NewIntent localIntent = new NewIntent(BaseApplicationImpl.getContext(), ModifyPasswordServlet.class);
    localIntent.putExtra("phone_num", paramString2);
    localIntent.putExtra("country_code", paramString1);
    // serviceType travels with the intent so that onSend and the reply handlers choose the same
    // framing; service type 102 is also marked to run without login.
    localIntent.putExtra("serviceType", paramInt);
    localIntent.putExtra("req_type", verifyCodeRequestType);
    if (paramInt == 102) {
      localIntent.setWithouLogin(true);
    }
    paramQQAppInterface.startServlet(localIntent);
    if (QLog.isColorLevel()) {
      QLog.d("ModifyPasswordServlet", 2, "getVerifyCodeByPhoneNum num = " + paramString2);
    }
  }
  
  /**
   * Same flow as requestVerifyCode plus the SMS code in paramString3; all three strings must be
   * non-empty, otherwise nothing is sent.
   */
  public static void uploadVerifyCode(QQAppInterface paramQQAppInterface, String paramString1, String paramString2, String paramString3, int paramInt)
  {
    if ((TextUtils.isEmpty(paramString1)) || (TextUtils.isEmpty(paramString2)) || (TextUtils.isEmpty(paramString3)))
    {
      if (QLog.isColorLevel()) {
        QLog.d("ModifyPasswordServlet", 2, "uploadVerifyCode param is empty");
      }
      return;
    }
    NewIntent localIntent = new NewIntent(BaseApplicationImpl.getContext(), ModifyPasswordServlet.class);
    localIntent.putExtra("phone_num", paramString2);
    localIntent.putExtra("country_code", paramString1);
    localIntent.putExtra("sms_code", paramString3);
    localIntent.putExtra("serviceType", paramInt);
    localIntent.putExtra("req_type", uploadCodeRequestType);
    if (paramInt == 102) {
      localIntent.setWithouLogin(true);
    }
    paramQQAppInterface.startServlet(localIntent);
    if (QLog.isColorLevel()) {
      QLog.d("ModifyPasswordServlet", 2, "uploadVerifyCode phoneNum =" + paramString2);
    }
  }
  
  /**
   * Unwraps a reply whose framing depends on the service type, stores the decoded result code
   * under resp_result in paramBundle, and returns the inner body bytes only when that result is 0;
   * truncated, malformed or non-zero replies return null.
   */
  public static byte[] parseResponseBody(int paramInt, FromServiceMsg paramFromServiceMsg, Bundle paramBundle)
  {
    if (paramInt == 102)
    {
      // Frame: start byte, head length, body length, OIDB head, body, end byte
      try
      {
        ByteBuffer localByteBuffer = ByteBuffer.wrap(paramFromServiceMsg.getWupBuffer());
        // At least 9 bytes are needed for the start byte and the two 4-byte lengths, read
        // big-endian because ByteBuffer.wrap defaults to that order, which matches the sender.
        if (localByteBuffer.remaining() < 9) {
          return null;
        }
        byte b = localByteBuffer.get();
        if (QLog.isColorLevel()) {
          QLog.d("ModifyPasswordServlet", 2, "start= " + b);
        }
        int headLength = localByteBuffer.getInt();
        int bodyLength = localByteBuffer.getInt();
        // Rejects negative or oversized lengths before allocating; for example, with 30 bytes left
        // after the lengths, a headLength of 10 allows a bodyLength of at most 20. The second test
        // subtracts rather than adds, so a huge headLength plus bodyLength cannot overflow past
        // the check.
        if ((headLength < 0) || (bodyLength < 0) || (headLength > localByteBuffer.remaining()) || (bodyLength > localByteBuffer.remaining() - headLength)) {
          return null;
        }
        byte[] headBytes = new byte[headLength];
        localByteBuffer.get(headBytes);
        Oidb_Head$OIDBHead localOIDBHead = new Oidb_Head$OIDBHead();
        localOIDBHead.mergeFrom(headBytes);
        int result = localOIDBHead.uint32_result.get();
        int command = localOIDBHead.uint32_command.get();
        // The result is stored even when it is non-zero, so the observer can report the server's
        // code.
        paramBundle.putInt("resp_result", result);
        if (QLog.isColorLevel()) {
          QLog.d("ModifyPasswordServlet", 2, "cmd=" + command + ";servertType=" + paramInt + ",result=" + result);
        }
        if (result != 0) {
          return null;
        }
        byte[] bodyBytes = new byte[bodyLength];
        localByteBuffer.get(bodyBytes);
        return bodyBytes;
      }
      catch (InvalidProtocolBufferMicroException e)
      {
        if (QLog.isColorLevel()) {
          QLog.d("ModifyPasswordServlet", 2, "getPbBodyData exception =", e);
        }
        return null;
      }
    }
    // Frame: total length (including these 4 bytes), then the SSO package
    try
    {
      ByteBuffer localByteBuffer = ByteBuffer.wrap(paramFromServiceMsg.getWupBuffer());
      // A 4-byte length prefix is required, and it counts itself: a prefix of 54 means a 50-byte
      // package follows.
      if (localByteBuffer.remaining() < 4) {
        return null;
      }
      int totalLength = localByteBuffer.getInt();
      // A totalLength below 4 would give a negative array size, and one larger than the remaining
      // bytes would read past the buffer, so both cases return null.
      if ((totalLength < 4) || (totalLength - 4 > localByteBuffer.remaining())) {
        return null;
      }
      byte[] arrayOfByte = new byte[totalLength - 4];
      localByteBuffer.get(arrayOfByte);
      oidb_sso$OIDBSSOPkg localOIDBSSOPkg = new oidb_sso$OIDBSSOPkg();
      localOIDBSSOPkg.mergeFrom(arrayOfByte);
      if (localOIDBSSOPkg != null)
      {
        int result = localOIDBSSOPkg.uint32_result.get();
        if (QLog.isColorLevel()) {
          QLog.d("ModifyPasswordServlet", 2, "getPbBodyData result=" + result);
        }
        paramBundle.putInt("resp_result", result);
        // The body is returned only for result 0 with a body buffer present; otherwise null tells
        // the handler to report failure.
        if ((result == 0) && (localOIDBSSOPkg.bytes_bodybuffer.has()) && (localOIDBSSOPkg.bytes_bodybuffer.get() != null)) {
          return localOIDBSSOPkg.bytes_bodybuffer.get().toByteArray();
        }
      }
      return null;
    }
    catch (InvalidProtocolBufferMicroException e)
    {
      if (QLog.isColorLevel()) {
        QLog.d("ModifyPasswordServlet", 2, "getPbBodyData exception =", e);
      }
    }
    return null;
  }
  
  @Override
  public void onReceive(Intent paramIntent, FromServiceMsg paramFromServiceMsg)
  {
    String str = paramFromServiceMsg.getServiceCmd();
    if (QLog.isColorLevel()) {
      QLog.d("ModifyPasswordServlet", 2, "onReceive " + str + " ,result=" + paramFromServiceMsg.getResultCode());
    }
    // Replies without a command are dropped and no observer is notified.
    if (str == null) {
      return;
    }
    // Matched by prefix because onSend appends the service type to the command, as in
    // OidbSvc.0x87a_103; any other command is ignored.
    if (str.startsWith("OidbSvc.0x87a"))
    {
      handleGetVerifyCodeRsp(paramIntent, paramFromServiceMsg);
      return;
    }
    if (str.startsWith("OidbSvc.0x87c"))
    {
      handleUploadVerifyCodeRsp(paramIntent, paramFromServiceMsg);
      return;
    }
  }
  
  @Override
  public void onSend(Intent paramIntent, Packet paramPacket)
  {
    // A missing req_type defaults to 0, which matches neither request type, so nothing is sent; a
    // missing serviceType falls back to 103, the same default the reply handlers use.
    int reqType = paramIntent.getIntExtra("req_type", 0);
    String countryCode = paramIntent.getStringExtra("country_code");
    String phoneNum = paramIntent.getStringExtra("phone_num");
    int serviceType = paramIntent.getIntExtra("serviceType", 103);
    String guid = NetConnInfoCenter.GUID.toString();
    if (QLog.isColorLevel()) {
      QLog.d("ModifyPasswordServlet", 2, "onSend type= " + reqType + "phoneNum= " + phoneNum + ",guid= " + guid);
    }
    if (reqType == verifyCodeRequestType)
    {
      // The 0x87a body carries the country, the phone number and the device GUID; the command
      // number 2170 is 0x87a in hex, matching the command string.
      Oidb_0x87a$ReqBody localReqBody = new Oidb_0x87a$ReqBody();
      localReqBody.str_country.set(countryCode);
      localReqBody.str_telephone.set(phoneNum);
      localReqBody.bytes_guid.set(ByteStringMicro.copyFrom(NetConnInfoCenter.GUID));
      String ssoCommand = "OidbSvc.0x87a_" + serviceType;
      sendOidbRequest(paramIntent, 2170, serviceType, localReqBody.toByteArray(), ssoCommand, paramPacket, MsfCommand.reset_password_commit_mobile);
    }
    else if (reqType == uploadCodeRequestType)
    {
      // The 0x87c body also carries the SMS code; 2172 is 0x87c in hex.
      Oidb_0x87c$ReqBody localReqBody = new Oidb_0x87c$ReqBody();
      localReqBody.str_country.set(countryCode);
      localReqBody.str_telephone.set(phoneNum);
      localReqBody.str_sms_code.set(paramIntent.getStringExtra("sms_code"));
      localReqBody.bytes_guid.set(ByteStringMicro.copyFrom(NetConnInfoCenter.GUID));
      String ssoCommand = "OidbSvc.0x87c_" + serviceType;
      sendOidbRequest(paramIntent, 2172, serviceType, localReqBody.toByteArray(), ssoCommand, paramPacket, MsfCommand.reset_password_commit_sms_code);
    }
  }
  
  /**
   * paramInt1 is the OIDB command number and paramInt2 the service type; the body is wrapped
   * according to the service type, attached to the packet with a 30-second timeout and handed to
   * MSF.
   */
  public void sendOidbRequest(Intent paramIntent, int paramInt1, int paramInt2, byte[] paramArrayOfByte, String paramString, Packet paramPacket, MsfCommand paramMsfCommand)
  {
    byte[] sendData;
    if (paramInt2 == 102)
    {
      Oidb_Head$OIDBHead localOIDBHead = new Oidb_Head$OIDBHead();
      localOIDBHead.uint32_command.set(paramInt1);
      localOIDBHead.uint32_service_type.set(paramInt2);
      String phoneNum = paramIntent.getStringExtra("phone_num");
      // For service type 102 the uin field is filled from the phone number, which must parse as a
      // long, or Long.valueOf throws NumberFormatException.
      localOIDBHead.uint64_uin.set(Long.valueOf(phoneNum).longValue());
      byte[] headBytes = localOIDBHead.toByteArray();
      // Frame: '(' head length, body length, head, body ')'
      ByteBuffer localByteBuffer = ByteBuffer.allocate(headBytes.length + 9 + paramArrayOfByte.length + 1);
      localByteBuffer.order(ByteOrder.BIG_ENDIAN);
      localByteBuffer.put((byte)40).putInt(headBytes.length).putInt(paramArrayOfByte.length).put(headBytes).put(paramArrayOfByte).put((byte)41);
      sendData = localByteBuffer.array();
    }
    else
    {
      oidb_sso$OIDBSSOPkg localOIDBSSOPkg = new oidb_sso$OIDBSSOPkg();
      localOIDBSSOPkg.uint32_command.set(paramInt1);
      localOIDBSSOPkg.uint32_service_type.set(paramInt2);
      // Requests always send result 0; in replies the same field carries the server's result,
      // which parseResponseBody reads.
      localOIDBSSOPkg.uint32_result.set(0);
      localOIDBSSOPkg.bytes_bodybuffer.set(ByteStringMicro.copyFrom(paramArrayOfByte));
      byte[] pkgBytes = localOIDBSSOPkg.toByteArray();
      // The length prefix includes its own 4 bytes, so a 50-byte package is preceded by the value
      // 54, which parseResponseBody subtracts again.
      ByteBuffer localByteBuffer = ByteBuffer.allocate(pkgBytes.length + 4);
      localByteBuffer.putInt(pkgBytes.length + 4);
      localByteBuffer.put(pkgBytes);
      sendData = localByteBuffer.array();
    }
    paramPacket.putSendData(sendData);
    paramPacket.setSSOCommand(paramString);
    paramPacket.setTimeout(30000L);
    ToServiceMsg localToServiceMsg = paramPacket.toMsg();
    // Only service type 102 also gets the MsfCommand and the sso_cmd_type_int attribute carrying
    // the OIDB command number.
    if (paramInt2 == 102)
    {
      localToServiceMsg.setMsfCommand(paramMsfCommand);
      localToServiceMsg.addAttribute("sso_cmd_type_int", paramInt1);
    }
    sendToMSF(paramIntent, localToServiceMsg);
  }
  
  @Override
  public void service(Intent paramIntent)
  {
    // Each intent given to service becomes a Packet for the current account and is sent through
    // onSend.
    onSend(paramIntent, new Packet(getAppRuntime().getAccount()));
  }
  
  /**
   * 请求校验短信后的返回结果
   */
  private void handleGetVerifyCodeRsp(Intent paramIntent, FromServiceMsg paramFromServiceMsg)
  {
    // resp_sso_result is always put in the Bundle; the outcome starts from the transport success
    // flag and is cleared when the body is missing or lacks a country or phone number.
    boolean bool = paramFromServiceMsg.isSuccess();
    Bundle localBundle = new Bundle();
    localBundle.putInt("resp_sso_result", paramFromServiceMsg.getResultCode());
    int serviceType = paramIntent.getIntExtra("serviceType", 103);
    if (bool)
    {
      try
      {
        byte[] body = parseResponseBody(serviceType, paramFromServiceMsg, localBundle);
        if (body != null)
        {
          Oidb_0x87a$RspBody localRspBody = new Oidb_0x87a$RspBody();
          localRspBody.mergeFrom(body);
          String countryCode;
          if (localRspBody.str_country.has()) {
            countryCode = localRspBody.str_country.get();
          } else {
            countryCode = "";
          }
          String phoneNum;
          if (localRspBody.str_telephone.has()) {
            phoneNum = localRspBody.str_telephone.get();
          } else {
            phoneNum = "";
          }
          int interval;
          if (localRspBody.uint32_resend_interval.has()) {
            interval = localRspBody.uint32_resend_interval.get();
          } else {
            interval = 0;
          }
          byte[] guid = localRspBody.bytes_guid.has() ? localRspBody.bytes_guid.get().toByteArray() : null;
          if (QLog.isColorLevel()) {
            QLog.d("ModifyPasswordServlet", 2, "handleGetVerifyCodeRsp countryCode= " + countryCode + ",phoneNum= " + phoneNum + ",interval= " + interval + ",guid= " + guid);
          }
          // An empty country code or phone number in the reply turns the result into failure,
          // though both fields are still put in the Bundle.
          if ((TextUtils.isEmpty(countryCode)) || (TextUtils.isEmpty(phoneNum))) {
            bool = false;
          }
          localBundle.putString("phone_num", phoneNum);
          localBundle.putString("country_code", countryCode);
          localBundle.putInt("interval_time", interval);
        }
        else
        {
          bool = false;
        }
        // Notifies once and returns, so the failure notification below is skipped; a decode
        // exception or a transport failure falls through to it with false.
        notifyObserver(paramIntent, verifyCodeRequestType, bool, localBundle, SetPasswordObserver.class);
        return;
      }
      catch (InvalidProtocolBufferMicroException e)
      {
        if (QLog.isColorLevel()) {
          QLog.d("ModifyPasswordServlet", 2, "handleGetVerifyCodeRsp exception =", e);
        }
      }
    }
    else if (QLog.isColorLevel())
    {
      QLog.d("ModifyPasswordServlet", 2, "handleGetVerifyCodeRsp response.code = " + paramFromServiceMsg.getResultCode());
    }
    notifyObserver(paramIntent, verifyCodeRequestType, false, localBundle, SetPasswordObserver.class);
  }
  
  private void handleUploadVerifyCodeRsp(Intent paramIntent, FromServiceMsg paramFromServiceMsg)
  {
    // Follows the same steps as handleGetVerifyCodeRsp for the 0x87c reply, which must also carry
    // a key; the key type and key bytes go into the Bundle as key_type and key_value.
    boolean bool = paramFromServiceMsg.isSuccess();
    Bundle localBundle = new Bundle();
    localBundle.putInt("resp_sso_result", paramFromServiceMsg.getResultCode());
    int serviceType = paramIntent.getIntExtra("serviceType", 103);
    if (bool)
    {
      try
      {
        byte[] body = parseResponseBody(serviceType, paramFromServiceMsg, localBundle);
        if (body != null)
        {
          Oidb_0x87c$RspBody localRspBody = new Oidb_0x87c$RspBody();
          localRspBody.mergeFrom(body);
          String countryCode;
          if (localRspBody.str_country.has()) {
            countryCode = localRspBody.str_country.get();
          } else {
            countryCode = "";
          }
          String phoneNum;
          if (localRspBody.str_telephone.has()) {
            phoneNum = localRspBody.str_telephone.get();
          } else {
            phoneNum = "";
          }
          int keyType;
          if (localRspBody.uint32_key_type.has()) {
            keyType = localRspBody.uint32_key_type.get();
          } else {
            keyType = 0;
          }
          byte[] key;
          if (localRspBody.bytes_key.has()) {
            key = localRspBody.bytes_key.get().toByteArray();
          } else {
            key = null;
          }
          if (localRspBody.bytes_guid.has()) {
            localRspBody.bytes_guid.get().toByteArray();
          }
          if (QLog.isColorLevel()) {
            QLog.d("ModifyPasswordServlet", 2, "handleUpLoadVerifyCodeRsp countryCode= " + countryCode + ",phoneNum= " + phoneNum + ",keyType= " + keyType + ",key=" + key);
          }
          // A missing country, phone number or key means failure, while a missing key type only
          // defaults to 0.
          if ((TextUtils.isEmpty(countryCode)) || (TextUtils.isEmpty(phoneNum)) || (key == null)) {
            bool = false;
          }
          localBundle.putString("phone_num", phoneNum);
          localBundle.putString("country_code", countryCode);
          localBundle.putInt("key_type", keyType);
          localBundle.putByteArray("key_value", key);
        }
        else
        {
          bool = false;
        }
        notifyObserver(paramIntent, uploadCodeRequestType, bool, localBundle, SetPasswordObserver.class);
        return;
      }
      catch (InvalidProtocolBufferMicroException e)
      {
        if (QLog.isColorLevel()) {
          QLog.d("ModifyPasswordServlet", 2, "handleUpLoadVerifyCodeRsp exception =", e);
        }
      }
    }
    else if (QLog.isColorLevel())
    {
      QLog.d("ModifyPasswordServlet", 2, "handleUpLoadVerifyCodeRsp response.code = " + paramFromServiceMsg.getResultCode());
    }
    // Reached on transport failure or a body that fails to decode; always reports false, with
    // whatever the Bundle holds so far.
    notifyObserver(paramIntent, uploadCodeRequestType, false, localBundle, SetPasswordObserver.class);
  }
}
