/*
 * Sends and receives follow-related OIDB commands. List, follow and unfollow calls build request
 * objects and submit them to FollowRequestManager. Their responses are handed back to that manager
 * by the request id stored in the request's extraData. The recommendation list and the phone
 * follow-status query are packed and decoded here, and results reach FollowObserver through
 * notifyUI. Push notifications are converted into notifyUI events as well.
 */
package com.qq.im.follow;

import android.os.Bundle;
import android.text.TextUtils;

import com.qq.im.follow.request.FollowCancelRequest;
import com.qq.im.follow.request.FollowListFullRequest;
import com.qq.im.follow.request.FollowListIncRequest;
import com.qq.im.follow.request.FollowRequestManager;
import com.qq.im.follow.request.FollowUserRequest;
import com.tencent.mobileqq.app.BusinessHandler;
import com.tencent.mobileqq.app.QQAppInterface;
import com.tencent.mobileqq.pb.ByteStringMicro;
import com.tencent.qphone.base.remote.FromServiceMsg;
import com.tencent.qphone.base.remote.ToServiceMsg;
import com.tencent.qphone.base.util.QLog;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import tencent.im.oidb.cmd0x947.cmd0x947$RecommendRecord;
import tencent.im.oidb.cmd0x947.cmd0x947$ReqBody;
import tencent.im.oidb.cmd0x947.cmd0x947$RspBody;
import tencent.im.oidb.cmd0x967.cmd0x967$CareInfo;
import tencent.im.oidb.cmd0x967.cmd0x967$ReqBody;
import tencent.im.oidb.cmd0x967.cmd0x967$RspBody;
import tencent.im.s2c.msgtype0x210.submsgtype0x6f.SubMsgType0x6f$QimFriendNotify;

