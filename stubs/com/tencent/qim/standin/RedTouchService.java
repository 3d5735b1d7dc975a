/*
 * Stands in for the red-point servers (RedTouchSvc.GetBusiInfo, an account's red points as
 * BusinessInfoCheckUpdate app infos; RedTouchSvc.ClientReport, a red point seen), answering from
 * its own in-memory state: per account, its app infos by path.
 */
package com.tencent.qim.standin;

import com.tencent.pb.getbusiinfo.BusinessInfoCheckUpdate$AppInfo;
import com.tencent.pb.getbusiinfo.BusinessInfoCheckUpdate$ReportReqBody;
import com.tencent.pb.getbusiinfo.BusinessInfoCheckUpdate$TimeRspBody;
import com.tencent.qphone.base.remote.FromServiceMsg;
import com.tencent.qphone.base.remote.ToServiceMsg;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class RedTouchService
{
  private static RedTouchService sService;
  /** Per account: path to the encoded app info. */
  private final Map<String, LinkedHashMap<String, byte[]>> accounts = new HashMap<String, LinkedHashMap<String, byte[]>>();

  public static synchronized RedTouchService get()
  {
    Server.get();
    return sService;
  }

  public void register(Server s)
  {
    synchronized (RedTouchService.class)
    {
      sService = this;
    }
    s.register("RedTouchSvc.GetBusiInfo", new Server.Command()
    {
      public FromServiceMsg answer(ToServiceMsg req) throws Exception
      {
        BusinessInfoCheckUpdate$TimeRspBody rsp = new BusinessInfoCheckUpdate$TimeRspBody();
        LinkedHashMap<String, byte[]> infos = accounts.get(req.getUin());
        if (infos != null) {
          for (byte[] info : infos.values()) {
            rsp.rptMsgAppInfo.add(new BusinessInfoCheckUpdate$AppInfo().mergeFrom(info));
          }
        }
        return Server.ok(req, rsp.toByteArray());
      }
    });
    s.register("RedTouchSvc.ClientReport", new Server.Command()
    {
      public FromServiceMsg answer(ToServiceMsg req) throws Exception
      {
        BusinessInfoCheckUpdate$ReportReqBody r = new BusinessInfoCheckUpdate$ReportReqBody();
        r.mergeFrom(req.getWupBuffer());
        BusinessInfoCheckUpdate$AppInfo info = getAppInfo(req.getUin(), r.path.get());
        if (info == null) {
          return Server.fail(req, Server.CODE_SERVER_ERROR, "no red point " + r.path.get());
        }
        info.iNewFlag.set(0);
        putAppInfo(req.getUin(), info);
        return Server.ok(req, new byte[0]);
      }
    });
  }

  /** Keeps (or replaces) the account's red point under info's path. */
  public synchronized void putAppInfo(String uin, BusinessInfoCheckUpdate$AppInfo info)
  {
    LinkedHashMap<String, byte[]> infos = this.accounts.get(uin);
    if (infos == null)
    {
      infos = new LinkedHashMap<String, byte[]>();
      this.accounts.put(uin, infos);
    }
    infos.put(info.path.get(), info.toByteArray());
  }

  /** A copy of the account's red point under path, or null. */
  public synchronized BusinessInfoCheckUpdate$AppInfo getAppInfo(String uin, String path) throws Exception
  {
    LinkedHashMap<String, byte[]> infos = this.accounts.get(uin);
    byte[] info = infos == null ? null : infos.get(path);
    return info == null ? null : new BusinessInfoCheckUpdate$AppInfo().mergeFrom(info);
  }
}
