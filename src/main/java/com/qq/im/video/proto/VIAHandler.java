/*
 * Builds and sends eight kinds of 0xc04 OIDB protobuf requests (room state check, room creation,
 * entering, leaving, heartbeat, an opaque SDK payload, a control-parameter fetch and a trans
 * message) and decodes the matching replies. Each send method sets uint64_manual_type to the same
 * number as its command suffix. It also stores any caller context (fromType, the checkroom
 * sequence, the heartbeat sequence or a request id) in the request extras. When onReceive routes
 * the reply by command name, the matching handler reads that context back. Room and heartbeat
 * results reach observers through notifyUI types 1 to 5, while SDK and control-parameter results
 * go to the OneFrameAuthenticationManager singleton. A separate entry point decodes 0x10a pushes,
 * passes them to VIAManager and reports each non-null one as notifyUI type 6.
 */
package com.qq.im.video.proto;

import android.os.Bundle;
import android.text.TextUtils;

import com.qq.im.video.VIAManager;
import com.qq.im.video.VIAManager$PushNotifyInfo;
import com.qq.im.video.VIAManager$PushNotifyInfo$TransMsg;
import com.qq.im.video.tmg.OneFrameAuthenticationManager;
import com.tencent.mobileqq.app.BusinessHandler;
import com.tencent.mobileqq.app.QQAppInterface;
import com.tencent.mobileqq.pb.ByteStringMicro;
import com.tencent.mobileqq.pb.InvalidProtocolBufferMicroException;
import com.tencent.qphone.base.remote.FromServiceMsg;
import com.tencent.qphone.base.remote.ToServiceMsg;
import com.tencent.qphone.base.util.QLog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;

import tencent.im.oidb.cmd0xc04.Oidb_0xc04$CheckRoomStateReq;
import tencent.im.oidb.cmd0xc04.Oidb_0xc04$CheckRoomStateRsp;
import tencent.im.oidb.cmd0xc04.Oidb_0xc04$ClientMsgTransReq;
import tencent.im.oidb.cmd0xc04.Oidb_0xc04$ClientMsgTransRsp;
import tencent.im.oidb.cmd0xc04.Oidb_0xc04$CreateRoomReq;
import tencent.im.oidb.cmd0xc04.Oidb_0xc04$CreateRoomRsp;
import tencent.im.oidb.cmd0xc04.Oidb_0xc04$EnterRoomReq;
import tencent.im.oidb.cmd0xc04.Oidb_0xc04$EnterRoomRsp;
import tencent.im.oidb.cmd0xc04.Oidb_0xc04$ErrorInfo;
import tencent.im.oidb.cmd0xc04.Oidb_0xc04$ExitRoomReq;
import tencent.im.oidb.cmd0xc04.Oidb_0xc04$ExitRoomRsp;
import tencent.im.oidb.cmd0xc04.Oidb_0xc04$HeartBeatReq;
import tencent.im.oidb.cmd0xc04.Oidb_0xc04$HeartBeatRsp;
import tencent.im.oidb.cmd0xc04.Oidb_0xc04$ReqBody;
import tencent.im.oidb.cmd0xc04.Oidb_0xc04$RspBody;
import tencent.im.oidb.cmd0xc04.Oidb_0xc04$STAVCtrlParamReq;
import tencent.im.oidb.cmd0xc04.Oidb_0xc04$STAVCtrlParamRsp;
import tencent.im.oidb.cmd0xc04.Oidb_0xc04$STAVTransReqBody;
import tencent.im.oidb.cmd0xc04.Oidb_0xc04$SdkData;
import tencent.im.oidb.cmd0xc04.Oidb_0xc04$SdkOpenssoTransReq;
import tencent.im.oidb.cmd0xc04.Oidb_0xc04$SdkOpenssoTransRsp;
import tencent.im.s2c.msgtype0x210.submsgtype0x10a.Submsgtype0x10a$DOVVideoChatPush;
import tencent.im.s2c.msgtype0x210.submsgtype0x10a.Submsgtype0x10a$MsgBody;
import tencent.im.s2c.msgtype0x210.submsgtype0x10a.Submsgtype0x10a$Trans_Msg;
import tencent.im.s2c.msgtype0x210.submsgtype0x10a.Submsgtype0x10a$UinPairToRoomNotifyInfo;

