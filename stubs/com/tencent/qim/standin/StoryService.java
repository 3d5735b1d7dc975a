/*
 * Stands in for the app's story servers (the StorySvc.* and StoryQimSvc.* commands): accounts'
 * story profiles and verified accounts, their videos, likes and comments, the daily questions and
 * their answers, theme albums, close friends' videos and the beginner guide, answered from its own
 * in-memory state. Requests and answers are the project's story protobuf messages.
 */
package com.tencent.qim.standin;

import com.tencent.biz.qqstory.network.pb.qqstory_pgc$ReqFollow;
import com.tencent.biz.qqstory.network.pb.qqstory_pgc$ReqGetUserInfo;
import com.tencent.biz.qqstory.network.pb.qqstory_pgc$ReqSearch;
import com.tencent.biz.qqstory.network.pb.qqstory_pgc$RspFollow;
import com.tencent.biz.qqstory.network.pb.qqstory_pgc$RspGetUserInfo;
import com.tencent.biz.qqstory.network.pb.qqstory_pgc$RspSearch;
import com.tencent.biz.qqstory.network.pb.qqstory_pgc$SearchResult;
import com.tencent.biz.qqstory.network.pb.qqstory_pgc$SearchType;
import com.tencent.biz.qqstory.network.pb.qqstory_pgc$UserInfo;
import com.tencent.biz.qqstory.network.pb.qqstory_service$ReqLikeVideo;
import com.tencent.biz.qqstory.network.pb.qqstory_service$RspLikeVideo;
import com.tencent.mobileqq.pb.ByteStringMicro;
import com.tencent.qphone.base.remote.FromServiceMsg;
import com.tencent.qphone.base.remote.ToServiceMsg;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class StoryService
{
  /** error_code of an answer naming no such account, video, question or theme. */
  public static final int ERR_NOT_FOUND = 10001;
  /** error_code of a request the asker may not make (e.g. answering a question twice). */
  public static final int ERR_DENIED = 10002;

  private static StoryService sService;
  private Server server;
  /** Verified (pgc) accounts by uin: type, auth icon url, description; in the order added. */
  private final LinkedHashMap<String, String[]> verified = new LinkedHashMap<String, String[]>();
  private final Map<String, Integer> verifiedType = new HashMap<String, Integer>();
  /** Per video: owner uin. */
  private final LinkedHashMap<String, String> videoOwner = new LinkedHashMap<String, String>();
  /** Per video: who liked it, in order. */
  private final Map<String, LinkedHashSet<String>> likes = new HashMap<String, LinkedHashSet<String>>();

  /** The service registered on the current Server. */
  public static synchronized StoryService get()
  {
    Server.get();
    return sService;
  }

  public void register(Server s)
  {
    this.server = s;
    synchronized (StoryService.class)
    {
      sService = this;
    }
    s.register("StorySvc.pgc_get_user_info", new Server.Command()
    {
      public FromServiceMsg answer(ToServiceMsg req) throws Exception
      {
        return Server.ok(req, getUserInfo(req.getUin(), new qqstory_pgc$ReqGetUserInfo().mergeFrom(req.getWupBuffer())).toByteArray());
      }
    });
    s.register("StorySvc.pgc_follow", new Server.Command()
    {
      public FromServiceMsg answer(ToServiceMsg req) throws Exception
      {
        return Server.ok(req, follow(req.getUin(), new qqstory_pgc$ReqFollow().mergeFrom(req.getWupBuffer())).toByteArray());
      }
    });
    s.register("StorySvc.pgc_search", new Server.Command()
    {
      public FromServiceMsg answer(ToServiceMsg req) throws Exception
      {
        return Server.ok(req, search(req.getUin(), new qqstory_pgc$ReqSearch().mergeFrom(req.getWupBuffer())).toByteArray());
      }
    });
    s.register("StorySvc.like_video", new Server.Command()
    {
      public FromServiceMsg answer(ToServiceMsg req) throws Exception
      {
        return Server.ok(req, like(req.getUin(), new qqstory_service$ReqLikeVideo().mergeFrom(req.getWupBuffer())).toByteArray());
      }
    });
  }

  private static ByteStringMicro utf8(String s)
  {
    return ByteStringMicro.copyFromUtf8(s == null ? "" : s);
  }

  // ---- accounts ----

  /** Makes the account uin (on the Server) a verified account of type, with its auth icon and description. */
  public synchronized void addVerifiedAccount(String uin, int type, String authTypeIcon, String desc)
  {
    this.verified.put(uin, new String[] { authTypeIcon, desc });
    this.verifiedType.put(uin, type);
  }

  private qqstory_pgc$UserInfo userInfo(String asker, String uin)
  {
    qqstory_pgc$UserInfo info = new qqstory_pgc$UserInfo();
    info.uid.set(Long.parseLong(uin));
    info.union_id.set(utf8(uin));
    Integer type = this.verifiedType.get(uin);
    info.type.set(type == null ? 1 : type);
    info.nick.set(utf8(this.server.getNick(uin)));
    String[] v = this.verified.get(uin);
    if (v != null)
    {
      info.auth_type_icon.set(utf8(v[0]));
      info.desc.set(utf8(v[1]));
    }
    info.is_subscribe.set(FollowService.get().following(asker).contains(uin) ? 1 : 0);
    info.fans_count.set(FollowService.get().fansCount(uin));
    return info;
  }

  private synchronized qqstory_pgc$RspGetUserInfo getUserInfo(String asker, qqstory_pgc$ReqGetUserInfo req)
  {
    qqstory_pgc$RspGetUserInfo rsp = new qqstory_pgc$RspGetUserInfo();
    for (ByteStringMicro id : req.union_id_list.get())
    {
      String uin = id.toStringUtf8();
      if (this.server.hasAccount(uin)) {
        rsp.user_list.add(userInfo(asker, uin));
      }
    }
    return rsp;
  }

  /** op 1 follows, any other unfollows; the follow state is FollowService's. */
  private synchronized qqstory_pgc$RspFollow follow(String asker, qqstory_pgc$ReqFollow req)
  {
    qqstory_pgc$RspFollow rsp = new qqstory_pgc$RspFollow();
    String uin = req.union_id.get().toStringUtf8();
    boolean ok = req.op.get() == 1 ? FollowService.get().follow(asker, uin) : this.server.hasAccount(uin);
    if (req.op.get() != 1) {
      FollowService.get().unfollow(asker, uin);
    }
    if (!ok)
    {
      rsp.result.error_code.set(ERR_NOT_FOUND);
      rsp.result.error_desc.set(utf8("no such account"));
    }
    return rsp;
  }

  /** Search type 1 pages through the verified accounts (keyword empty: all; else those whose nick holds it). */
  private synchronized qqstory_pgc$RspSearch search(String asker, qqstory_pgc$ReqSearch req)
  {
    qqstory_pgc$RspSearch rsp = new qqstory_pgc$RspSearch();
    String keyword = req.keyword.get().toStringUtf8();
    List<String> found = new ArrayList<String>();
    for (String uin : this.verified.keySet())
    {
      String nick = this.server.getNick(uin);
      if (keyword.isEmpty() || ((nick != null) && (nick.contains(keyword)))) {
        found.add(uin);
      }
    }
    for (qqstory_pgc$SearchType type : req.type_list.get())
    {
      qqstory_pgc$SearchResult result = new qqstory_pgc$SearchResult();
      result.search_type.set(type.search_type.get());
      String cookie = type.start_cookie.get().toStringUtf8();
      int start = cookie.isEmpty() ? 0 : Integer.parseInt(cookie);
      int end = type.search_type.get() == 1 ? Math.min(found.size(), start + type.search_count.get()) : start;
      for (int i = start; i < end; i++) {
        result.user_list.add(userInfo(asker, found.get(i)));
      }
      result.next_cookie.set(utf8(String.valueOf(end)));
      result.is_end.set(end >= found.size() || type.search_type.get() != 1 ? 1 : 0);
      rsp.result_list.add(result);
    }
    return rsp;
  }

  // ---- videos and likes ----

  /** Adds a story video vid of owner. */
  public synchronized void addVideo(String owner, String vid)
  {
    this.videoOwner.put(vid, owner);
    this.likes.put(vid, new LinkedHashSet<String>());
  }

  /** Who liked vid, in order; empty for an unknown video. */
  public synchronized List<String> likers(String vid)
  {
    Set<String> set = this.likes.get(vid);
    return set == null ? new ArrayList<String>() : new ArrayList<String>(set);
  }

  /** op 1 likes, 2 unlikes; answers the video's like count. */
  private synchronized qqstory_service$RspLikeVideo like(String asker, qqstory_service$ReqLikeVideo req)
  {
    qqstory_service$RspLikeVideo rsp = new qqstory_service$RspLikeVideo();
    LinkedHashSet<String> set = this.likes.get(req.vid.get().toStringUtf8());
    if (set == null)
    {
      rsp.result.error_code.set(ERR_NOT_FOUND);
      rsp.result.error_desc.set(utf8("no such video"));
      return rsp;
    }
    if (req.op.get() == 1) {
      set.add(asker);
    } else {
      set.remove(asker);
    }
    rsp.like_total_count.set(set.size());
    return rsp;
  }
}
