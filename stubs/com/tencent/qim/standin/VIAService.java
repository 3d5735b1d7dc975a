/*
 * Stands in for the same-frame video chat ("VIA") room server (OidbSvc.0xc04_1 check room state,
 * _2 create, _3 enter, _4 exit, _5 heartbeat, _6 the AV SDK's sign-in, _7 its control parameters,
 * _8 a message passed to the peer), answering from its own in-memory rooms. Entering or leaving
 * with a push type, and passed messages, reach the peer as the 0x210/0x10a push; the room's end
 * (the last one out) reaches both as push type 4 with the time both were in.
 */
package com.tencent.qim.standin;

import com.tencent.mobileqq.app.OnlinePushProcessor;
import com.tencent.mobileqq.pb.ByteStringMicro;
import com.tencent.qphone.base.remote.FromServiceMsg;
import com.tencent.qphone.base.remote.ToServiceMsg;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import tencent.im.oidb.cmd0xc04.Oidb_0xc04$CheckRoomStateRsp;
import tencent.im.oidb.cmd0xc04.Oidb_0xc04$ClientMsgTransReq;
import tencent.im.oidb.cmd0xc04.Oidb_0xc04$ClientMsgTransRsp;
import tencent.im.oidb.cmd0xc04.Oidb_0xc04$CreateRoomRsp;
import tencent.im.oidb.cmd0xc04.Oidb_0xc04$EnterRoomRsp;
import tencent.im.oidb.cmd0xc04.Oidb_0xc04$ExitRoomRsp;
import tencent.im.oidb.cmd0xc04.Oidb_0xc04$HeartBeatRsp;
import tencent.im.oidb.cmd0xc04.Oidb_0xc04$ReqBody;
import tencent.im.oidb.cmd0xc04.Oidb_0xc04$RspBody;
import tencent.im.oidb.cmd0xc04.Oidb_0xc04$STAVCtrlParamRsp;
import tencent.im.oidb.cmd0xc04.Oidb_0xc04$SdkOpenssoTransRsp;
import tencent.im.s2c.msgtype0x210.submsgtype0x10a.Submsgtype0x10a$DOVVideoChatPush;
import tencent.im.s2c.msgtype0x210.submsgtype0x10a.Submsgtype0x10a$MsgBody;
import tencent.im.s2c.msgtype0x210.submsgtype0x10a.Submsgtype0x10a$UinPairToRoomNotifyInfo;

public class VIAService
{
  /** The AV SDK app id the rooms belong to. */
  public static final int APP_ID = 1400145478;
  /** Result of a room command for a room that does not exist or that the caller is not in. */
  public static final int RET_NO_ROOM = 1;
  /** Result of a command naming another app id. */
  public static final int RET_BAD_APP = 2;

  /** One room: the two accounts it was made for and who is in it now. */
  public static class Room
  {
    public final int id;
    public final long creator;
    public final long peer;
    public final Set<Long> members = new LinkedHashSet<Long>();
    public long bothInSince;
    public int heartBeats;

    Room(int id, long creator, long peer)
    {
      this.id = id;
      this.creator = creator;
      this.peer = peer;
    }

    long other(long uin)
    {
      return uin == this.creator ? this.peer : this.creator;
    }
  }

  private static VIAService sService;
  private Server server;
  private final Map<Integer, Room> rooms = new HashMap<Integer, Room>();
  private int nextRoomId = 1000;

  /** The service registered on the current Server. */
  public static synchronized VIAService get()
  {
    Server.get();
    return sService;
  }

  public void register(Server s)
  {
    this.server = s;
    synchronized (VIAService.class)
    {
      sService = this;
    }
    for (int i = 1; i <= 8; i++)
    {
      s.registerOidb("OidbSvc.0xc04_" + i, new Server.OidbCommand()
      {
        public byte[] answer(ToServiceMsg req, byte[] body) throws Exception
        {
          Oidb_0xc04$ReqBody reqBody = new Oidb_0xc04$ReqBody();
          reqBody.mergeFrom(body);
          return VIAService.this.answer(req, reqBody).toByteArray();
        }
      });
    }
  }

