/*
 * Turns friend operations into service requests and the server's answers into stored data and
 * observer calls. Each request method builds a ToServiceMsg for one command, puts its values into
 * extraData (the target account under "uin"), and sends it. When the answer arrives, onReceive
 * dispatches on the request's command. It updates FriendsManager, which it fetches from the app as
 * manager 50. Then it calls notifyUI with a FriendListObserver type. The Object arrays passed to
 * notifyUI must keep the order that FriendListObserver.onUpdate unpacks, because the observer
 * casts each slot by position.
 */
package com.tencent.mobileqq.app;

import android.text.TextUtils;

import com.tencent.mobileqq.data.Friends;
import com.tencent.qphone.base.remote.FromServiceMsg;
import com.tencent.qphone.base.remote.ToServiceMsg;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import tencent.mobileim.structmsg.structmsg$ReqSystemMsgNew;
import tencent.mobileim.structmsg.structmsg$RspSystemMsgNew;

/**
 * Handler 1: friend requests and friend data of the signed-in account (friendlist.* commands,
 * values in extraData). Answers update FriendsManager and reach FriendListObserver.
 */
public class FriendListHandler
  extends BusinessHandler
{
  public FriendListHandler(QQAppInterface app)
  {
    super(app);
  }
  
  protected Class observerClass()
  {
    return FriendListObserver.class;
  }
  
  /**
   * Every per-account command carries its target under "uin". onReceive falls back to this value
   * when an answer failed, so observers still learn which account the answer was about.
   */
  private ToServiceMsg request(String cmd, String uin)
  {
    ToServiceMsg msg = createToServiceMsg(cmd);
    msg.extraData.putString("uin", uin);
    return msg;
  }
  
  /** Asks uin (an account number) to be a friend; remark is kept for the friend once added. */
  public void addFriend(String uin, String sourceName, int friendSetting, byte groupId, String verifyMsg, int sourceId, int subSourceId, boolean autoSend, byte[] sig, boolean bothWay, String remark, Object extra)
  {
    // The remark travels in the request only so that onReceive can read it back and apply it once
    // the server reports the friend as added.
    ToServiceMsg msg = request("friendlist.addFriend", uin);
    msg.extraData.putString("msg", verifyMsg);
    msg.extraData.putString("remark", remark);
    msg.extraData.putInt("source_id", sourceId);
    msg.extraData.putInt("sub_source_id", subSourceId);
    send(msg);
  }
  
  /** The verify screen's form of addFriend: the account dovUin (or, when 0, the number mobile). */
  public void requestAddFriend(int type, long dovUin, String mobile, int accountType, int sourceId, int subSourceId, String verifyMsg, boolean autoSend, long qqUin)
  {
    // The target is picked the same way in requestAddFriendInfo and handleFriendApply. For
    // example, dovUin 12345 sends "12345", while dovUin 0 sends the mobile string in the "uin"
    // slot. type is passed on as friendSetting.
    addFriend(dovUin != 0L ? String.valueOf(dovUin) : mobile, null, type, (byte)0, verifyMsg, sourceId, subSourceId, autoSend, null, false, null, null);
  }
  
  /**
   * Asks what adding dovUin (or, when 0, the number mobile) takes: whether the account exists,
   * is a friend already, and how many of the asker's seats are taken.
   */
  public void requestAddFriendInfo(long selfUin, int accountType, long dovUin, String mobile, int sourceId, int subSourceId)
  {
    ToServiceMsg msg = request("friendlist.getAddFriendInfo", dovUin != 0L ? String.valueOf(dovUin) : mobile);
    msg.extraData.putInt("source_id", sourceId);
    msg.extraData.putInt("sub_source_id", subSourceId);
    send(msg);
  }
  
  /** Answers the friend application of uin: op 3 agrees, 4 refuses. */
  public void handleFriendApply(int op, long uin, String mobile, int accountType, int sourceId, int subSourceId, String msg, boolean autoSend, long extra)
  {
    ToServiceMsg req = request("friendlist.handleApply", uin != 0L ? String.valueOf(uin) : mobile);
    // Only op 3 sets agree to true, so any other op value, 4 included, goes out as a refusal.
    req.extraData.putBoolean("agree", op == 3);
    send(req);
  }
  
  public void modifyFriendRemark(String uin, String remark, boolean fromProfile)
  {
    ToServiceMsg msg = request("friendlist.setRemark", uin);
    msg.extraData.putString("remark", remark);
    send(msg);
  }
  
  public void setSpecialFocus(long uin, boolean on)
  {
    ToServiceMsg msg = request("friendlist.setSpecialFocus", String.valueOf(uin));
    msg.extraData.putBoolean("on", on);
    send(msg);
  }
  
  public void fetchNickNames(List<String> uins)
  {
    ToServiceMsg msg = createToServiceMsg("friendlist.getNickNames");
    // The list is copied into a new ArrayList, which putStringArrayList requires, so later changes
    // to the caller's list do not reach the message. A null list throws NullPointerException here.
    msg.extraData.putStringArrayList("uins", new ArrayList<String>(uins));
    send(msg);
  }
  
  /** Asks the account's friend list; FriendsManager keeps each friend the answer names. */
  public void getFriendList()
  {
    send(createToServiceMsg("friendlist.getFriendList"));
  }
  
  public void requestFriendInfo(String uin, boolean fromCache)
  {
    send(request("friendlist.getFriendInfo", uin));
  }
  
  public void requestFriendInfo(String uin, int startIndex, int sourceId, Object sig, boolean fetchNick, boolean fetchRemark, int extra)
  {
    requestFriendInfo(uin, false);
  }
  
  public void searchFriend(String keyword, long searchId)
  {
    searchFriend(keyword, searchId, 0L, null);
  }
  
  /** Searches accounts by number or nick name; searchId and request come back with the result. */
  public void searchFriend(String keyword, long searchId, long timeout, Object request)
  {
    ToServiceMsg msg = createToServiceMsg("friendlist.search");
    msg.extraData.putString("keyword", keyword);
    msg.extraData.putLong("search_id", searchId);
    // The request object is kept as an attribute rather than in extraData because it is an
    // arbitrary object. onReceive hands it back in the TYPE_SEARCH result, so the caller can match
    // the result to its own search.
    msg.addAttribute("search_request", request);
    // Only a positive timeout is applied. The two-argument form passes 0, which keeps the
    // message's default timeout.
    if (timeout > 0L) {
      msg.setTimeout(timeout);
    }
    send(msg);
  }
  
  /** Fetches the friend applications that wait for this account's answer, at most num (0: all). */
  public void getFriendSystemMsg(int num)
  {
    structmsg$ReqSystemMsgNew req = new structmsg$ReqSystemMsgNew();
    req.msg_num.set(num);
    ToServiceMsg msg = createToServiceMsg("ProfileService.Pb.ReqSystemMsgNew.Friend");
    // The protobuf bytes go in the wup buffer instead of extraData. onReceive parses the answer
    // from the same kind of buffer.
    msg.putWupBuffer(req.toByteArray());
    send(msg);
  }
  
  private FriendsManager friends()
  {
    return (FriendsManager)this.app.getManager(50);
  }
  
  /** Stores uin as a friend (after an add or an agreed application), then fetches what the server knows of it. */
  private void friendAdded(String uin, String remark)
  {
    // The lookup falls back to the database, so a friend stored there but not yet cached is reused
    // rather than replaced by a blank record.
    Friends f = friends().findFriend(uin, true);
    if (f == null)
    {
      f = new Friends();
      f.uin = uin;
    }
    friends().saveFriend(f);
    // Observers hear of the new friend before its details arrive. Those details come later,
    // through a separate TYPE_FRIEND_INFO answer to the request below.
    notifyUI(FriendListObserver.TYPE_FRIEND_ADDED, true, uin);
    requestFriendInfo(uin, false);
    if (!TextUtils.isEmpty(remark)) {
      // The remark is set by its own setRemark request, and that request's answer is what writes
      // it into FriendsManager.
      modifyFriendRemark(uin, remark, false);
    }
  }
  
  public void onReceive(ToServiceMsg req, FromServiceMsg res, Object data)
  {
    String cmd = req.getServiceCmd();
    boolean ok = res.isSuccess();
    // The uin is read from the answer on success. On failure it is read from the request, which
    // request() always filled.
    String uin = ok ? res.extraData.getString("uin") : req.extraData.getString("uin");
    if ("friendlist.addFriend".equals(cmd))
    {
      // added is false when the call failed, and also when the server accepted the application but
      // uin has not answered yet.
      boolean added = (ok) && (res.extraData.getBoolean("added"));
      notifyUI(FriendListObserver.TYPE_ADD_FRIEND, ok, new Object[] { uin, Boolean.valueOf(added) });
      if (added) {
        friendAdded(uin, req.extraData.getString("remark"));
      }
    }
    else if ("friendlist.handleApply".equals(cmd))
    {
      boolean agree = req.extraData.getBoolean("agree");
      notifyUI(FriendListObserver.TYPE_HANDLE_APPLY, ok, new Object[] { uin, Boolean.valueOf(agree) });
      if (ok) {
        // The answered application is dropped only when the server took the answer, whether the
        // answer was to agree or to refuse.
        friends().removeFriendSystemMsg(uin);
      }
      if ((ok) && (agree)) {
        friendAdded(uin, null);
      }
    }
    else if ("friendlist.getAddFriendInfo".equals(cmd))
    {
      if (ok) {
        // The seats are stored before notifying, so an observer that checks
        // FriendsManager.isSeatFull sees the fresh numbers.
        friends().setSeats(res.extraData.getInt("seats_used"), res.extraData.getInt("seat_limit"));
      }
      // isFriend is reported as false whenever the call failed.
      notifyUI(FriendListObserver.TYPE_ADD_FRIEND_INFO, ok, new Object[] { uin, Boolean.valueOf(ok && res.extraData.getBoolean("isFriend")) });
    }
    else if ("friendlist.setRemark".equals(cmd))
    {
      // The remark comes from the request, so observers get the value that was asked for even when
      // the call failed.
      String remark = req.extraData.getString("remark");
      if (ok) {
        friends().updateFriendRemark(uin, remark);
      }
      notifyUI(FriendListObserver.TYPE_SET_REMARK, ok, new Object[] { uin, remark });
    }
    else if ("friendlist.setSpecialFocus".equals(cmd))
    {
      boolean on = req.extraData.getBoolean("on");
      if (ok) {
        friends().updateSpecialFocus(uin, on);
      }
      notifyUI(FriendListObserver.TYPE_SET_SPECIAL_FOCUS, ok, new Object[] { uin, Boolean.valueOf(on) });
    }
    else if ("friendlist.getNickNames".equals(cmd))
    {
      // On failure the observer still receives a map, but an empty one.
      HashMap<String, String> nicks = new HashMap<String, String>();
      if (ok)
      {
        ArrayList<String> uins = res.extraData.getStringArrayList("uins");
        ArrayList<String> names = res.extraData.getStringArrayList("nicks");
        // uins and nicks are parallel lists matched by index, so names must be at least as long as
        // uins.
        for (int i = 0; i < uins.size(); i++)
        {
          nicks.put(uins.get(i), names.get(i));
          friends().updateFriendNick(uins.get(i), names.get(i));
        }
      }
      notifyUI(FriendListObserver.TYPE_NICK_NAMES, ok, nicks);
    }
    else if ("friendlist.getFriendInfo".equals(cmd))
    {
      // Data is stored only when the server says uin is still a friend. For anyone else,
      // updateFriendInfo would create a new friend record.
      if ((ok) && (res.extraData.getBoolean("isFriend"))) {
        friends().updateFriendInfo(uin, res.extraData.getString("nick"), res.extraData.getString("remark"), res.extraData.getBoolean("special"));
      }
      notifyUI(FriendListObserver.TYPE_FRIEND_INFO, ok, uin);
    }
    else if (("friendlist.getFriendList".equals(cmd)) && (ok))
    {
      ArrayList<String> uins = res.extraData.getStringArrayList("uins");
      ArrayList<String> nicks = res.extraData.getStringArrayList("nicks");
      ArrayList<String> remarks = res.extraData.getStringArrayList("remarks");
      boolean[] special = res.extraData.getBooleanArray("special");
      // The four arrays are parallel. For example, index 2 pairs uins[2] with nicks[2], remarks[2]
      // and special[2], so each array must be at least as long as uins.
      for (int i = 0; i < uins.size(); i++) {
        friends().updateFriendInfo(uins.get(i), nicks.get(i), remarks.get(i), special[i]);
      }
    }
    else if ("ProfileService.Pb.ReqSystemMsgNew.Friend".equals(cmd))
    {
      if (ok)
      {
        structmsg$RspSystemMsgNew rsp = new structmsg$RspSystemMsgNew();
        try
        {
          // If mergeFrom throws on bad bytes, the save below is skipped, the stored applications
          // stay as they were, and the failure is reported.
          rsp.mergeFrom(res.getWupBuffer());
          friends().saveFriendSystemMsgs(rsp.friendmsgs.get());
        }
        catch (Exception e)
        {
          ok = false;
        }
      }
      // No data is passed; observers read the applications from
      // FriendsManager.getFriendSystemMsgs.
      notifyUI(FriendListObserver.TYPE_SYSTEM_MSG, ok, null);
    }
    else if ("friendlist.search".equals(cmd))
    {
      // On failure, empty lists replace the results, so observers never receive null lists.
      ArrayList<String> uins = ok ? res.extraData.getStringArrayList("uins") : new ArrayList<String>();
      ArrayList<String> nicks = ok ? res.extraData.getStringArrayList("nicks") : new ArrayList<String>();
      notifyUI(FriendListObserver.TYPE_SEARCH, ok, new Object[] { req.extraData.getString("keyword"), Long.valueOf(req.extraData.getLong("search_id")), uins, nicks, req.getAttribute("search_request") });
    }
  }
}
