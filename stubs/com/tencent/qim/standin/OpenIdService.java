/*
 * Stands in for the open-API identity servers: CommCompSvr.get_openid (the open ids, per app, of
 * accounts, groups and discussions; GetOpenidProto) and OidbSvc.0x716_48 (the uin behind an open id;
 * body appid(4) + length(2) + open id, answered with the uin as 8 bytes). State: per app, the open id
 * handed out for each (type, id), made on first ask.
 */
package com.tencent.qim.standin;

import com.tencent.protofile.getopenid.GetOpenidProto$GetOpenidEntry;
import com.tencent.protofile.getopenid.GetOpenidProto$GetOpenidReq;
import com.tencent.protofile.getopenid.GetOpenidProto$GetOpenidRsp;
import com.tencent.qphone.base.remote.FromServiceMsg;
import com.tencent.qphone.base.remote.ToServiceMsg;

import java.nio.ByteBuffer;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Map;

public class OpenIdService
{
  private static OpenIdService sService;
  /** "appid/type/id" to open id, and "appid/openid" to id. */
  private final Map<String, String> openIds = new HashMap<String, String>();
  private final Map<String, Long> ids = new HashMap<String, Long>();
  private final SecureRandom random = new SecureRandom();

  public static synchronized OpenIdService get()
  {
    Server.get();
    return sService;
  }

  public void register(Server s)
  {
    synchronized (OpenIdService.class)
    {
      sService = this;
    }
    s.register("CommCompSvr.get_openid", new Server.Command()
    {
      public FromServiceMsg answer(ToServiceMsg req) throws Exception
      {
        GetOpenidProto$GetOpenidReq r = new GetOpenidProto$GetOpenidReq();
        r.mergeFrom(req.getWupBuffer());
        GetOpenidProto$GetOpenidRsp rsp = new GetOpenidProto$GetOpenidRsp();
        for (GetOpenidProto$GetOpenidEntry e : r.list.get())
        {
          GetOpenidProto$GetOpenidEntry out = new GetOpenidProto$GetOpenidEntry();
          out.id.set(e.id.get());
          out.type.set(e.type.get());
          out.openid.set(openIdOf(r.appid.get(), e.type.get(), e.id.get()));
          rsp.list.add(out);
        }
        return Server.ok(req, rsp.toByteArray());
      }
    });
    s.registerOidb("OidbSvc.0x716_48", new Server.OidbCommand()
    {
      public byte[] answer(ToServiceMsg req, byte[] body) throws Exception
      {
        ByteBuffer in = ByteBuffer.wrap(body);
        long appId = in.getInt() & 0xffffffffL;
        byte[] openId = new byte[in.getShort()];
        in.get(openId);
        Long id = idOf(appId, new String(openId));
        if (id == null) {
          throw new Server.OidbError(1, "no such open id");
        }
        return ByteBuffer.allocate(8).putLong(id).array();
      }
    });
  }

  /** The open id of (type 0 account, 1 group, 2 discussion; id) for the app, made on first ask. */
  public synchronized String openIdOf(long appId, int type, long id)
  {
    String key = appId + "/" + type + "/" + id;
    String openId = this.openIds.get(key);
    if (openId == null)
    {
      openId = String.format("%016X%016X", this.random.nextLong(), this.random.nextLong());
      this.openIds.put(key, openId);
      this.ids.put(appId + "/" + openId, id);
    }
    return openId;
  }

  /** The id behind an open id of the app, or null. */
  public synchronized Long idOf(long appId, String openId)
  {
    return this.ids.get(appId + "/" + openId);
  }
}