  /** The room made for these two accounts, or null. */
  public synchronized Room roomOf(long a, long b)
  {
    for (Room room : this.rooms.values()) {
      if ((room.creator == a && room.peer == b) || (room.creator == b && room.peer == a)) {
        return room;
      }
    }
    return null;
  }

  private Oidb_0xc04$RspBody answer(ToServiceMsg req, Oidb_0xc04$ReqBody body)
  {
    Oidb_0xc04$RspBody rsp = new Oidb_0xc04$RspBody();
    switch ((int)body.uint64_manual_type.get())
    {
    case 1:
    {
      Oidb_0xc04$CheckRoomStateRsp r = new Oidb_0xc04$CheckRoomStateRsp();
      Room room = roomOf(body.check_room_state_req.uint64_from_uin.get(), firstTo(body.check_room_state_req.list_uint64_to_uin.get()));
      r.uint32_retcode.set(body.check_room_state_req.uint32_appid.get() == APP_ID ? 0 : RET_BAD_APP);
      if (room != null)
      {
        r.uint32_room_id.set(room.id);
        r.list_uint64_uin.set(new ArrayList<Long>(room.members));
      }
      rsp.check_room_state_rsp.set(r);
      break;
    }
    case 2:
    {
      Oidb_0xc04$CreateRoomRsp r = new Oidb_0xc04$CreateRoomRsp();
      if (body.create_room_req.uint32_appid.get() != APP_ID) {
        r.uint32_retcode.set(RET_BAD_APP);
      } else {
        r.uint32_room_id.set(create(body.create_room_req.uint64_from_uin.get(), firstTo(body.create_room_req.list_uint64_to_uin.get())));
      }
      rsp.create_room_rsp.set(r);
      break;
    }
    case 3:
    {
      Oidb_0xc04$EnterRoomRsp r = new Oidb_0xc04$EnterRoomRsp();
      r.uint32_retcode.set(enter(body.enter_room_req.uint64_from_uin.get(), body.enter_room_req.uint32_room_id.get(), body.enter_room_req.uint32_push_type.get()));
      rsp.enter_room_rsp.set(r);
      break;
    }
    case 4:
    {
      Oidb_0xc04$ExitRoomRsp r = new Oidb_0xc04$ExitRoomRsp();
      r.uint32_retcode.set(exit(body.exit_room_req.uint64_from_uin.get(), body.exit_room_req.uint32_room_id.get(), body.exit_room_req.uint32_push_type.get()));
      rsp.exit_room_rsp.set(r);
      break;
    }
    case 5:
    {
      Oidb_0xc04$HeartBeatRsp r = new Oidb_0xc04$HeartBeatRsp();
      Room room = this.rooms.get(body.heart_beat_req.uint32_room_id.get());
      if ((room == null) || (!room.members.contains(body.heart_beat_req.uint64_uin.get()))) {
        r.uint32_retcode.set(RET_NO_ROOM);
      } else {
        room.heartBeats++;
      }
      rsp.heart_beat_rsp.set(r);
      break;
    }
    case 6:
    {
      // the SDK's sign-in: a ticket for this account and room of the SDK's app
      Oidb_0xc04$SdkOpenssoTransRsp r = new Oidb_0xc04$SdkOpenssoTransRsp();
      boolean ok = body.sdk_opensso_trans_req.stav_trans_reqbody.msg_sdk_data.uint32_sdk_app_id.get() == APP_ID;
      r.error_info.uint32_retcode.set(ok ? 0 : RET_BAD_APP);
      if (ok) {
        r.bytes_trans_rspbody.set(ByteStringMicro.copyFromUtf8("ticket:" + body.sdk_opensso_trans_req.uint64_uin.get() + ":" + body.sdk_opensso_trans_req.uint32_room_id.get()));
      } else {
        r.error_info.bytes_err_msg.set(ByteStringMicro.copyFromUtf8("bad sdk app id"));
      }
      rsp.sdk_opensso_trans_rsp.set(r);
      break;
    }
    case 7:
    {
      // no newer control parameters than the client's
      Oidb_0xc04$STAVCtrlParamRsp r = new Oidb_0xc04$STAVCtrlParamRsp();
      r.uint32_update_ver.set(body.stav_ctrlparam_req.uint32_local_ver.get());
      rsp.stav_ctrlparam_rsp.set(r);
      break;
    }
    case 8:
    {
      Oidb_0xc04$ClientMsgTransReq t = body.client_msg_trans_req;
      Oidb_0xc04$ClientMsgTransRsp r = new Oidb_0xc04$ClientMsgTransRsp();
      Room room = this.rooms.get(t.uint32_room_id.get());
      long from = t.uint64_from_uin.get();
      if (room == null)
      {
        r.uint32_retcode.set(RET_NO_ROOM);
      }
      else
      {
        for (Long to : t.list_uint64_to_uin.get()) {
          push(to, 5, from, to, room, t.bytes_trans_content.get());
        }
      }
      rsp.client_msg_trans_rsp.set(r);
      break;
    }
    default:
      break;
    }
    return rsp;
  }

