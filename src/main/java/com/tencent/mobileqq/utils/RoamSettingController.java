/*
 * Keeps each group's message mode in a local cache and changes it on the server through an
 * asynchronous "RoamSetting.set" request. setTroopMsgFilter marks the group as pending and sends
 * the request. The reply callback writes the cache only on success, clears the pending mark either
 * way, and notifies FriendListObserver with the outcome. Both cache access methods are
 * synchronized on this object, because the callback writes the cache from the reply path.
 */
package com.tencent.mobileqq.utils;

import com.tencent.mobileqq.app.FriendListObserver;
import com.tencent.mobileqq.app.QQAppInterface;
import com.tencent.mobileqq.msf.sdk.MsfMsgReceiver;
import com.tencent.mobileqq.msf.sdk.MsfServiceSdk;
import com.tencent.qphone.base.remote.FromServiceMsg;
import com.tencent.qphone.base.remote.ToServiceMsg;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import mqq.manager.Manager;

/**
 * Manager 30: the account's settings kept on the server (roaming), here the message mode of each
 * group, set with RoamSetting.set on the path message.group.policy.&lt;troopUin&gt;.
 */
public class RoamSettingController
  implements Manager
{
  public static final String PATH_TROOP_POLICY = "message.group.policy.";
  /** Groups whose new mode the server has not confirmed yet. */
  public final Map<String, Boolean> pendingSettings = new ConcurrentHashMap<String, Boolean>();
  /**
   * A plain HashMap, made safe by the synchronized getter and setter, which are the only code that
   * touches it.
   */
  private final Map<String, Integer> troopMsgFilters = new HashMap<String, Integer>();
  private final QQAppInterface app;

  public RoamSettingController(QQAppInterface app)
  {
    this.app = app;
  }

  /** The group's message mode (1 receive and notify, 2 silently, 3 block, 4 troop assistant); 1 when not known. */
  public synchronized int getTroopMsgFilter(String troopUin)
  {
    // A group that was never set or confirmed reads as mode 1.
    Integer mode = this.troopMsgFilters.get(troopUin);
    return mode == null ? 1 : mode.intValue();
  }

  /**
   * Writes only the local cache and sends nothing to the server.
   */
  public synchronized void saveTroopMsgFilter(String troopUin, int mode)
  {
    this.troopMsgFilters.put(troopUin, Integer.valueOf(mode));
  }

  /** Sets the group's message mode on the server; FriendListObserver gets TYPE_TROOP_MSG_FILTER. */
  public void setTroopMsgFilter(final String troopUin, final int mode)
  {
    // Marked pending before sending, so the mark is already visible while the request is in
    // flight.
    this.pendingSettings.put(troopUin, Boolean.TRUE);
    ToServiceMsg req = new ToServiceMsg("mobileqq.service", this.app.getCurrentAccountUin(), "RoamSetting.set");
    req.extraData.putString("path", PATH_TROOP_POLICY + troopUin);
    // The mode is sent as given; this code does not check it against the range 1–4.
    req.extraData.putInt("value", mode);
    MsfServiceSdk.get().sendMsg(req, new MsfMsgReceiver()
    {
      public void onReceive(ToServiceMsg req, FromServiceMsg res)
      {
        if (res.isSuccess()) {
          // A failed reply leaves the cached mode unchanged, so getTroopMsgFilter keeps returning
          // the old mode.
          saveTroopMsgFilter(troopUin, mode);
        }
        // Removed on every reply, successful or not.
        RoamSettingController.this.pendingSettings.remove(troopUin);
        // The observer receives success or failure plus the group uin and the requested mode, so
        // the UI can roll back after a failure.
        RoamSettingController.this.app.notifyUI(FriendListObserver.class, FriendListObserver.TYPE_TROOP_MSG_FILTER, res.isSuccess(), new Object[] { troopUin, Integer.valueOf(mode) });
      }
    });
  }

  public void onDestroy() {}
}