public class FollowHandler
  extends BusinessHandler
{
  /**
   * Owns the list, follow and cancel request objects; the three matching handlers pass responses
   * back to it by id.
   */
  private FollowRequestManager requestManager;
  private ConcurrentHashMap requestMap;
  private long lastRequestTime;
  
  public FollowHandler(QQAppInterface appInterface)
  {
    super(appInterface);
    this.lastRequestTime = 0L;
    this.requestMap = new ConcurrentHashMap();
    this.requestManager = new FollowRequestManager(appInterface);
  }
  
  public void requestFollowListFull(String cookie, boolean isRefresh, int startIndex, int count, boolean fromCache, String extra)
  {
    // Delegates with a timestamp of zero.
    requestFollowListFull(cookie, isRefresh, startIndex, count, fromCache, extra, 0L);
  }
  
  public void requestFollowListFull(String cookie, boolean isRefresh, int startIndex, int count, boolean fromCache, String extra, long timestamp)
  {
    // Only cookie, isRefresh, startIndex and count are passed into the request.
    FollowListFullRequest request = new FollowListFullRequest(this.app, cookie, isRefresh, startIndex, count);
    this.requestManager.submitRequest(request);
  }
  
  public void requestFollowListInc(String cookie, boolean isRefresh, int startIndex, int count, long timestamp)
  {
    // Builds the incremental request from cookie, startIndex and timestamp.
    FollowListIncRequest request = new FollowListIncRequest(this.app, cookie, startIndex, timestamp);
    this.requestManager.submitRequest(request);
  }
  
  private void handleFollowList(ToServiceMsg req, FromServiceMsg res, Object data)
  {
    if (req != null)
    {
      // A missing id reads as 0; the manager uses the id to match the response to its submitted
      // request.
      long reqId = req.extraData.getLong("follow_req_id", 0L);
      this.requestManager.dispatchResponse(reqId, req, res, data);
    }
  }
  
  /**
   * Each entry can add to both lists, and empty strings are skipped; a null or empty input sends
   * nothing.
   */
  public void reqFollow(List<CareInfo> careInfoList)
  {
    if (QLog.isColorLevel()) {
      QLog.d("FollowHandler", 2, "reqFollow list: " + careInfoList);
    }
    if ((careInfoList != null) && (!careInfoList.isEmpty()))
    {
      List uinList = new ArrayList();
      List phoneList = new ArrayList();
      Iterator<CareInfo> iterator = careInfoList.iterator();
      while (iterator.hasNext())
      {
        CareInfo careInfo = iterator.next();
        if (!TextUtils.isEmpty(careInfo.uin)) {
          uinList.add(careInfo.uin);
        }
        if (!TextUtils.isEmpty(careInfo.phoneNum)) {
          phoneList.add(careInfo.phoneNum);
        }
      }
      FollowUserRequest request = new FollowUserRequest(this.app, uinList, phoneList, null);
      this.requestManager.submitRequest(request);
    }
  }
  
  public void reqFollow(String uin, String phoneNum)
  {
    reqFollow(uin, phoneNum, null);
  }
  
  public void reqFollow(String uin, String phoneNum, Bundle extras)
  {
    if (QLog.isColorLevel()) {
      QLog.d("FollowHandler", 2, "reqFollow uin: " + uin + ", phoneNum: " + phoneNum);
    }
    // The uin takes priority: with uin "123" and phone "555" only the uin list is sent. The phone
    // is used only when the uin is empty, and nothing is sent when both are empty.
    if (!TextUtils.isEmpty(uin))
    {
      List uinList = new ArrayList();
      uinList.add(uin);
      FollowUserRequest request = new FollowUserRequest(this.app, uinList, null, extras);
      this.requestManager.submitRequest(request);
    }
    else if (!TextUtils.isEmpty(phoneNum))
    {
      List phoneList = new ArrayList();
      phoneList.add(phoneNum);
      FollowUserRequest request = new FollowUserRequest(this.app, null, phoneList, extras);
      this.requestManager.submitRequest(request);
    }
  }
  
  private void handleFollow(ToServiceMsg req, FromServiceMsg res, Object data)
  {
    if (req != null)
    {
      if (QLog.isColorLevel()) {
        // res is non-null here because onReceive dispatches only when both messages exist.
        QLog.d("FollowHandler", 2, "handleFollow isSuccess: " + res.isSuccess());
      }
      long reqId = req.extraData.getLong("follow_req_id", 0L);
      this.requestManager.dispatchResponse(reqId, req, res, data);
    }
  }
  
  public void cancelFollow(String uin)
  {
    cancelFollow(uin, null);
  }
  
  /**
   * Sends one uin with an empty phone list; a NumberFormatException raised while building or
   * submitting is printed, and nothing is sent.
   */
  public void cancelFollow(String uin, Bundle extras)
  {
    if (!TextUtils.isEmpty(uin))
    {
      try
      {
        List uinList = new ArrayList();
        uinList.add(uin);
        FollowCancelRequest request = new FollowCancelRequest(this.app, uinList, new ArrayList(), extras);
        this.requestManager.submitRequest(request);
      }
      catch (NumberFormatException e)
      {
        e.printStackTrace();
      }
    }
  }
  
  private void handleCancelFollow(ToServiceMsg req, FromServiceMsg res, Object data)
  {
    if (req != null)
    {
      if (QLog.isColorLevel()) {
        QLog.d("FollowHandler", 2, "handleCancelFollow isSuccess: " + res.isSuccess());
      }
      long reqId = req.extraData.getLong("follow_req_id", 0L);
      this.requestManager.dispatchResponse(reqId, req, res, data);
    }
  }
  
  public void cancelFollowByPhone(String phoneNum)
  {
    cancelFollowByPhone(phoneNum, null);
  }
  
  /**
   * Mirror of cancelFollow: an empty uin list with a single phone number.
   */
  public void cancelFollowByPhone(String phoneNum, Bundle extras)
  {
    if (!TextUtils.isEmpty(phoneNum))
    {
      List phoneList = new ArrayList();
      phoneList.add(phoneNum);
      FollowCancelRequest request = new FollowCancelRequest(this.app, new ArrayList(), phoneList, extras);
      this.requestManager.submitRequest(request);
    }
  }
  
  /**
   * Each phone is UTF-8 encoded into the body; the answer is handled by
   * handleQueryFollowStatusByPhoneNum, which needs FollowListManager.phoneContactReq to be set.
   */
  public void queryFollowStatusByPhone(List<String> phoneList)
  {
    cmd0x967$ReqBody body = new cmd0x967$ReqBody();
    for (String phone : phoneList) {
      body.rpt_bytes_mobiles.add(ByteStringMicro.copyFromUtf8(phone));
    }
    sendPbReq(makeOidbPkg("OidbSvc.0x967", 2407, 0, body.toByteArray()));
  }
  
  public void onRecommendList(ArrayList paramArrayList) {}
  
  /**
   * Sends an empty request body; the answer arrives in handleGetRecommendList as notifyUI event 2.
   */
  public void requestRecommendList()
  {
    sendMsg(createToServiceMsg("OidbSvc.0x947", 2375, 0, new cmd0x947$ReqBody().toByteArray()));
  }
  
  @Override
  protected Class observerClass()
  {
    return FollowObserver.class;
  }
  
  @Override
  protected boolean filterCmd(String cmd)
  {
    if (this.cmdFilterSet == null)
    {
      this.cmdFilterSet = new HashSet<>();
      this.cmdFilterSet.add("OidbSvc.0x93f_0");
      this.cmdFilterSet.add("OidbSvc.0x93e_0");
      this.cmdFilterSet.add("OidbSvc.0x93d_0");
      this.cmdFilterSet.add("OidbSvc.0x947");
      this.cmdFilterSet.add("OidbSvc.0x967");
    }
    return !this.cmdFilterSet.contains(cmd);
  }
  
  private void handleGetRecommendList(ToServiceMsg req, FromServiceMsg res, Object data)
  {
    if (QLog.isColorLevel()) {
      QLog.d("FollowHandler", 2, "handleGetRecommendList isSuccess: " + res.isSuccess());
    }
    try
    {
      cmd0x947$RspBody rspBody = new cmd0x947$RspBody();
      // The result code only decides the success flag; records are read from the body whatever the
      // code.
      int resultCode = decodeResponse(res, data, rspBody);
      List recordList = rspBody.rpt_recommend_list.get();
      List recommendList = new ArrayList();
      if (QLog.isColorLevel()) {
        QLog.d("FollowHandler", 2, "handleGetRecommendList list : " + recordList.size());
      }
      for (cmd0x947$RecommendRecord record : (List<cmd0x947$RecommendRecord>) recordList)
      {
        RecommendInfo info = RecommendInfo.fromRecommendRecord(record);
        // A record that converts to null is logged and dropped, so the list passed on holds only
        // converted entries.
        if (info == null)
        {
          if (QLog.isColorLevel()) {
            QLog.e("FollowHandler", 2, "handleGetRecommendList user = " + info);
          }
        }
        else {
          recommendList.add(info);
        }
      }
      if (QLog.isColorLevel()) {
        QLog.d("FollowHandler", 2, "handleGetRecommendList list : " + recommendList.size());
      }
      // A failed answer reaches observers as a failure; an exception is only logged.
      notifyUI(2, resultCode == 0, recommendList);
      return;
    }
    catch (Exception e)
    {
      if (QLog.isColorLevel()) {
        QLog.e("FollowHandler", 2, "handleGetRecommendList : " + e);
      }
      e.printStackTrace();
    }
  }
  
  /**
   * Converts one page of the phone follow-status answer into CareInfo entries on the pending
   * phoneContactReq, then sends a follow request for that page.
   */
  private void handleQueryFollowStatusByPhoneNum(ToServiceMsg req, FromServiceMsg res, Object data)
  {
    if (QLog.isColorLevel()) {
      QLog.d("FollowHandler", 2, "handleQueryFolllowStatusByPhoneNum");
    }
    cmd0x967$RspBody rspBody = new cmd0x967$RspBody();
    int resultCode = decodeResponse(res, data, rspBody);
    String errMsg = res.getBusinessFailMsg();
    // The manager holds the paging state for the phone contact query.
    FollowListManager manager = (FollowListManager)this.app.getManager(223);
    if (QLog.isColorLevel()) {
      QLog.d("FollowHandler", 2, "handleQueryFolllowStatusByPhoneNum resultCode: " + resultCode + ", errMsg: " + errMsg);
    }
    // A response with no pending query is ignored, for example one that arrives after the final
    // page has cleared it.
    if (manager.phoneContactReq == null)
    {
      if (QLog.isColorLevel()) {
        QLog.d("FollowHandler", 2, "handleQueryFolllowStatusByPhoneNum mPhoneContactReq is null ~");
      }
      return;
    }
    manager.phoneContactReq.nextIndex = rspBody.uint64_next_index.get();
    // Each page replaces the previous list instead of appending to it.
    manager.phoneContactReq.careInfoList = new ArrayList<CareInfo>();
    for (cmd0x967$CareInfo item : rspBody.rpt_msg_care_info.get())
    {
      CareInfo careInfo = new CareInfo();
      // A uin of 0 becomes null, so reqFollow uses only the phone number for that entry.
      careInfo.uin = item.uint64_uin.get() != 0L ? String.valueOf(item.uint64_uin.get()) : null;
      careInfo.phoneNum = item.bytes_mobile.get().toStringUtf8();
      manager.phoneContactReq.careInfoList.add(careInfo);
    }
    // 4294967295L marks that the phone contact query has finished
    if (manager.phoneContactReq.nextIndex != 4294967295L)
    {
      // Not the last page: the batch is followed and the pending query is kept for the next page.
      reqFollow(manager.phoneContactReq.careInfoList);
      return;
    }
    reqFollow(manager.phoneContactReq.careInfoList);
    // Clearing after the final page makes any later response stop at the null check.
    manager.phoneContactReq = null;
    if (QLog.isColorLevel()) {
      QLog.d("FollowHandler", 2, "handleQueryFolllowStatusByPhoneNum has finished ~");
    }
  }
  
  /**
   * Only op types 3 and 4 are handled: uins become decimal strings and mobiles become UTF-8
   * strings, sent as event 6 with a two-element array of uin list then phone list. Other types are
   * ignored.
   */
  public void onFriendAddNotify(SubMsgType0x6f$QimFriendNotify notify)
  {
    int opType = notify.uint32_op_type.get();
    ArrayList uinList = new ArrayList();
    ArrayList phoneList = new ArrayList();
    if ((opType == 3) || (opType == 4))
    {
      if (notify.rpt_uint64_uins.has())
      {
        for (Long uin : notify.rpt_uint64_uins.get()) {
          uinList.add(String.valueOf(uin));
        }
      }
      if (notify.rpt_bytes_mobiles.has())
      {
        for (ByteStringMicro mobile : notify.rpt_bytes_mobiles.get()) {
          phoneList.add(mobile.toStringUtf8());
        }
      }
      notifyUI(6, true, new Object[] { uinList, phoneList });
    }
  }
  
  /**
   * Handles op types 1 and 2 only; the success flag of event 11 is true for type 1 and false for
   * type 2.
   */
  public void onCareStatusNotify(SubMsgType0x6f$QimFriendNotify notify)
  {
    int opType = notify.uint32_op_type.get();
    ArrayList uinList = new ArrayList();
    if ((opType == 1) || (opType == 2))
    {
      if (notify.rpt_uint64_uins.has())
      {
        for (Long uin : notify.rpt_uint64_uins.get()) {
          uinList.add(String.valueOf(uin));
        }
      }
      notifyUI(11, opType == 1, uinList);
    }
  }
  
  @Override
  public void onReceive(ToServiceMsg req, FromServiceMsg res, Object data)
  {
    if (QLog.isColorLevel()) {
      QLog.d("FollowHandler", 2, "onReceive");
    }
    if ((req != null) && (res != null))
    {
      String cmd = res.getServiceCmd();
      if (filterCmd(cmd))
      {
        if (QLog.isColorLevel()) {
          QLog.d("FollowHandler", 2, "onReceive, msgCmdFilter is true, cmd = " + cmd);
        }
      }
      else if ("OidbSvc.0x93f_0".equals(cmd)) {
        handleFollowList(req, res, data);
      } else if ("OidbSvc.0x93d_0".equals(cmd)) {
        handleFollow(req, res, data);
      } else if ("OidbSvc.0x93e_0".equals(cmd)) {
        handleCancelFollow(req, res, data);
      } else if ("OidbSvc.0x947".equals(cmd)) {
        handleGetRecommendList(req, res, data);
      } else if ("OidbSvc.0x967".equals(cmd)) {
        handleQueryFollowStatusByPhoneNum(req, res, data);
      }
    }
    else
    {
      QLog.d("FollowHandler", 1, "req or res is null");
    }
  }
}