  /** The room of from and to (made when there is none): its id. */
  public synchronized int create(long from, long to)
  {
    Room room = roomOf(from, to);
    if (room == null)
    {
      room = new Room(++this.nextRoomId, from, to);
      this.rooms.put(room.id, room);
    }
    return room.id;
  }

  /** uin enters the room (as its app does, or a peer in a test); 0 or RET_NO_ROOM. */
  public synchronized int enter(long from, int roomId, int pushType)
  {
    Room room = this.rooms.get(roomId);
    if ((room == null) || ((from != room.creator) && (from != room.peer))) {
      return RET_NO_ROOM;
    }
    room.members.add(from);
    if ((room.members.size() == 2) && (room.bothInSince == 0L)) {
      room.bothInSince = System.currentTimeMillis();
    }
    if (pushType > 0) {
      push(room.other(from), pushType, from, room.other(from), room, null);
    }
    return 0;
  }

  /** uin leaves the room; the last one out ends it. 0 or RET_NO_ROOM. */
  public synchronized int exit(long from, int roomId, int pushType)
  {
    Room room = this.rooms.get(roomId);
    if ((room == null) || (!room.members.remove(from))) {
      return RET_NO_ROOM;
    }
    if (pushType > 0) {
      push(room.other(from), pushType, from, room.other(from), room, null);
    }
    if (room.members.isEmpty())
    {
      this.rooms.remove(room.id);
      push(room.creator, 4, room.creator, room.peer, room, null);
      push(room.peer, 4, room.creator, room.peer, room, null);
    }
    return 0;
  }

  private static long firstTo(List<Long> uins)
  {
    return uins.isEmpty() ? 0L : uins.get(0);
  }

  private void push(long account, int pushType, long from, long to, Room room, ByteStringMicro content)
  {
    Submsgtype0x10a$UinPairToRoomNotifyInfo info = new Submsgtype0x10a$UinPairToRoomNotifyInfo();
    info.uint64_from_uin.set(from);
    info.uint64_to_uin.set(to);
    info.uint32_room_id.set(room.id);
    info.uint32_msg_create_time.set((int)(System.currentTimeMillis() / 1000L));
    if ((pushType == 4) && (room.bothInSince > 0L)) {
      info.uint32_sameframe_costtime.set((int)((System.currentTimeMillis() - room.bothInSince) / 1000L));
    }
    if (content != null) {
      info.bytes_trans_content.set(content);
    }
    Submsgtype0x10a$DOVVideoChatPush chat = new Submsgtype0x10a$DOVVideoChatPush();
    chat.uint32_push_type.set(pushType);
    switch (pushType)
    {
    case 1:
      chat.msg_invite_to_room_push.set(info);
      break;
    case 2:
      chat.msg_enter_room_push.set(info);
      break;
    case 4:
      chat.msg_end_sameframe_push.set(info);
      break;
    default:
      chat.msg_trans_msg_push.set(info);
      break;
    }
    Submsgtype0x10a$MsgBody body = new Submsgtype0x10a$MsgBody();
    body.msg_dov_videochat.set(chat);
    FromServiceMsg push = new FromServiceMsg(String.valueOf(account), OnlinePushProcessor.CMD);
    push.extraData.putInt("msgtype", 0x210);
    push.extraData.putInt("submsgtype", 0x10a);
    push.putWupBuffer(body.toByteArray());
    this.server.push(push);
  }
}