public class VIAHandler
  extends BusinessHandler
{
  public VIAHandler(QQAppInterface paramQQAppInterface)
  {
    super(paramQQAppInterface);
  }
  
  @Override
  protected Class getObserverClass()
  {
    return VIAObserver.class;
  }
  
  // Only the 0xc04 commands below are handled here.
  @Override
  protected boolean isCmdUnsupported(String paramString)
  {
    // The allowed set is built on the first call and reused afterwards. Any command outside the
    // eight 0xc04 suffixes makes onReceive return before a bundle is built or a handler runs.
    if (allowCmdSet == null)
    {
      allowCmdSet = new HashSet();
      allowCmdSet.add("OidbSvc.0xc04_1");
      allowCmdSet.add("OidbSvc.0xc04_2");
      allowCmdSet.add("OidbSvc.0xc04_3");
      allowCmdSet.add("OidbSvc.0xc04_4");
      allowCmdSet.add("OidbSvc.0xc04_5");
      allowCmdSet.add("OidbSvc.0xc04_6");
      allowCmdSet.add("OidbSvc.0xc04_7");
      allowCmdSet.add("OidbSvc.0xc04_8");
    }
    return (!allowCmdSet.contains(paramString));
  }
  
  @Override
  public void onReceive(ToServiceMsg paramToServiceMsg, FromServiceMsg paramFromServiceMsg, Object paramObject)
  {
    // The uin put in the bundle comes from the request's friendUin extra and falls back to the
    // reply's own uin. None of the send methods in this class put friendUin, so replies to them
    // always take the fallback.
    String str = paramToServiceMsg.extraData.getString("friendUin");
    if (str == null) {
      str = paramFromServiceMsg.getUin();
    }
    if (isCmdUnsupported(paramFromServiceMsg.getServiceCmd())) {
      return;
    }
    Bundle localBundle = new Bundle();
    localBundle.putString("uin", str);
    // Each suffix maps to exactly one handler, and it matches the manual_type written by the send
    // method: _1 check state, _2 create, _3 enter, _4 exit, _5 heartbeat, _6 SDK payload, _7
    // control parameters, _8 trans message.
    if ("OidbSvc.0xc04_1".equals(paramFromServiceMsg.getServiceCmd()))
    {
      handleCheckRoomState(paramToServiceMsg, paramFromServiceMsg, paramObject, localBundle);
      return;
    }
    if ("OidbSvc.0xc04_2".equals(paramFromServiceMsg.getServiceCmd()))
    {
      handleCreateRoom(paramToServiceMsg, paramFromServiceMsg, paramObject, localBundle);
      return;
    }
    if ("OidbSvc.0xc04_3".equals(paramFromServiceMsg.getServiceCmd()))
    {
      handleEnterRoom(paramToServiceMsg, paramFromServiceMsg, paramObject, localBundle);
      return;
    }
    if ("OidbSvc.0xc04_4".equals(paramFromServiceMsg.getServiceCmd()))
    {
      handleExitRoom(paramToServiceMsg, paramFromServiceMsg, paramObject, localBundle);
      return;
    }
    if ("OidbSvc.0xc04_5".equals(paramFromServiceMsg.getServiceCmd()))
    {
      handleHeartBeat(paramToServiceMsg, paramFromServiceMsg, paramObject, localBundle);
      return;
    }
    if ("OidbSvc.0xc04_6".equals(paramFromServiceMsg.getServiceCmd()))
    {
      handleSdkAuthentication(paramToServiceMsg, paramFromServiceMsg, paramObject, localBundle);
      return;
    }
    if ("OidbSvc.0xc04_7".equals(paramFromServiceMsg.getServiceCmd()))
    {
      handleAVCtrlParam(paramToServiceMsg, paramFromServiceMsg, paramObject, localBundle);
      return;
    }
    if ("OidbSvc.0xc04_8".equals(paramFromServiceMsg.getServiceCmd())) {
      handleTransMsg(paramToServiceMsg, paramFromServiceMsg, paramObject, localBundle);
    }
  }
  
  /**
   * paramInt1 is sent as the app id, paramInt2 as the platform (widened into a 64-bit field) and
   * paramInt3 as the local version. paramInt4 is never sent; it travels in the extras as
   * request_id so handleAVCtrlParam can hand the answer to the right caller. There is no try/catch
   * here, so an exception while building or sending reaches the caller.
   */
  public void sendAVCtrlParam(int paramInt1, int paramInt2, int paramInt3, int paramInt4)
  {
    Oidb_0xc04$ReqBody localReqBody = new Oidb_0xc04$ReqBody();
    Oidb_0xc04$STAVCtrlParamReq localSTAVCtrlParamReq = new Oidb_0xc04$STAVCtrlParamReq();
    localSTAVCtrlParamReq.uint32_appid.set(paramInt1);
    localSTAVCtrlParamReq.uint32_local_ver.set(paramInt3);
    localSTAVCtrlParamReq.uint64_platform.set(paramInt2);
    localReqBody.uint64_manual_type.set(7L);
    localReqBody.stav_ctrlparam_req.set(localSTAVCtrlParamReq);
    ToServiceMsg localToServiceMsg = makeOIDBPkg("OidbSvc.0xc04_7", 3076, 100, localReqBody.toByteArray());
    localToServiceMsg.extraData.putInt("request_id", paramInt4);
    sendPbReq(localToServiceMsg);
  }
  
  /**
   * Every path ends in exactly one onCtrlParamResult call carrying the original request_id, so a
   * waiting caller is always answered. Success is passed as true only when the oidb parse returned
   * 0, the response body is present and its retcode is 0. Even then the payload can be null, and
   * the update version is -1 whenever it is absent or the reply failed.
   */
  private void handleAVCtrlParam(ToServiceMsg paramToServiceMsg, FromServiceMsg paramFromServiceMsg, Object paramObject, Bundle paramBundle)
  {
    Oidb_0xc04$RspBody localRspBody = new Oidb_0xc04$RspBody();
    int i = parseOidbPkg(paramFromServiceMsg, paramObject, localRspBody);
    Oidb_0xc04$STAVCtrlParamRsp localSTAVCtrlParamRsp = localRspBody.stav_ctrlparam_rsp.get();
    boolean bool;
    if ((i == 0) && (localSTAVCtrlParamRsp != null) && (localSTAVCtrlParamRsp.has()))
    {
      // This log runs only when i is 0, so the code it prints is always 0.
      QLog.i("AVManager", 1, "handleAVCtrlParam result code is: " + i);
      bool = true;
    }
    else
    {
      bool = false;
    }
    // Bundle.getInt returns 0 for a missing key, so a reply whose request lacked the extra reports
    // request id 0.
    int j = paramToServiceMsg.extraData.getInt("request_id");
    if (bool)
    {
      if (localSTAVCtrlParamRsp.uint32_retcode.get() == 0)
      {
        byte[] arrayOfByte;
        if ((localSTAVCtrlParamRsp.bytes_ctrl_param.has()) && (localSTAVCtrlParamRsp.bytes_ctrl_param.get() != null)) {
          arrayOfByte = localSTAVCtrlParamRsp.bytes_ctrl_param.get().toByteArray();
        } else {
          arrayOfByte = null;
        }
        int k;
        if (localSTAVCtrlParamRsp.uint32_update_ver.has()) {
          k = localSTAVCtrlParamRsp.uint32_update_ver.get();
        } else {
          k = -1;
        }
        // Both branches pass the same value. A missing ctrl_param still counts as success, with a
        // null payload.
        if (arrayOfByte == null) {
          OneFrameAuthenticationManager.getInstance().onCtrlParamResult(null, j, true, k);
        } else {
          OneFrameAuthenticationManager.getInstance().onCtrlParamResult(arrayOfByte, j, true, k);
        }
      }
      else
      {
        OneFrameAuthenticationManager.getInstance().onCtrlParamResult(null, j, false, -1);
      }
    }
    else
    {
      OneFrameAuthenticationManager.getInstance().onCtrlParamResult(null, j, false, -1);
    }
  }
  
  /**
   * Sends a room state query from fromUin to one target uin. fromType always goes into the extras;
   * uniSeq goes in only when it is non-empty, so handleCheckRoomState then reads a null sequence.
   * Any exception is only logged at color level, so the caller cannot tell, and no reply will
   * arrive for that call.
   */
  public void sendCheckRoomState(long paramLong1, long paramLong2, int paramInt, String paramString)
  {
    QLog.i("VIAHandler", 1, "checkRoomState, fromUin=" + paramLong1 + ",toUin=" + paramLong2 + ",fromType=" + paramInt + ",uniSeq=" + paramString);
    try
    {
      Oidb_0xc04$CheckRoomStateReq checkRoomStateReq = new Oidb_0xc04$CheckRoomStateReq();
      checkRoomStateReq.uint32_appid.set(1400145478);
      checkRoomStateReq.uint64_from_uin.set(paramLong1);
      // The protocol field is a list, but this method always puts exactly one target uin in it.
      List localList = new ArrayList();
      localList.add(Long.valueOf(paramLong2));
      checkRoomStateReq.list_uint64_to_uin.set(localList);
      Oidb_0xc04$ReqBody localReqBody = new Oidb_0xc04$ReqBody();
      localReqBody.uint64_manual_type.set(1L);
      localReqBody.check_room_state_req.set(checkRoomStateReq);
      ToServiceMsg toServiceMsg = makeOIDBPkg("OidbSvc.0xc04_1", 3076, 100, localReqBody.toByteArray());
      toServiceMsg.extraData.putInt("fromType", paramInt);
      if (!TextUtils.isEmpty(paramString)) {
        toServiceMsg.extraData.putString("via_checkroom_seq", paramString);
      }
      sendPbReq(toServiceMsg);
      return;
    }
    catch (Exception localException)
    {
      if (QLog.isColorLevel()) {
        QLog.d("VIAHandler", 2, localException, new Object[0]);
      }
    }
  }
  
  /**
   * Reports notifyUI type 1 with the unsigned room id, the server's uin list and the echoed
   * sequence string. On failure the room id is 0 and the list is empty.
   */
  private void handleCheckRoomState(ToServiceMsg paramToServiceMsg, FromServiceMsg paramFromServiceMsg, Object paramObject, Bundle paramBundle)
  {
    boolean bool = false;
    Oidb_0xc04$RspBody localRspBody = new Oidb_0xc04$RspBody();
    int i = parseOidbPkg(paramFromServiceMsg, paramObject, localRspBody);
    Oidb_0xc04$CheckRoomStateRsp localCheckRoomStateRsp = localRspBody.check_room_state_rsp.get();
    if ((i == 0) && (localCheckRoomStateRsp != null) && (localCheckRoomStateRsp.has())) {
      bool = true;
    }
    Long localLong = Long.valueOf(0L);
    List localList = Collections.emptyList();
    int j;
    if (bool)
    {
      j = localCheckRoomStateRsp.uint32_retcode.get();
      // The room id field is 32-bit and comes back as a signed int. Widening it through
      // toUnsignedLong keeps large ids positive; for example, a raw -2 becomes 4294967294.
      localLong = Long.valueOf(toUnsignedLong(localCheckRoomStateRsp.uint32_room_id.get()));
      localList = localCheckRoomStateRsp.list_uint64_uin.get();
    }
    else
    {
      bool = false;
      j = -1;
    }
    // fromType defaults to -1 and is only logged; observers never receive it.
    int k = paramToServiceMsg.extraData.getInt("fromType", -1);
    String str = paramToServiceMsg.extraData.getString("via_checkroom_seq");
    paramToServiceMsg.extraData.getBundle("data");
    QLog.i("VIAHandler", 1, "handleCheckRoomState, isSuc=" + bool + ",oidbesult=" + i + ",roomID=" + localLong + ",retcode=" + j + ", fromType=" + k + "\uff0c uinList=" + (localList != null ? localList.toString() : "null"));
    // Success needs a retcode of exactly 0. The -1 set in the failure branch makes a failed parse
    // report false as well.
    notifyUI(1, (j != 0) ? false : bool, new Object[] { localLong, localList, str });
  }
  
  /**
   * No extras are attached, so handleCreateRoom can report only the room id and cannot tie the
   * reply to a particular target uin. Exceptions are logged at color level and swallowed.
   */
  public void sendCreateRoom(long paramLong1, long paramLong2)
  {
    QLog.i("VIAHandler", 1, "createRoom, fromUin=" + paramLong1 + ",toUin=" + paramLong2);
    try
    {
      Oidb_0xc04$CreateRoomReq createRoomReq = new Oidb_0xc04$CreateRoomReq();
      createRoomReq.uint32_appid.set(1400145478);
      createRoomReq.uint64_from_uin.set(paramLong1);
      List localList = new ArrayList();
      localList.add(Long.valueOf(paramLong2));
      createRoomReq.list_uint64_to_uin.set(localList);
      Oidb_0xc04$ReqBody localReqBody = new Oidb_0xc04$ReqBody();
      localReqBody.uint64_manual_type.set(2L);
      localReqBody.create_room_req.set(createRoomReq);
      ToServiceMsg toServiceMsg = makeOIDBPkg("OidbSvc.0xc04_2", 3076, 100, localReqBody.toByteArray());
      sendPbReq(toServiceMsg);
      return;
    }
    catch (Exception localException)
    {
      if (QLog.isColorLevel()) {
        QLog.d("VIAHandler", 2, localException, new Object[0]);
      }
    }
  }
  
  /**
   * Observers get type 2 with the unsigned room id. It stays 0 on any failure, and success again
   * requires parse result 0, a present body and retcode 0.
   */
  private void handleCreateRoom(ToServiceMsg paramToServiceMsg, FromServiceMsg paramFromServiceMsg, Object paramObject, Bundle paramBundle)
  {
    Oidb_0xc04$RspBody localRspBody = new Oidb_0xc04$RspBody();
    int i = parseOidbPkg(paramFromServiceMsg, paramObject, localRspBody);
    Oidb_0xc04$CreateRoomRsp localCreateRoomRsp = localRspBody.create_room_rsp.get();
    boolean bool;
    if ((i == 0) && (localCreateRoomRsp != null) && (localCreateRoomRsp.has())) {
      bool = true;
    } else {
      bool = false;
    }
    Long localLong = Long.valueOf(0L);
    int j = -1;
    if (bool)
    {
      j = localCreateRoomRsp.uint32_retcode.get();
      localLong = Long.valueOf(toUnsignedLong(localCreateRoomRsp.uint32_room_id.get()));
    }
    notifyUI(2, (j != 0) ? false : bool, new Object[] { localLong });
    QLog.i("VIAHandler", 1, "handleCreateRoom, isSuc=" + bool + ",oidbesult=" + i + ",retcode=" + j + ",roomID=" + localLong);
  }
  
  /**
   * A pushType of 0 or below is sent as 0. The room id is narrowed with an int cast, which undoes
   * toUnsignedLong: 4294967294 goes back into the 32-bit field as -2, the same bit pattern the
   * server sent.
   */
  public void sendEnterRoom(long paramLong1, long paramLong2, int paramInt, long paramLong3)
  {
    QLog.i("VIAHandler", 1, "enterRoom, fromUin=" + paramLong1 + ",toUin=" + paramLong2 + ",pushType=" + paramInt + ",roomID=" + paramLong3);
    try
    {
      Oidb_0xc04$EnterRoomReq enterRoomReq = new Oidb_0xc04$EnterRoomReq();
      enterRoomReq.uint32_appid.set(1400145478);
      enterRoomReq.uint64_from_uin.set(paramLong1);
      List localList = new ArrayList();
      localList.add(Long.valueOf(paramLong2));
      enterRoomReq.list_uint64_to_uin.set(localList);
      enterRoomReq.uint32_room_id.set((int)paramLong3);
      if (paramInt > 0) {
        enterRoomReq.uint32_push_type.set(paramInt);
      } else {
        enterRoomReq.uint32_push_type.set(0);
      }
      Oidb_0xc04$ReqBody localReqBody = new Oidb_0xc04$ReqBody();
      localReqBody.uint64_manual_type.set(3L);
      localReqBody.enter_room_req.set(enterRoomReq);
      ToServiceMsg toServiceMsg = makeOIDBPkg("OidbSvc.0xc04_3", 3076, 100, localReqBody.toByteArray());
      sendPbReq(toServiceMsg);
      return;
    }
    catch (Exception localException)
    {
      if (QLog.isColorLevel()) {
        QLog.d("VIAHandler", 2, localException, new Object[0]);
      }
    }
  }
  
  /**
   * Observers get type 3 with the raw retcode as the only payload. It is -1 when the oidb reply or
   * the enter response is missing.
   */
  private void handleEnterRoom(ToServiceMsg paramToServiceMsg, FromServiceMsg paramFromServiceMsg, Object paramObject, Bundle paramBundle)
  {
    Oidb_0xc04$RspBody localRspBody = new Oidb_0xc04$RspBody();
    int i = parseOidbPkg(paramFromServiceMsg, paramObject, localRspBody);
    Oidb_0xc04$EnterRoomRsp localEnterRoomRsp = localRspBody.enter_room_rsp.get();
    boolean bool;
    if ((i == 0) && (localEnterRoomRsp != null) && (localEnterRoomRsp.has())) {
      bool = true;
    } else {
      bool = false;
    }
    int j = -1;
    if (bool) {
      j = localEnterRoomRsp.uint32_retcode.get();
    }
    notifyUI(3, (j != 0) ? false : bool, new Object[] { Integer.valueOf(j) });
    QLog.i("VIAHandler", 1, "handleEnterRoom, isSuc=" + bool + ",oidbResult=" + i + ",retcode=" + j);
  }
  
  /**
   * Built the same way as sendEnterRoom: one target uin, a pushType of 0 or below sent as 0, and
   * the room id narrowed to int. The caller type is always written as 0.
   */
  public void sendExitRoom(long paramLong1, long paramLong2, int paramInt, long paramLong3)
  {
    QLog.i("VIAHandler", 1, "exitRoom, fromUin=" + paramLong1 + ",toUin=" + paramLong2 + ",pushType=" + paramInt + ",roomID=" + paramLong3);
    try
    {
      Oidb_0xc04$ExitRoomReq exitRoomReq = new Oidb_0xc04$ExitRoomReq();
      exitRoomReq.uint32_appid.set(1400145478);
      exitRoomReq.uint64_from_uin.set(paramLong1);
      exitRoomReq.uint32_room_id.set((int)paramLong3);
      List localList = new ArrayList();
      localList.add(Long.valueOf(paramLong2));
      exitRoomReq.list_uint64_to_uin.set(localList);
      if (paramInt > 0) {
        exitRoomReq.uint32_push_type.set(paramInt);
      } else {
        exitRoomReq.uint32_push_type.set(0);
      }
      exitRoomReq.uint32_caller_type.set(0);
      Oidb_0xc04$ReqBody localReqBody = new Oidb_0xc04$ReqBody();
      localReqBody.uint64_manual_type.set(4L);
      localReqBody.exit_room_req.set(exitRoomReq);
      ToServiceMsg toServiceMsg = makeOIDBPkg("OidbSvc.0xc04_4", 3076, 100, localReqBody.toByteArray());
      sendPbReq(toServiceMsg);
      return;
    }
    catch (Exception localException)
    {
      if (QLog.isColorLevel()) {
        QLog.d("VIAHandler", 2, localException, new Object[0]);
      }
    }
  }
  
  /**
   * Type 4 carries the exit retcode as an Integer. The retcode stays -1 when the reply failed, so
   * the success flag is then false as well.
   */
  private void handleExitRoom(ToServiceMsg paramToServiceMsg, FromServiceMsg paramFromServiceMsg, Object paramObject, Bundle paramBundle)
  {
    Oidb_0xc04$RspBody localRspBody = new Oidb_0xc04$RspBody();
    int i = parseOidbPkg(paramFromServiceMsg, paramObject, localRspBody);
    Oidb_0xc04$ExitRoomRsp localExitRoomRsp = localRspBody.exit_room_rsp.get();
    boolean bool;
    if ((i == 0) && (localExitRoomRsp != null) && (localExitRoomRsp.has())) {
      bool = true;
    } else {
      bool = false;
    }
    Integer localInteger = Integer.valueOf(-1);
    if (bool) {
      localInteger = Integer.valueOf(localExitRoomRsp.uint32_retcode.get());
    }
    notifyUI(4, (localInteger.intValue() != 0) ? false : bool, new Object[] { localInteger });
    QLog.i("VIAHandler", 1, "handleExitRoom, isSuc=" + bool + ",oidbResult=" + i + ",exitRoomRst=" + localInteger);
  }
  
  /**
   * paramLong3 is never sent to the server. It is echoed through the heartBeat_seq extra so
   * handleHeartBeat can report which beat was answered. The request log is color-level only, while
   * the room operations log every call.
   */
  public void sendHeartBeat(long paramLong1, long paramLong2, long paramLong3)
  {
    if (QLog.isColorLevel()) {
      QLog.i("VIAHandler", 2, "heartBeat, fromUin=" + paramLong1 + ",roomID=" + paramLong2);
    }
    try
    {
      Oidb_0xc04$HeartBeatReq heartBeatReq = new Oidb_0xc04$HeartBeatReq();
      heartBeatReq.uint32_appid.set(1400145478);
      heartBeatReq.uint64_uin.set(paramLong1);
      heartBeatReq.uint32_room_id.set((int)paramLong2);
      Oidb_0xc04$ReqBody localReqBody = new Oidb_0xc04$ReqBody();
      localReqBody.uint64_manual_type.set(5L);
      localReqBody.heart_beat_req.set(heartBeatReq);
      ToServiceMsg toServiceMsg = makeOIDBPkg("OidbSvc.0xc04_5", 3076, 100, localReqBody.toByteArray());
      toServiceMsg.extraData.putLong("heartBeat_seq", paramLong3);
      sendPbReq(toServiceMsg);
      return;
    }
    catch (Exception localException)
    {
      if (QLog.isColorLevel()) {
        QLog.d("VIAHandler", 2, localException, new Object[0]);
      }
    }
  }
  
  /**
   * Unlike the other handlers, this one also checks the transport result code. It classifies a
   * failure instead of forwarding the retcode. Observers of type 5 get the status j and the echoed
   * sequence, or -1 when the extra is missing.
   */
  private void handleHeartBeat(ToServiceMsg paramToServiceMsg, FromServiceMsg paramFromServiceMsg, Object paramObject, Bundle paramBundle)
  {
    Oidb_0xc04$RspBody localRspBody = new Oidb_0xc04$RspBody();
    int i = parseOidbPkg(paramFromServiceMsg, paramObject, localRspBody);
    Oidb_0xc04$HeartBeatRsp localHeartBeatRsp = localRspBody.heart_beat_rsp.get();
    Integer retCode = Integer.valueOf(-1);
    Integer msfResultCode = Integer.valueOf(paramFromServiceMsg.getResultCode());
    Long localLong = Long.valueOf(paramToServiceMsg.extraData.getLong("heartBeat_seq", -1L));
    boolean bool;
    int j;
    // j: 0 success, 1 transport or oidb failure, 2 server rejected
    if ((msfResultCode.intValue() == 1000) && (i == 0))
    {
      if (localHeartBeatRsp.has())
      {
        retCode = Integer.valueOf(localHeartBeatRsp.uint32_retcode.get());
        if (retCode.intValue() == 0)
        {
          j = 0;
          bool = true;
        }
        else
        {
          j = 2;
          bool = false;
        }
      }
      else
      {
        j = 2;
        bool = false;
      }
    }
    else
    {
      bool = false;
      j = 1;
    }
    notifyUI(5, bool, new Object[] { Integer.valueOf(j), localLong });
    // Successful beats are logged only at color level and failures always, so repeated heartbeat
    // failures show up in the normal log.
    if (bool)
    {
      if (QLog.isColorLevel()) {
        QLog.i("VIAHandler", 2, "handleBeartBeat, isSuc=" + bool + ",msfRst=" + msfResultCode + ",oidbResult=" + i + ",rst=" + retCode);
      }
    }
    else
    {
      QLog.i("VIAHandler", 1, "handleBeartBeat, isSuc=" + bool + ",msfRst=" + msfResultCode + ",oidbResult=" + i + ",rst=" + retCode);
    }
  }
  
  /**
   * Wraps the caller's opaque bytes unchanged, tagged with the fixed SDK app id. The request is
   * addressed by the current account uin, with paramInt1 as the room id. paramInt2 travels as
   * request_id so handleSdkAuthentication can match the answer. As with sendAVCtrlParam,
   * exceptions are not caught here.
   */
  public void sendSdkAuthentication(byte[] paramArrayOfByte, int paramInt1, int paramInt2)
  {
    Oidb_0xc04$ReqBody reqBody = new Oidb_0xc04$ReqBody();
    Oidb_0xc04$SdkOpenssoTransReq localSdkOpenssoTransReq = new Oidb_0xc04$SdkOpenssoTransReq();
    Oidb_0xc04$STAVTransReqBody localSTAVTransReqBody = new Oidb_0xc04$STAVTransReqBody();
    Oidb_0xc04$SdkData localSdkData = new Oidb_0xc04$SdkData();
    localSdkData.uint32_sdk_app_id.set(1400145478);
    localSTAVTransReqBody.bytes_trans_reqbody.set(ByteStringMicro.copyFrom(paramArrayOfByte));
    localSTAVTransReqBody.msg_sdk_data.set(localSdkData);
    localSdkOpenssoTransReq.stav_trans_reqbody.set(localSTAVTransReqBody);
    localSdkOpenssoTransReq.uint32_appid.set(1400145478);
    localSdkOpenssoTransReq.uint64_uin.set(this.app.getLongAccountUin());
    localSdkOpenssoTransReq.uint32_room_id.set(paramInt1);
    reqBody.uint64_manual_type.set(6L);
    reqBody.sdk_opensso_trans_req.set(localSdkOpenssoTransReq);
    ToServiceMsg localToServiceMsg = makeOIDBPkg("OidbSvc.0xc04_6", 3076, 100, reqBody.toByteArray());
    localToServiceMsg.extraData.putInt("request_id", paramInt2);
    sendPbReq(localToServiceMsg);
  }
  
  /**
   * Always ends in one onAuthenticationResult call carrying the request id from the extras. A
   * reply that parsed counts here even when the server's own retcode is non-zero; that code and
   * its UTF-8 message are passed on for the manager to judge. On a transport or parse failure the
   * call receives null, -1 and a fixed message.
   */
  private void handleSdkAuthentication(ToServiceMsg paramToServiceMsg, FromServiceMsg paramFromServiceMsg, Object paramObject, Bundle paramBundle)
  {
    boolean bool = true;
    Oidb_0xc04$RspBody localRspBody = new Oidb_0xc04$RspBody();
    int i = parseOidbPkg(paramFromServiceMsg, paramObject, localRspBody);
    Oidb_0xc04$SdkOpenssoTransRsp localSdkOpenssoTransRsp = localRspBody.sdk_opensso_trans_rsp.get();
    if ((i == 0) && (localSdkOpenssoTransRsp != null) && (localSdkOpenssoTransRsp.has())) {
      QLog.i("AVManager", 1, "handleSDKAuthentication result code is: " + i);
    } else {
      bool = false;
    }
    int j = paramToServiceMsg.extraData.getInt("request_id");
    if (bool)
    {
      // The response bytes become null when the field is absent, and the error message falls back
      // to an empty string.
      byte[] arrayOfByte = (localSdkOpenssoTransRsp.bytes_trans_rspbody.has()) && (localSdkOpenssoTransRsp.bytes_trans_rspbody.get() != null)
          ? localSdkOpenssoTransRsp.bytes_trans_rspbody.get().toByteArray() : null;
      Oidb_0xc04$ErrorInfo localErrorInfo = localSdkOpenssoTransRsp.error_info.get();
      String str = (localErrorInfo.bytes_err_msg.has()) && (localErrorInfo.bytes_err_msg.get() != null)
          ? localErrorInfo.bytes_err_msg.get().toStringUtf8() : "";
      int k = localErrorInfo.uint32_retcode.get();
      OneFrameAuthenticationManager.getInstance().onAuthenticationResult(arrayOfByte, j, k, str);
    }
    else
    {
      OneFrameAuthenticationManager.getInstance().onAuthenticationResult(null, j, -1, "sso error.");
    }
  }
  
  /**
   * Sends one trans message to a single peer, with the push type fixed at 5.
   * handleDovOneFramePush0x10a accepts that push type only for online pushes. Exceptions are
   * logged at color level and swallowed.
   */
  public void sendTransMsg(long paramLong1, long paramLong2, long paramLong3, VIAManager$PushNotifyInfo$TransMsg paramTransMsg)
  {
    if (QLog.isColorLevel()) {
      QLog.d("VIAHandler", 2, "transMsg, fromUin=" + paramLong1 + ",toUin=" + paramLong2 + ",roomID=" + paramLong3 + ",transMsg=" + paramTransMsg);
    }
    try
    {
      Oidb_0xc04$ClientMsgTransReq localClientMsgTransReq = new Oidb_0xc04$ClientMsgTransReq();
      localClientMsgTransReq.uint32_appid.set(1400145478);
      localClientMsgTransReq.uint64_from_uin.set(paramLong1);
      List localList = new ArrayList();
      localList.add(Long.valueOf(paramLong2));
      localClientMsgTransReq.list_uint64_to_uin.set(localList);
      localClientMsgTransReq.uint32_room_id.set((int)paramLong3);
      localClientMsgTransReq.uint32_push_type.set(5);
      // When paramTransMsg is null the content field is left unset, so the request carries no type
      // or status.
      if (paramTransMsg != null)
      {
        // The content is itself a serialized Trans_Msg, the same structure the push handler parses
        // back into msgType and status.
        Submsgtype0x10a$Trans_Msg localTrans_Msg = new Submsgtype0x10a$Trans_Msg();
        localTrans_Msg.type.set(paramTransMsg.msgType);
        localTrans_Msg.status.set(paramTransMsg.status);
        localClientMsgTransReq.bytes_trans_content.set(ByteStringMicro.copyFrom(localTrans_Msg.toByteArray()));
      }
      Oidb_0xc04$ReqBody localReqBody = new Oidb_0xc04$ReqBody();
      localReqBody.uint64_manual_type.set(8L);
      localReqBody.client_msg_trans_req.set(localClientMsgTransReq);
      sendPbReq(makeOIDBPkg("OidbSvc.0xc04_8", 3076, 100, localReqBody.toByteArray()));
      return;
    }
    catch (Exception localException)
    {
      if (QLog.isColorLevel()) {
        QLog.d("VIAHandler", 2, localException, new Object[0]);
      }
    }
  }
  
  /**
   * The result is only logged. No observer or manager is told, so a sender cannot learn whether
   * its trans message was accepted; a retcode of -1 means the reply could not be read.
   */
  private void handleTransMsg(ToServiceMsg paramToServiceMsg, FromServiceMsg paramFromServiceMsg, Object paramObject, Bundle paramBundle)
  {
    Oidb_0xc04$RspBody localRspBody = new Oidb_0xc04$RspBody();
    int i = parseOidbPkg(paramFromServiceMsg, paramObject, localRspBody);
    Oidb_0xc04$ClientMsgTransRsp localClientMsgTransRsp = localRspBody.client_msg_trans_rsp.get();
    boolean bool;
    if ((i == 0) && (localClientMsgTransRsp != null) && (localClientMsgTransRsp.has())) {
      bool = true;
    } else {
      bool = false;
    }
    int j;
    if (bool)
    {
      j = localClientMsgTransRsp.uint32_retcode.get();
    }
    else
    {
      j = -1;
      bool = false;
    }
    QLog.i("VIAHandler", 1, "handleTransMsg, isSuc=" + bool + ",oidbResult=" + i + ",retcode=" + j);
  }
  
  // Parses a 0x10a one-frame push and forwards it to VIAManager and the observers.
  public void handleDovOneFramePush0x10a(boolean paramBoolean, byte[] paramArrayOfByte)
  {
    // A null payload returns before notifyUI, so observers hear nothing about it. A malformed
    // payload, by contrast, is reported as a failure.
    if (paramArrayOfByte == null)
    {
      if (QLog.isColorLevel()) {
        QLog.w("VIAHandler", 2, "handleDovOneFramePush0x10a. data == null");
      }
      return;
    }
    // These defaults are what observers receive when the body lacks the video-chat push, the push
    // type is not accepted, or parsing throws. They are the parsed or -1 push type, zero uins and
    // room id, and a null info.
    Integer localInteger = Integer.valueOf(-1);
    Long fromUin = Long.valueOf(0L);
    Long toUin = Long.valueOf(0L);
    Long roomId = Long.valueOf(0L);
    boolean bool = false;
    VIAManager$PushNotifyInfo localPushNotifyInfo = null;
    try
    {
      Submsgtype0x10a$MsgBody localMsgBody = new Submsgtype0x10a$MsgBody();
      localMsgBody.mergeFrom(paramArrayOfByte);
      if (localMsgBody.msg_dov_videochat.has())
      {
        Submsgtype0x10a$DOVVideoChatPush localDOVVideoChatPush = localMsgBody.msg_dov_videochat.get();
        localInteger = Integer.valueOf(localDOVVideoChatPush.uint32_push_type.get());
        Submsgtype0x10a$UinPairToRoomNotifyInfo localUinPairToRoomNotifyInfo;
        // Push types 1 and 4 are taken for online and offline pushes alike, but types 2 and 5 only
        // when paramBoolean is true. Type 5 skips its own has() check and leaves that to the test
        // below. Any other type leaves the info null and reports failure, though localInteger
        // still carries the parsed type.
        if ((localInteger.intValue() == 1) && (localDOVVideoChatPush.msg_invite_to_room_push.has())) {
          localUinPairToRoomNotifyInfo = localDOVVideoChatPush.msg_invite_to_room_push.get();
        } else if ((localInteger.intValue() == 4) && (localDOVVideoChatPush.msg_end_sameframe_push.has())) {
          localUinPairToRoomNotifyInfo = localDOVVideoChatPush.msg_end_sameframe_push.get();
        } else if ((paramBoolean) && (localInteger.intValue() == 2) && (localDOVVideoChatPush.msg_enter_room_push.has())) {
          localUinPairToRoomNotifyInfo = localDOVVideoChatPush.msg_enter_room_push.get();
        } else if ((paramBoolean) && (localInteger.intValue() == 5)) {
          localUinPairToRoomNotifyInfo = localDOVVideoChatPush.msg_trans_msg_push.get();
        } else {
          localUinPairToRoomNotifyInfo = null;
        }
        if ((localUinPairToRoomNotifyInfo != null) && (localUinPairToRoomNotifyInfo.has()))
        {
          // Each absent field falls back to 0. The room id is widened as unsigned, the same way
          // the room replies handle it.
          fromUin = Long.valueOf(localUinPairToRoomNotifyInfo.uint64_from_uin.has() ? localUinPairToRoomNotifyInfo.uint64_from_uin.get() : 0L);
          toUin = Long.valueOf(localUinPairToRoomNotifyInfo.uint64_to_uin.has() ? localUinPairToRoomNotifyInfo.uint64_to_uin.get() : 0L);
          roomId = Long.valueOf(toUnsignedLong(localUinPairToRoomNotifyInfo.uint32_room_id.has() ? localUinPairToRoomNotifyInfo.uint32_room_id.get() : 0));
          int i = localUinPairToRoomNotifyInfo.uint32_sameframe_costtime.has() ? localUinPairToRoomNotifyInfo.uint32_sameframe_costtime.get() : 0;
          int j = localUinPairToRoomNotifyInfo.uint32_msg_create_time.has() ? localUinPairToRoomNotifyInfo.uint32_msg_create_time.get() : 0;
          byte[] arrayOfByte;
          if (localUinPairToRoomNotifyInfo.bytes_trans_content.has()) {
            arrayOfByte = localUinPairToRoomNotifyInfo.bytes_trans_content.get().toByteArray();
          } else {
            arrayOfByte = null;
          }
          VIAManager$PushNotifyInfo$TransMsg localTransMsg = new VIAManager$PushNotifyInfo$TransMsg();
          // Empty or absent content leaves the new TransMsg untouched. Present content that lacks
          // type or status sets that field to -1.
          if ((arrayOfByte != null) && (arrayOfByte.length > 0))
          {
            Submsgtype0x10a$Trans_Msg localTrans_Msg = new Submsgtype0x10a$Trans_Msg();
            // A malformed inner message throws here and is caught below, before any info is built.
            // VIAManager is then not called and failure is reported.
            localTrans_Msg.mergeFrom(arrayOfByte);
            int k = localTrans_Msg.type.has() ? localTrans_Msg.type.get() : -1;
            int m = localTrans_Msg.status.has() ? localTrans_Msg.status.get() : -1;
            localTransMsg.msgType = k;
            localTransMsg.status = m;
          }
          // The info is built only after every parse has succeeded, and VIAManager gets it before
          // bool is set. paramBoolean is forwarded to the manager unchanged, and observers are
          // notified afterwards, outside the try.
          localPushNotifyInfo = new VIAManager$PushNotifyInfo();
          // Stamped with the local receive time; the server's own creation time is kept separately
          // in msgGenTime.
          localPushNotifyInfo.id = System.currentTimeMillis();
          localPushNotifyInfo.pushType = localInteger;
          localPushNotifyInfo.roomId = roomId;
          localPushNotifyInfo.fromUin = fromUin;
          localPushNotifyInfo.toUin = toUin;
          localPushNotifyInfo.costTime = i;
          localPushNotifyInfo.msgGenTime = j;
          localPushNotifyInfo.transMsg = localTransMsg;
          ((VIAManager)this.app.getManager(234)).onPushNotify(true, paramBoolean, localPushNotifyInfo);
          bool = true;
        }
      }
    }
    catch (InvalidProtocolBufferMicroException localInvalidProtocolBufferMicroException)
    {
      if (QLog.isColorLevel()) {
        QLog.w("VIAHandler", 2, "handleDovOneFramePush0x10a. merge exception:" + localInvalidProtocolBufferMicroException.getMessage());
      }
      bool = false;
    }
    // Every non-null payload ends in exactly one type 6 notification, success or not. It carries
    // the push type, room id, both uins and the info, which is null on failure.
    notifyUI(6, bool, new Object[] { localInteger, roomId, fromUin, toUin, localPushNotifyInfo });
    QLog.i("VIAHandler", 1, "handleDovOneFramePush0x10a, isSucc=" + bool + "isOnlinePush=" + paramBoolean + ",roomid=" + roomId + ",pushType=" + localInteger + ", fromUin=" + fromUin + ",toUin=" + toUin);
  }
  
  /**
   * Keeps the low 32 bits of the int, read as an unsigned value: -1 becomes 4294967295, and 5
   * stays 5. The int casts in the send methods reverse this.
   */
  public static long toUnsignedLong(int paramInt)
  {
    return paramInt & 0xFFFFFFFFL;
  }
}
