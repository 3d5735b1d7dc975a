/*
 * Keeps the account's red points from the server's BusinessInfoCheckUpdate answers, keyed by path.
 * The constructor starts a fetch. A successful answer replaces the whole map under its lock and
 * then tells the GameCenterObservers. getAppInfo reads the map under the same lock. onAppInfoShown
 * clears an entry's new flag in place and reports its path once. onDestroy empties the map.
 */
package com.tencent.mobileqq.redtouch;

import android.os.Bundle;

import com.tencent.biz.ProtoUtils;
import com.tencent.biz.ProtoUtils$TroopProtocolObserver;
import com.tencent.mobileqq.app.QQAppInterface;
import com.tencent.mobileqq.observer.GameCenterObserver;
import com.tencent.pb.getbusiinfo.BusinessInfoCheckUpdate$AppInfo;
import com.tencent.pb.getbusiinfo.BusinessInfoCheckUpdate$ReportReqBody;
import com.tencent.pb.getbusiinfo.BusinessInfoCheckUpdate$TimeRspBody;
import com.tencent.qphone.base.util.QLog;

import java.util.HashMap;

import mqq.manager.Manager;

/**
 * Manager 35: the account's red points (BusinessInfoCheckUpdate app infos) by path, fetched from
 * the server when the manager is made (the GameCenterObservers hear when they came); a red point
 * seen by the user is reported and cleared.
 */
public class RedTouchManager
  implements Manager
{
  public static final String CMD_GET_BUSI_INFO = "RedTouchSvc.GetBusiInfo";
  public static final String CMD_REPORT = "RedTouchSvc.ClientReport";
  private final QQAppInterface app;
  private final HashMap<String, BusinessInfoCheckUpdate$AppInfo> appInfos = new HashMap<String, BusinessInfoCheckUpdate$AppInfo>();

  public RedTouchManager(QQAppInterface app)
  {
    this.app = app;
    // Every construction sends a request at once, so getAppInfo returns null until the answer
    // arrives.
    fetchAppInfos();
  }

  /** Asks the server for the account's red points; the answer replaces what is kept. */
  public void fetchAppInfos()
  {
    ProtoUtils.sendRequest(this.app, new ProtoUtils$TroopProtocolObserver()
    {
      public void onResult(int code, byte[] data, Bundle extras)
      {
        // A failed or empty answer leaves the map untouched and notifies no observer.
        if ((code != 0) || (data == null))
        {
          QLog.d("RedTouchManager", 1, "fetch failed: " + code);
          return;
        }
        BusinessInfoCheckUpdate$TimeRspBody rsp = new BusinessInfoCheckUpdate$TimeRspBody();
        try
        {
          rsp.mergeFrom(data);
        }
        catch (Exception e)
        {
          QLog.d("RedTouchManager", 1, "bad answer: " + e);
          return;
        }
        // Clearing and refilling under one lock means readers never see a half-filled map. When
        // two entries share a path, the later one wins.
        synchronized (RedTouchManager.this.appInfos)
        {
          RedTouchManager.this.appInfos.clear();
          for (BusinessInfoCheckUpdate$AppInfo info : rsp.rptMsgAppInfo.get()) {
            RedTouchManager.this.appInfos.put(info.path.get(), info);
          }
        }
        // Sent only on success, after the lock is released, with type 0, success true and no data.
        RedTouchManager.this.app.notifyObservers(GameCenterObserver.class, 0, true, null);
      }
    }, new byte[0], CMD_GET_BUSI_INFO);
  }

  /** The red point kept under path (e.g. "101000.101001"), or null. */
  public BusinessInfoCheckUpdate$AppInfo getAppInfo(String path)
  {
    synchronized (this.appInfos)
    {
      return this.appInfos.get(path);
    }
  }

  /** A red point the user has seen: its new flag is cleared here and reported to the server. */
  public void onAppInfoShown(BusinessInfoCheckUpdate$AppInfo appInfo)
  {
    // A null entry, or one whose flag is already 0, sends nothing, so each red point is reported
    // once until a fetch brings it back.
    if ((appInfo == null) || (appInfo.iNewFlag.get() == 0)) {
      return;
    }
    // The flag is cleared on the object held in the map, so getAppInfo returns it as seen until
    // the next fetch replaces it.
    appInfo.iNewFlag.set(0);
    BusinessInfoCheckUpdate$ReportReqBody req = new BusinessInfoCheckUpdate$ReportReqBody();
    req.path.set(appInfo.path.get());
    // The report goes without an observer, so its answer is never checked.
    ProtoUtils.sendRequest(this.app, null, req.toByteArray(), CMD_REPORT);
  }

  public void onDestroy()
  {
    synchronized (this.appInfos)
    {
      this.appInfos.clear();
    }
  }
}
