/*
 * Stands in for the app's story servers (the StorySvc.* and StoryQimSvc.* commands): accounts'
 * story profiles and verified accounts, their videos, likes and comments, the daily questions and
 * their answers, theme albums, close friends' videos, the beginner guide and each account's activity
 * feeds (likes, comments, votes, grades, new friends, added friends and follows of verified
 * accounts) and share groups (circles: members and the videos they add), answered from its own in-memory state. Requests and answers are the project's story protobuf messages.
 */
package com.tencent.qim.standin;

import com.tencent.biz.qqstory.network.pb.DovFreshGuide$FreshGuideInfo;
import com.tencent.biz.qqstory.network.pb.DovFreshGuide$ReqGetFreshGuide;
import com.tencent.biz.qqstory.network.pb.DovFreshGuide$RspGetFreshGuide;
import com.tencent.biz.qqstory.network.pb.DovFreshGuide$RspGetFreshGuideDoTaskFlag;
import com.tencent.biz.qqstory.network.pb.DovFreshGuide$VideoInfo;
import com.tencent.biz.qqstory.network.pb.DovQA$AnswerInfo;
import com.tencent.biz.qqstory.network.pb.DovQA$DailyAnswerInfo;
import com.tencent.biz.qqstory.network.pb.DovQA$ReqAnswer;
import com.tencent.biz.qqstory.network.pb.DovQA$ReqGetDailyAnswers;
import com.tencent.biz.qqstory.network.pb.DovQA$ReqGetResult;
import com.tencent.biz.qqstory.network.pb.DovQA$RspAnswer;
import com.tencent.biz.qqstory.network.pb.DovQA$RspGetDailyAnswers;
import com.tencent.biz.qqstory.network.pb.DovQA$RspGetDailyQuestion;
import com.tencent.biz.qqstory.network.pb.DovQA$RspGetResult;
import com.tencent.biz.qqstory.network.pb.DovQA$UserInfo;
import com.tencent.biz.qqstory.network.pb.dov130_concentrate$ReqAddTheme;
import com.tencent.biz.qqstory.network.pb.dov130_concentrate$ReqDelTheme;
import com.tencent.biz.qqstory.network.pb.dov130_concentrate$ReqGetThemeList;
import com.tencent.biz.qqstory.network.pb.dov130_concentrate$ReqModifyTheme;
import com.tencent.biz.qqstory.network.pb.dov130_concentrate$RspAddTheme;
import com.tencent.biz.qqstory.network.pb.dov130_concentrate$RspDelTheme;
import com.tencent.biz.qqstory.network.pb.dov130_concentrate$RspGetThemeList;
import com.tencent.biz.qqstory.network.pb.dov130_concentrate$RspModifyTheme;
import com.tencent.biz.qqstory.network.pb.dov130_concentrate$ThemeInfo;
import com.tencent.biz.qqstory.network.pb.dov130_homepage$CardItem;
import com.tencent.biz.qqstory.network.pb.dov130_homepage$ReqGetCloseFriendsVideos;
import tencent.im.oidb.cmd0xbff.cmd0xbff$CardItem;
import tencent.im.oidb.cmd0xbff.cmd0xbff$ReqBody;
import tencent.im.oidb.cmd0xbff.cmd0xbff$RspBody;
import com.tencent.biz.qqstory.network.pb.dov130_homepage$ReqGetVideoList;
import com.tencent.biz.qqstory.network.pb.dov130_homepage$RspGetCloseFriendsVideos;
import com.tencent.biz.qqstory.network.pb.dov130_homepage$RspGetVideoList;
import com.tencent.biz.qqstory.network.pb.dov130_struct$ErrorInfo;
import com.tencent.biz.qqstory.network.pb.dov130_struct$UserInfo;
import com.tencent.biz.qqstory.network.pb.dov130_struct$VideoInfo;
import com.tencent.biz.qqstory.network.pb.qqstory_pgc$ReqFollow;
import com.tencent.biz.qqstory.network.pb.qqstory_pgc$ReqGetUserInfo;
import com.tencent.biz.qqstory.network.pb.qqstory_pgc$ReqSearch;
import com.tencent.biz.qqstory.network.pb.qqstory_pgc$RspFollow;
import com.tencent.biz.qqstory.network.pb.qqstory_pgc$RspGetUserInfo;
import com.tencent.biz.qqstory.network.pb.qqstory_pgc$RspSearch;
import com.tencent.biz.qqstory.network.pb.qqstory_pgc$SearchResult;
import com.tencent.biz.qqstory.network.pb.qqstory_pgc$SearchType;
import com.tencent.biz.qqstory.network.pb.qqstory_pgc$UserInfo;
import com.tencent.biz.qqstory.network.pb.qqstory_service$ReqAddComment;
import com.tencent.biz.qqstory.network.pb.qqstory_service$ReqAddGroupVideo;
import com.tencent.biz.qqstory.network.pb.qqstory_service$ReqCreateShareGroup;
import com.tencent.biz.qqstory.network.pb.qqstory_service$ReqGetShareGroupList;
import com.tencent.biz.qqstory.network.pb.qqstory_service$RspAddGroupVideo;
import com.tencent.biz.qqstory.network.pb.qqstory_service$RspCreateShareGroup;
import com.tencent.biz.qqstory.network.pb.qqstory_service$RspGetShareGroupList;
import com.tencent.biz.qqstory.network.pb.qqstory_struct$ErrorInfo;
import com.tencent.biz.qqstory.network.pb.qqstory_struct$ShareGroupInfo;
import com.tencent.biz.qqstory.network.pb.qqstory_service$ReqGetActivityFeeds;
import com.tencent.biz.qqstory.network.pb.qqstory_service$ReqLoadMoreActivityFeedVideos;
import com.tencent.biz.qqstory.network.pb.qqstory_service$RspGetActivityFeeds;
import com.tencent.biz.qqstory.network.pb.qqstory_service$RspLoadMoreActivityFeedVideos;
import com.tencent.biz.qqstory.network.pb.qqstory_struct$ActivityFeedNode;
import com.tencent.biz.qqstory.network.pb.qqstory_struct$LoadMoreReqNode;
import com.tencent.biz.qqstory.network.pb.qqstory_struct$LoadMoreRspNode;
import com.tencent.mobileqq.pb.PBRepeatMessageField;
import com.tencent.biz.qqstory.network.pb.qqstory_service$ReqGetCommentList;
import com.tencent.biz.qqstory.network.pb.qqstory_service$ReqGetPublicCommentList;
import com.tencent.biz.qqstory.network.pb.qqstory_service$ReqGetUserInfo;
import com.tencent.biz.qqstory.network.pb.qqstory_service$ReqGetVideoFullInfoList;
import com.tencent.biz.qqstory.network.pb.qqstory_service$ReqLikeVideo;
import com.tencent.biz.qqstory.network.pb.qqstory_service$ReqReportEvil;
import com.tencent.biz.qqstory.network.pb.qqstory_service$RspAddComment;
import com.tencent.biz.qqstory.network.pb.qqstory_service$RspGetCommentList;
import com.tencent.biz.qqstory.network.pb.qqstory_service$RspGetPublicCommentList;
import com.tencent.biz.qqstory.network.pb.qqstory_service$RspGetUserInfo;
import com.tencent.biz.qqstory.network.pb.qqstory_service$RspGetVideoFullInfoList;
import com.tencent.biz.qqstory.network.pb.qqstory_service$RspLikeVideo;
import com.tencent.biz.qqstory.network.pb.qqstory_struct$StoryVideoCommentInfo;
import com.tencent.biz.qqstory.network.pb.qqstory_struct$UserInfo;
import com.tencent.mobileqq.pb.ByteStringMicro;
import com.tencent.qphone.base.remote.FromServiceMsg;
import com.tencent.qphone.base.remote.ToServiceMsg;

import java.util.ArrayList;
import java.util.Collections;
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
  /** Register times in seconds, by uin. */
  private final Map<String, Long> registerTimes = new HashMap<String, Long>();
  private final LinkedHashMap<String, String[]> verified = new LinkedHashMap<String, String[]>();
  private final Map<String, Integer> verifiedType = new HashMap<String, Integer>();
  /** The error_code a daily question request gets when there is no question now. */
  public static final int ERR_NO_QUESTION = 11000;
  /** Comment commands (the comment view's constants name them). */
  public static final String CMD_ADD_COMMENT = "StorySvc.add_comment";
  public static final String CMD_COMMENT_LIST = "StorySvc.get_comment_list";
  public static final String CMD_TROOP_COMMENT_LIST = "StorySvc.get_troop_comment_list";
  public static final String CMD_PUBLIC_COMMENT_LIST = "StorySvc.get_public_comment_list";
  private static final int COMMENT_PAGE = 20;
  /** The cards of close friends an account may have. */
  public static final int MAX_CLOSE_FRIENDS = 20;

  /** A video: its owner, files and when it was made. */
  private static class Video
  {
    String vid, owner, url, cover;
    long createTime;
  }

  /** A comment on a video. */
  public static class Comment
  {
    public int id;
    public String author, content, vid;
    public long replyUin, fakeId, time;
  }

  /** A daily question: its text, options, time and who answered which option. */
  private static class Question
  {
    int id;
    String text, backgroundUrl;
    List<String> options;
    long start, end;
    final LinkedHashMap<String, Integer> answers = new LinkedHashMap<String, Integer>();
  }

  /** A theme album of an owner's videos. */
  private static class Theme
  {
    int id;
    String owner, name;
    final List<String> vids = new ArrayList<String>();
  }

  /** Per video, in the order added. */
  private final LinkedHashMap<String, Video> videos = new LinkedHashMap<String, Video>();
  private final Map<String, List<Comment>> comments = new HashMap<String, List<Comment>>();
  private int lastCommentId;
  private final LinkedHashMap<Integer, Question> questions = new LinkedHashMap<Integer, Question>();
  private final LinkedHashMap<Integer, Theme> themes = new LinkedHashMap<Integer, Theme>();
  private int lastThemeId;
  /** Beginner guide: per task id, the uins whose videos show it. */
  private final LinkedHashMap<Integer, List<String>> guideTasks = new LinkedHashMap<Integer, List<String>>();
  /** Per video: who reported it. */
  private final Map<String, LinkedHashSet<String>> reports = new HashMap<String, LinkedHashSet<String>>();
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
    s.register("StorySvc.get_user_info", new Server.Command()
    {
      public FromServiceMsg answer(ToServiceMsg req) throws Exception
      {
        return Server.ok(req, storyUsers(req.getUin(), new qqstory_service$ReqGetUserInfo().mergeFrom(req.getWupBuffer())).toByteArray());
      }
    });
    s.register("StorySvc.get_video_full_info_list", new Server.Command()
    {
      public FromServiceMsg answer(ToServiceMsg req) throws Exception
      {
        return Server.ok(req, videoInfos(req.getUin(), new qqstory_service$ReqGetVideoFullInfoList().mergeFrom(req.getWupBuffer())).toByteArray());
      }
    });
    s.register(CMD_ADD_COMMENT, new Server.Command()
    {
      public FromServiceMsg answer(ToServiceMsg req) throws Exception
      {
        return Server.ok(req, addComment(req.getUin(), new qqstory_service$ReqAddComment().mergeFrom(req.getWupBuffer())).toByteArray());
      }
    });
    Server.Command list = new Server.Command()
    {
      public FromServiceMsg answer(ToServiceMsg req) throws Exception
      {
        qqstory_service$ReqGetCommentList in = new qqstory_service$ReqGetCommentList().mergeFrom(req.getWupBuffer());
        qqstory_service$RspGetCommentList rsp = new qqstory_service$RspGetCommentList();
        int total = commentPage(in.vid.get().toStringUtf8(), in.latest_comment_id.get(), rsp.comment_list.get());
        if (total < 0) {
          rsp.result.error_code.set(ERR_NOT_FOUND);
        }
        rsp.is_end.set(rsp.comment_list.size() < COMMENT_PAGE ? 1 : 0);
        rsp.total.set(Math.max(total, 0));
        return Server.ok(req, rsp.toByteArray());
      }
    };
    s.register(CMD_COMMENT_LIST, list);
    s.register(CMD_TROOP_COMMENT_LIST, list);
    s.register(CMD_PUBLIC_COMMENT_LIST, new Server.Command()
    {
      public FromServiceMsg answer(ToServiceMsg req) throws Exception
      {
        qqstory_service$ReqGetPublicCommentList in = new qqstory_service$ReqGetPublicCommentList().mergeFrom(req.getWupBuffer());
        qqstory_service$RspGetPublicCommentList rsp = new qqstory_service$RspGetPublicCommentList();
        int total = commentPage(in.vid.get().toStringUtf8(), in.latest_comment_id.get(), rsp.comment_list.get());
        if (total < 0) {
          rsp.result.error_code.set(ERR_NOT_FOUND);
        }
        rsp.is_end.set(rsp.comment_list.size() < COMMENT_PAGE ? 1 : 0);
        rsp.total.set(Math.max(total, 0));
        return Server.ok(req, rsp.toByteArray());
      }
    });
    s.register("StoryQimSvc.get_daily_question", new Server.Command()
    {
      public FromServiceMsg answer(ToServiceMsg req)
      {
        return Server.ok(req, dailyQuestion(req.getUin()).toByteArray());
      }
    });
    s.register("StoryQimSvc.get_daily_answer", new Server.Command()
    {
      public FromServiceMsg answer(ToServiceMsg req) throws Exception
      {
        return Server.ok(req, dailyAnswers(req.getUin(), new DovQA$ReqGetDailyAnswers().mergeFrom(req.getWupBuffer())).toByteArray());
      }
    });
    s.register("StoryQimSvc.set_qa_answer", new Server.Command()
    {
      public FromServiceMsg answer(ToServiceMsg req) throws Exception
      {
        return Server.ok(req, answerQuestion(req.getUin(), new DovQA$ReqAnswer().mergeFrom(req.getWupBuffer())).toByteArray());
      }
    });
    s.register("StoryQimSvc.get_qa_result", new Server.Command()
    {
      public FromServiceMsg answer(ToServiceMsg req) throws Exception
      {
        return Server.ok(req, qaResult(req.getUin(), new DovQA$ReqGetResult().mergeFrom(req.getWupBuffer())).toByteArray());
      }
    });
    s.register("StoryQimSvc.add_theme", new Server.Command()
    {
      public FromServiceMsg answer(ToServiceMsg req) throws Exception
      {
        return Server.ok(req, addTheme(req.getUin(), new dov130_concentrate$ReqAddTheme().mergeFrom(req.getWupBuffer())).toByteArray());
      }
    });
    s.register("StoryQimSvc.modify_theme", new Server.Command()
    {
      public FromServiceMsg answer(ToServiceMsg req) throws Exception
      {
        return Server.ok(req, modifyTheme(req.getUin(), new dov130_concentrate$ReqModifyTheme().mergeFrom(req.getWupBuffer())).toByteArray());
      }
    });
    s.register("StoryQimSvc.del_theme", new Server.Command()
    {
      public FromServiceMsg answer(ToServiceMsg req) throws Exception
      {
        return Server.ok(req, delTheme(req.getUin(), new dov130_concentrate$ReqDelTheme().mergeFrom(req.getWupBuffer())).toByteArray());
      }
    });
    s.register("StoryQimSvc.get_theme_list", new Server.Command()
    {
      public FromServiceMsg answer(ToServiceMsg req) throws Exception
      {
        return Server.ok(req, themeList(req.getUin(), new dov130_concentrate$ReqGetThemeList().mergeFrom(req.getWupBuffer())).toByteArray());
      }
    });
    s.register("StoryQimSvc.hmpg_get_world_video_list", new Server.Command()
    {
      public FromServiceMsg answer(ToServiceMsg req) throws Exception
      {
        return Server.ok(req, worldVideoList(req.getUin(), new dov130_homepage$ReqGetVideoList().mergeFrom(req.getWupBuffer())).toByteArray());
      }
    });
    s.register("StoryQimSvc.hmpg_get_single_video_list", new Server.Command()
    {
      public FromServiceMsg answer(ToServiceMsg req) throws Exception
      {
        return Server.ok(req, videoList(req.getUin(), new dov130_homepage$ReqGetVideoList().mergeFrom(req.getWupBuffer())).toByteArray());
      }
    });
    s.registerOidb("OidbSvc.0xbff_0", new Server.OidbCommand()
    {
      public byte[] answer(ToServiceMsg req, byte[] body) throws Exception
      {
        return bestFriendInfo(req.getUin(), new cmd0xbff$ReqBody().mergeFrom(body)).toByteArray();
      }
    });
    s.register("StoryQimSvc.hmpg_get_frd_videos", new Server.Command()
    {
      public FromServiceMsg answer(ToServiceMsg req) throws Exception
      {
        return Server.ok(req, friendVideos(req.getUin(), new dov130_homepage$ReqGetCloseFriendsVideos().mergeFrom(req.getWupBuffer())).toByteArray());
      }
    });
    s.register("StoryQimSvc.get_fresh_guide_video_list", new Server.Command()
    {
      public FromServiceMsg answer(ToServiceMsg req) throws Exception
      {
        if (!StoryService.this.server.hasAccount(req.getUin())) {
          return Server.fail(req, ERR_NOT_FOUND, "no such account");
        }
        return Server.ok(req, freshGuide(new DovFreshGuide$ReqGetFreshGuide().mergeFrom(req.getWupBuffer())).toByteArray());
      }
    });
    s.register("StoryQimSvc.get_fresh_guide_do_task_flag", new Server.Command()
    {
      public FromServiceMsg answer(ToServiceMsg req)
      {
        DovFreshGuide$RspGetFreshGuideDoTaskFlag rsp = new DovFreshGuide$RspGetFreshGuideDoTaskFlag();
        // 2: the beginner task (publishing a first video) is still to be done; 1: done
        rsp.do_task_flag.set(videosOf(req.getUin()).isEmpty() ? 2 : 1);
        return Server.ok(req, rsp.toByteArray());
      }
    });
    s.register("StorySvc.report_evil", new Server.Command()
    {
      public FromServiceMsg answer(ToServiceMsg req) throws Exception
      {
        String vid = new qqstory_service$ReqReportEvil().mergeFrom(req.getWupBuffer()).vid.get().toStringUtf8();
        if (!report(req.getUin(), vid)) {
          return Server.fail(req, ERR_NOT_FOUND, "no such video");
        }
        return Server.ok(req, new byte[0]);
      }
    });
    s.register(CMD_ACTIVITY_FEEDS, new Server.Command()
    {
      public FromServiceMsg answer(ToServiceMsg req) throws Exception
      {
        return Server.ok(req, activityFeedPage(req.getUin(), new qqstory_service$ReqGetActivityFeeds().mergeFrom(req.getWupBuffer())).toByteArray());
      }
    });
    s.register(CMD_ACTIVITY_FEED_VIDEOS, new Server.Command()
    {
      public FromServiceMsg answer(ToServiceMsg req) throws Exception
      {
        return Server.ok(req, activityFeedVideos(req.getUin(), new qqstory_service$ReqLoadMoreActivityFeedVideos().mergeFrom(req.getWupBuffer())).toByteArray());
      }
    });
    s.register("StorySvc.like_video", new Server.Command()
    {
      public FromServiceMsg answer(ToServiceMsg req) throws Exception
      {
        return Server.ok(req, like(req.getUin(), new qqstory_service$ReqLikeVideo().mergeFrom(req.getWupBuffer())).toByteArray());
      }
    });
    s.register(CMD_SHARE_GROUP_LIST, new Server.Command()
    {
      public FromServiceMsg answer(ToServiceMsg req) throws Exception
      {
        return Server.ok(req, shareGroupPage(req.getUin(), new qqstory_service$ReqGetShareGroupList().mergeFrom(req.getWupBuffer())).toByteArray());
      }
    });
    s.register(CMD_CREATE_SHARE_GROUP, new Server.Command()
    {
      public FromServiceMsg answer(ToServiceMsg req) throws Exception
      {
        return Server.ok(req, createShareGroup(req.getUin(), new qqstory_service$ReqCreateShareGroup().mergeFrom(req.getWupBuffer())).toByteArray());
      }
    });
    s.register(CMD_ADD_GROUP_VIDEO, new Server.Command()
    {
      public FromServiceMsg answer(ToServiceMsg req) throws Exception
      {
        return Server.ok(req, addGroupVideo(req.getUin(), new qqstory_service$ReqAddGroupVideo().mergeFrom(req.getWupBuffer())).toByteArray());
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

  // ---- story users ----

  private void fillUser(String asker, String uin, qqstory_struct$UserInfo u)
  {
    u.uid.set(Long.parseLong(uin));
    u.union_id.set(utf8(uin));
    u.nick.set(utf8(this.server.getNick(uin)));
    u.is_vip.set(this.verified.containsKey(uin) ? 1 : 0);
    u.is_friend.set(FriendService.get().isFriend(asker, uin) ? 1 : 0);
    u.fans_count.set(FollowService.get().fansCount(uin));
    u.follow_count.set(FollowService.get().following(uin).size());
    u.is_subscribe.set(FollowService.get().following(asker).contains(uin) ? 1 : 0);
    u.video_count.set(videosOf(uin).size());
  }

  private dov130_struct$UserInfo homepageUser(String asker, String uin)
  {
    qqstory_struct$UserInfo u = new qqstory_struct$UserInfo();
    fillUser(asker, uin, u);
    dov130_struct$UserInfo out = new dov130_struct$UserInfo();
    try
    {
      out.mergeFrom(u.toByteArray());
    }
    catch (Exception e)
    {
      throw new IllegalStateException(e);
    }
    return out;
  }

  /** The accounts named by union id (an account's union id is its uin) or uin; unknown ones are left out. */
  private synchronized qqstory_service$RspGetUserInfo storyUsers(String asker, qqstory_service$ReqGetUserInfo req)
  {
    qqstory_service$RspGetUserInfo rsp = new qqstory_service$RspGetUserInfo();
    List<String> uins = new ArrayList<String>();
    for (ByteStringMicro id : req.union_id_list.get()) {
      uins.add(id.toStringUtf8());
    }
    for (Long uin : req.uin_list.get()) {
      uins.add(String.valueOf(uin));
    }
    for (String uin : uins) {
      if (this.server.hasAccount(uin))
      {
        qqstory_struct$UserInfo u = new qqstory_struct$UserInfo();
        fillUser(asker, uin, u);
        rsp.user_list.add(u);
      }
    }
    return rsp;
  }

  // ---- videos and likes ----

  /** Adds a story video vid of owner. */
  public void addVideo(String owner, String vid)
  {
    addVideo(owner, vid, "http://127.0.0.1/" + vid + ".mp4", "http://127.0.0.1/" + vid + ".jpg", System.currentTimeMillis());
  }

  /** Adds a story video vid of owner with its file, cover and creation time (ms). */
  public synchronized void addVideo(String owner, String vid, String url, String cover, long createTime)
  {
    Video v = new Video();
    v.vid = vid;
    v.owner = owner;
    v.url = url;
    v.cover = cover;
    v.createTime = createTime;
    this.videos.put(vid, v);
    this.likes.put(vid, new LinkedHashSet<String>());
    this.comments.put(vid, new ArrayList<Comment>());
  }

  /** The cover url of video vid, or null when there is none. */
  public synchronized String coverOf(String vid)
  {
    Video v = this.videos.get(vid);
    return v == null ? null : v.cover;
  }

  /** Videos, the newest first. */
  private static final java.util.Comparator<Video> NEWEST_FIRST = new java.util.Comparator<Video>()
  {
    public int compare(Video a, Video b)
    {
      return Long.compare(b.createTime, a.createTime);
    }
  };

  /** The videos of owner, newest first. */
  public synchronized List<String> videosOf(String owner)
  {
    List<Video> list = new ArrayList<Video>();
    for (Video v : this.videos.values()) {
      if (v.owner.equals(owner)) {
        list.add(v);
      }
    }
    Collections.sort(list, NEWEST_FIRST);
    List<String> out = new ArrayList<String>();
    for (Video v : list) {
      out.add(v.vid);
    }
    return out;
  }

  private dov130_struct$VideoInfo videoInfo(String asker, String vid)
  {
    Video v = this.videos.get(vid);
    dov130_struct$VideoInfo info = new dov130_struct$VideoInfo();
    info.vid.set(utf8(vid));
    info.uid.set(Long.parseLong(v.owner));
    info.video_url.set(utf8(v.url));
    info.cover_url.set(utf8(v.cover));
    info.create_time.set(v.createTime);
    info.like_count.set(this.likes.get(vid).size());
    info.has_like.set(this.likes.get(vid).contains(asker) ? 1 : 0);
    info.comment_count.set(this.comments.get(vid).size());
    return info;
  }

  /** The videos asked for, in order; unknown vids are left out. */
  private synchronized qqstory_service$RspGetVideoFullInfoList videoInfos(String asker, qqstory_service$ReqGetVideoFullInfoList req)
  {
    qqstory_service$RspGetVideoFullInfoList rsp = new qqstory_service$RspGetVideoFullInfoList();
    for (ByteStringMicro vid : req.vid_list.get()) {
      if (this.videos.containsKey(vid.toStringUtf8())) {
        rsp.video_list.add(videoInfo(asker, vid.toStringUtf8()));
      }
    }
    return rsp;
  }

  /** uin reports vid; false when there is no such video. */
  public synchronized boolean report(String uin, String vid)
  {
    if (!this.videos.containsKey(vid)) {
      return false;
    }
    LinkedHashSet<String> set = this.reports.get(vid);
    if (set == null)
    {
      set = new LinkedHashSet<String>();
      this.reports.put(vid, set);
    }
    set.add(uin);
    return true;
  }

  /** Who reported vid. */
  public synchronized List<String> reportersOf(String vid)
  {
    Set<String> set = this.reports.get(vid);
    return set == null ? new ArrayList<String>() : new ArrayList<String>(set);
  }

  /** Who liked vid, in order; empty for an unknown video. */
  public synchronized List<String> likers(String vid)
  {
    Set<String> set = this.likes.get(vid);
    return set == null ? new ArrayList<String>() : new ArrayList<String>(set);
  }

  /** A page of to_uid's videos, newest first, from the offset in the cookie. */
  /** The world feed (the discovery square): every account's videos, newest first, paged by the cookie. */
  private synchronized dov130_homepage$RspGetVideoList worldVideoList(String asker, dov130_homepage$ReqGetVideoList req)
  {
    dov130_homepage$RspGetVideoList rsp = new dov130_homepage$RspGetVideoList();
    List<Video> all = new ArrayList<Video>(this.videos.values());
    Collections.sort(all, NEWEST_FIRST);
    String cookie = req.cookie.get().toStringUtf8();
    int start = cookie.isEmpty() ? 0 : Integer.parseInt(cookie);
    int end = Math.min(all.size(), start + Math.max(req.need_num.get(), 1));
    for (int i = start; i < end; i++) {
      rsp.video_list.add(videoInfo(asker, all.get(i).vid));
    }
    rsp.total.set(all.size());
    rsp.cookie.set(utf8(String.valueOf(end)));
    rsp.is_end.set(end >= all.size() ? 1 : 0);
    return rsp;
  }

  private synchronized dov130_homepage$RspGetVideoList videoList(String asker, dov130_homepage$ReqGetVideoList req)
  {
    dov130_homepage$RspGetVideoList rsp = new dov130_homepage$RspGetVideoList();
    String owner = String.valueOf(req.to_uid.get());
    if (!this.server.hasAccount(owner))
    {
      rsp.err_info.error_code.set(ERR_NOT_FOUND);
      rsp.err_info.error_desc.set(utf8("no such account"));
      return rsp;
    }
    List<String> vids = videosOf(owner);
    String cookie = req.cookie.get().toStringUtf8();
    int start = cookie.isEmpty() ? 0 : Integer.parseInt(cookie);
    int end = Math.min(vids.size(), start + Math.max(req.need_num.get(), 1));
    for (int i = start; i < end; i++) {
      rsp.video_list.add(videoInfo(asker, vids.get(i)));
    }
    rsp.total.set(vids.size());
    rsp.cookie.set(utf8(String.valueOf(end)));
    rsp.is_end.set(end >= vids.size() ? 1 : 0);
    return rsp;
  }

  /** Sets when uin registered, in seconds. */
  public synchronized void setRegisterTime(String uin, long seconds)
  {
    this.registerTimes.put(uin, seconds);
  }

  /** The asker's register time (0 when unknown) and, if asked, a card per other account that is not its friend, with its newest video. */
  private synchronized cmd0xbff$RspBody bestFriendInfo(String asker, cmd0xbff$ReqBody req) throws Server.OidbError
  {
    if (!this.server.hasAccount(asker)) {
      throw new Server.OidbError(ERR_NOT_FOUND, "no such account");
    }
    cmd0xbff$RspBody rsp = new cmd0xbff$RspBody();
    if (req.need_register_time.get() == 1)
    {
      Long time = this.registerTimes.get(asker);
      rsp.register_time.set(time == null ? 0 : time.intValue());
    }
    if (req.need_rcmd_list.get() == 1) {
      for (String uin : this.server.accountUins())
      {
        if (uin.equals(asker) || FriendService.get().isFriend(asker, uin)) {
          continue;
        }
        cmd0xbff$CardItem card = new cmd0xbff$CardItem();
        card.user_info.uid.set(Long.parseLong(uin));
        card.user_info.union_id.set(utf8(uin));
        card.user_info.nick.set(utf8(this.server.getNick(uin)));
        card.user_info.is_friend.set(0);
        List<String> vids = videosOf(uin);
        if (!vids.isEmpty())
        {
          Video v = this.videos.get(vids.get(0));
          card.video_info.vid.set(utf8(v.vid));
          card.video_info.uid.set(Long.parseLong(uin));
          card.video_info.video_url.set(utf8(v.url));
          card.video_info.cover_url.set(utf8(v.cover));
          card.video_info.create_time.set(v.createTime);
        }
        rsp.rpt_card_list.add(card);
      }
    }
    return rsp;
  }

  /** A card per friend of the asker with videos (their newest); with need_official_card also per verified account; and the free card slots. */
  private synchronized dov130_homepage$RspGetCloseFriendsVideos friendVideos(String asker, dov130_homepage$ReqGetCloseFriendsVideos req)
  {
    dov130_homepage$RspGetCloseFriendsVideos rsp = new dov130_homepage$RspGetCloseFriendsVideos();
    if (!this.server.hasAccount(asker))
    {
      rsp.err_info.error_code.set(ERR_NOT_FOUND);
      rsp.err_info.error_desc.set(utf8("no such account"));
      return rsp;
    }
    int friends = 0;
    for (String uin : this.server.accountUins())
    {
      boolean friend = FriendService.get().isFriend(asker, uin);
      if (friend && !uin.equals(asker)) {
        friends++;
      }
      boolean official = (req.need_official_card.get() == 1) && (this.verified.containsKey(uin));
      List<String> vids = videosOf(uin);
      if (uin.equals(asker) || (!friend && !official) || vids.isEmpty()) {
        continue;
      }
      dov130_homepage$CardItem card = new dov130_homepage$CardItem();
      card.user_info.set(homepageUser(asker, uin));
      card.video_info.set(videoInfo(asker, vids.get(0)));
      card.total_video.set(vids.size());
      // 0: a friend's card, 1: an official (team) card
      card.card_type.set(friend ? 0 : 1);
      rsp.friend_list.add(card);
    }
    // an account keeps at most MAX_CLOSE_FRIENDS friends' cards; the rest are the free slots
    rsp.remain_card_num.set(Math.max(0, MAX_CLOSE_FRIENDS - friends));
    return rsp;
  }

  // ---- comments ----

  /** The comments of vid, oldest first. */
  public synchronized List<Comment> commentsOf(String vid)
  {
    List<Comment> list = this.comments.get(vid);
    return list == null ? new ArrayList<Comment>() : new ArrayList<Comment>(list);
  }

  /** Adds a comment of author on vid; returns its id, or -1 when there is no such video. */
  public synchronized int addComment(String author, String vid, String content, long replyUin)
  {
    List<Comment> list = this.comments.get(vid);
    if (list == null) {
      return -1;
    }
    Comment c = new Comment();
    c.id = ++this.lastCommentId;
    c.author = author;
    c.vid = vid;
    c.content = content;
    c.replyUin = replyUin;
    c.time = System.currentTimeMillis();
    list.add(c);
    return c.id;
  }

  private synchronized qqstory_service$RspAddComment addComment(String asker, qqstory_service$ReqAddComment req)
  {
    qqstory_service$RspAddComment rsp = new qqstory_service$RspAddComment();
    String content = req.content.get().toStringUtf8();
    if (content.trim().isEmpty())
    {
      rsp.result.error_code.set(ERR_DENIED);
      rsp.result.error_desc.set(utf8("empty comment"));
      return rsp;
    }
    int id = addComment(asker, req.vid.get().toStringUtf8(), content, req.reply_uid.get());
    if (id < 0)
    {
      rsp.result.error_code.set(ERR_NOT_FOUND);
      rsp.result.error_desc.set(utf8("no such video"));
      return rsp;
    }
    List<Comment> list = this.comments.get(req.vid.get().toStringUtf8());
    list.get(list.size() - 1).fakeId = req.fake_id.get();
    rsp.comment_id.set(id);
    rsp.fake_id.set(req.fake_id.get());
    return rsp;
  }

  /** Up to a page of vid's comments after the comment afterId (0: from the first); the comment count, -1 for no such video. */
  private synchronized int commentPage(String vid, int afterId, List<qqstory_struct$StoryVideoCommentInfo> out)
  {
    List<Comment> list = this.comments.get(vid);
    if (list == null) {
      return -1;
    }
    for (Comment c : list)
    {
      if ((c.id <= afterId) || (out.size() >= COMMENT_PAGE)) {
        continue;
      }
      qqstory_struct$StoryVideoCommentInfo info = new qqstory_struct$StoryVideoCommentInfo();
      info.comment_id.set(c.id);
      info.vid.set(utf8(vid));
      info.feed_id.set(utf8(vid));
      info.content.set(utf8(c.content));
      info.author_uid.set(Long.parseLong(c.author));
      info.author_union_id.set(utf8(c.author));
      info.author_role.set(this.verified.containsKey(c.author) ? 2 : 0);
      info.reply_uid.set(c.replyUin);
      if (c.replyUin != 0L)
      {
        info.reply_union_id.set(utf8(String.valueOf(c.replyUin)));
        info.reply_role.set(this.verified.containsKey(String.valueOf(c.replyUin)) ? 2 : 0);
      }
      info.create_time.set(c.time);
      info.fake_id.set(c.fakeId);
      out.add(info);
    }
    return list.size();
  }

  // ---- daily questions ----

  /** Adds question id, open from start to end (seconds, as the app reads them), with its options and background picture. */
  public synchronized void addQuestion(int id, String text, List<String> options, long start, long end, String backgroundUrl)
  {
    Question q = new Question();
    q.id = id;
    q.text = text;
    q.options = new ArrayList<String>(options);
    q.start = start;
    q.end = end;
    q.backgroundUrl = backgroundUrl;
    this.questions.put(id, q);
  }

  /** The option index uin chose for question id; null when it did not answer. */
  public synchronized Integer answerOf(int id, String uin)
  {
    Question q = this.questions.get(id);
    return q == null ? null : q.answers.get(uin);
  }

  /** Records uin's answer (an option index) to question id; false when there is no such question or option, or it answered already. */
  public synchronized boolean answer(int id, String uin, int option)
  {
    Question q = this.questions.get(id);
    if ((q == null) || (option < 0) || (option >= q.options.size()) || (q.answers.containsKey(uin))) {
      return false;
    }
    q.answers.put(uin, option);
    return true;
  }

  private Question currentQuestion()
  {
    long now = System.currentTimeMillis() / 1000L;
    Question current = null;
    for (Question q : this.questions.values()) {
      if ((q.start <= now) && (now < q.end)) {
        current = q;
      }
    }
    return current;
  }

  private synchronized DovQA$RspGetDailyQuestion dailyQuestion(String asker)
  {
    DovQA$RspGetDailyQuestion rsp = new DovQA$RspGetDailyQuestion();
    Question q = currentQuestion();
    if (q == null)
    {
      rsp.result.error_code.set(ERR_NO_QUESTION);
      rsp.result.error_desc.set(utf8("no question now"));
      return rsp;
    }
    rsp.question_id.set(q.id);
    rsp.question_info.question.set(utf8(q.text));
    for (String o : q.options) {
      rsp.question_info.option.add(utf8(o));
    }
    rsp.question_info.start_ts.set(q.start);
    rsp.question_info.end_ts.set(q.end);
    rsp.bck_url.set(utf8(q.backgroundUrl));
    Integer mine = q.answers.get(asker);
    if (mine != null) {
      rsp.my_answer.set(utf8(q.options.get(mine)));
    }
    return rsp;
  }

  private DovQA$UserInfo qaUser(String asker, String uin)
  {
    DovQA$UserInfo u = new DovQA$UserInfo();
    u.uid.set(Long.parseLong(uin));
    u.nick.set(utf8(this.server.getNick(uin)));
    u.is_friend.set(FriendService.get().isFriend(asker, uin) ? 1 : 0);
    String[] v = this.verified.get(uin);
    if (v != null) {
      u.rcmd_word.set(utf8(v[1]));
    }
    return u;
  }

  /** From start, up to num (0: 50) answerers of the question, in the order they answered. */
  private List<String> answerers(Question q, int start, int num)
  {
    List<String> all = new ArrayList<String>(q.answers.keySet());
    int end = Math.min(all.size(), start + (num <= 0 ? 50 : num));
    return start >= end ? new ArrayList<String>() : all.subList(start, end);
  }

  private synchronized DovQA$RspGetDailyAnswers dailyAnswers(String asker, DovQA$ReqGetDailyAnswers req)
  {
    DovQA$RspGetDailyAnswers rsp = new DovQA$RspGetDailyAnswers();
    Question q = this.questions.get(req.question_id.get());
    if (q == null)
    {
      rsp.is_end.set(1);
      return rsp;
    }
    List<String> page = answerers(q, req.start.get(), req.num.get());
    for (String uin : page)
    {
      DovQA$DailyAnswerInfo info = new DovQA$DailyAnswerInfo();
      info.user_info.set(qaUser(asker, uin));
      info.answer.set(utf8(q.options.get(q.answers.get(uin))));
      rsp.answer_list.add(info);
    }
    int next = req.start.get() + page.size();
    rsp.next.set(next);
    rsp.is_end.set(next >= q.answers.size() ? 1 : 0);
    return rsp;
  }

  private synchronized DovQA$RspAnswer answerQuestion(String asker, DovQA$ReqAnswer req)
  {
    DovQA$RspAnswer rsp = new DovQA$RspAnswer();
    Question q = this.questions.get(req.question_id.get());
    if (q == null)
    {
      rsp.result.error_code.set(ERR_NOT_FOUND);
      rsp.result.error_desc.set(utf8("no such question"));
    }
    else if (!answer(q.id, asker, req.answer_id.get()))
    {
      rsp.result.error_code.set(ERR_DENIED);
      rsp.result.error_desc.set(utf8("answer not taken"));
    }
    return rsp;
  }

  /** Who answered: each with the newest cover of its videos and its answer. */
  private synchronized DovQA$RspGetResult qaResult(String asker, DovQA$ReqGetResult req)
  {
    DovQA$RspGetResult rsp = new DovQA$RspGetResult();
    Question q = this.questions.get(req.question_id.get());
    if (q == null)
    {
      rsp.result.error_code.set(ERR_NOT_FOUND);
      rsp.result.error_desc.set(utf8("no such question"));
      return rsp;
    }
    rsp.question_id.set(q.id);
    List<String> page = answerers(q, req.start.get(), req.num.get());
    for (String uin : page)
    {
      DovQA$AnswerInfo info = new DovQA$AnswerInfo();
      info.user_info.set(qaUser(asker, uin));
      List<String> vids = videosOf(uin);
      if (!vids.isEmpty()) {
        info.cover.set(utf8(this.videos.get(vids.get(0)).cover));
      }
      info.qa_list.add(utf8(q.options.get(q.answers.get(uin))));
      rsp.answer_list.add(info);
    }
    int next = req.start.get() + page.size();
    rsp.next.set(next);
    rsp.is_end.set(next >= q.answers.size() ? 1 : 0);
    return rsp;
  }

  // ---- theme albums ----

  /** The theme ids of owner, in the order made. */
  public synchronized List<Integer> themesOf(String owner)
  {
    List<Integer> out = new ArrayList<Integer>();
    for (Theme t : this.themes.values()) {
      if (t.owner.equals(owner)) {
        out.add(t.id);
      }
    }
    return out;
  }

  /** The name of theme id; null when there is none. */
  public synchronized String themeName(int id)
  {
    Theme t = this.themes.get(id);
    return t == null ? null : t.name;
  }

  /** The vids of theme id, in order; empty when there is none. */
  public synchronized List<String> themeVids(int id)
  {
    Theme t = this.themes.get(id);
    return t == null ? new ArrayList<String>() : new ArrayList<String>(t.vids);
  }

  /** Makes a theme of owner's videos; returns its id, or -1 when a vid is not owner's video. */
  public synchronized int addTheme(String owner, String name, List<String> vids)
  {
    for (String vid : vids)
    {
      Video v = this.videos.get(vid);
      if ((v == null) || (!v.owner.equals(owner))) {
        return -1;
      }
    }
    Theme t = new Theme();
    t.id = ++this.lastThemeId;
    t.owner = owner;
    t.name = name;
    t.vids.addAll(vids);
    this.themes.put(t.id, t);
    return t.id;
  }

  private static List<String> strings(List<ByteStringMicro> list)
  {
    List<String> out = new ArrayList<String>();
    for (ByteStringMicro b : list) {
      out.add(b.toStringUtf8());
    }
    return out;
  }

  private static void fail(dov130_struct$ErrorInfo result, int code, String desc)
  {
    result.error_code.set(code);
    result.error_desc.set(utf8(desc));
  }

  private synchronized dov130_concentrate$RspAddTheme addTheme(String asker, dov130_concentrate$ReqAddTheme req)
  {
    dov130_concentrate$RspAddTheme rsp = new dov130_concentrate$RspAddTheme();
    int id = addTheme(asker, req.theme_name.get().toStringUtf8(), strings(req.add_vids.get()));
    if (id < 0) {
      fail(rsp.result, ERR_NOT_FOUND, "no such video of yours");
    } else {
      rsp.theme_id.set(id);
    }
    return rsp;
  }

  private synchronized dov130_concentrate$RspModifyTheme modifyTheme(String asker, dov130_concentrate$ReqModifyTheme req)
  {
    dov130_concentrate$RspModifyTheme rsp = new dov130_concentrate$RspModifyTheme();
    Theme t = this.themes.get(req.theme_id.get());
    if ((t == null) || (!t.owner.equals(asker)))
    {
      fail(rsp.result, ERR_NOT_FOUND, "no such theme of yours");
      return rsp;
    }
    for (String vid : strings(req.add_vids.get()))
    {
      Video v = this.videos.get(vid);
      if ((v == null) || (!v.owner.equals(asker)))
      {
        fail(rsp.result, ERR_NOT_FOUND, "no such video of yours");
        return rsp;
      }
    }
    if (req.theme_name.has()) {
      t.name = req.theme_name.get().toStringUtf8();
    }
    t.vids.removeAll(strings(req.del_vids.get()));
    for (String vid : strings(req.add_vids.get())) {
      if (!t.vids.contains(vid)) {
        t.vids.add(vid);
      }
    }
    return rsp;
  }

  private synchronized dov130_concentrate$RspDelTheme delTheme(String asker, dov130_concentrate$ReqDelTheme req)
  {
    dov130_concentrate$RspDelTheme rsp = new dov130_concentrate$RspDelTheme();
    Theme t = this.themes.get(req.theme_id.get());
    if ((t == null) || (!t.owner.equals(asker))) {
      fail(rsp.result, ERR_NOT_FOUND, "no such theme of yours");
    } else {
      this.themes.remove(t.id);
    }
    return rsp;
  }

  private synchronized dov130_concentrate$RspGetThemeList themeList(String asker, dov130_concentrate$ReqGetThemeList req)
  {
    dov130_concentrate$RspGetThemeList rsp = new dov130_concentrate$RspGetThemeList();
    String owner = String.valueOf(req.uid.get());
    for (int id : themesOf(owner))
    {
      Theme t = this.themes.get(id);
      dov130_concentrate$ThemeInfo info = new dov130_concentrate$ThemeInfo();
      info.theme_id.set(t.id);
      info.theme_name.set(utf8(t.name));
      for (String vid : t.vids) {
        if (this.videos.containsKey(vid)) {
          info.theme_video_list.add(videoInfo(asker, vid));
        }
      }
      rsp.theme_list.add(info);
    }
    return rsp;
  }

  // ---- beginner guide ----

  /** Makes task taskId of the beginner guide show the newest video of each of uins. */
  public synchronized void addGuideTask(int taskId, List<String> uins)
  {
    this.guideTasks.put(taskId, new ArrayList<String>(uins));
  }

  private synchronized DovFreshGuide$RspGetFreshGuide freshGuide(DovFreshGuide$ReqGetFreshGuide req)
  {
    DovFreshGuide$RspGetFreshGuide rsp = new DovFreshGuide$RspGetFreshGuide();
    for (Integer taskId : req.task_id_list.get())
    {
      List<String> uins = this.guideTasks.get(taskId);
      if (uins == null) {
        continue;
      }
      DovFreshGuide$FreshGuideInfo guide = new DovFreshGuide$FreshGuideInfo();
      guide.task_info.task_id.set(taskId);
      for (String uin : uins)
      {
        List<String> vids = videosOf(uin);
        if (vids.isEmpty()) {
          continue;
        }
        Video v = this.videos.get(vids.get(0));
        DovFreshGuide$VideoInfo video = new DovFreshGuide$VideoInfo();
        video.auther_info.uid.set(Long.parseLong(uin));
        video.auther_info.nick.set(utf8(this.server.getNick(uin)));
        video.video_url.set(utf8(v.url));
        video.video_cover.set(utf8(v.cover));
        guide.video_info_list.add(video);
      }
      rsp.guide_info_list.add(guide);
    }
    return rsp;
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

  // ---- activity feeds ----

  /** The activity feed commands (the feed page and the next videos of feeds). */
  public static final String CMD_ACTIVITY_FEEDS = "StorySvc.get_activity_feeds";
  public static final String CMD_ACTIVITY_FEED_VIDEOS = "StorySvc.load_more_activity_feed_videos";
  /** Feed types, as the app's factory reads feed_type. */
  public static final int FEED_ADD_FRIEND = 1, FEED_LIKE = 2, FEED_COMMENT = 3, FEED_VOTE = 4, FEED_GRADE = 5, FEED_FOLLOW_DAV = 6, FEED_NEW_FRIEND = 7;
  /** Videos a feed carries in a page; the rest come by load-more. */
  public static final int FEED_VIDEO_PAGE = 5;

  /** An activity feed shown to an account: what happened (type), who did it, to whom, about which videos. */
  private static class ActivityFeed
  {
    String id;
    int type;
    long time;
    List<String> from;
    String to;
    List<String> vids;
    String text;
  }

  /** Per account: its activity feeds, newest first. */
  private final Map<String, List<ActivityFeed>> activityFeeds = new HashMap<String, List<ActivityFeed>>();
  private int nextFeedId = 1;

  /**
   * Shows viewer an activity feed of type (FEED_*) done by the from accounts to the account to,
   * about vids, at time (seconds); text is the comment, the vote's choice or the grade (1 to 5).
   * Returns the feed's id.
   */
  public synchronized String addActivityFeed(String viewer, int type, List<String> from, String to, List<String> vids, String text, long time)
  {
    ActivityFeed feed = new ActivityFeed();
    feed.id = "feed_" + (this.nextFeedId++);
    feed.type = type;
    feed.time = time;
    feed.from = new ArrayList<String>(from);
    feed.to = to;
    feed.vids = new ArrayList<String>(vids);
    feed.text = text == null ? "" : text;
    List<ActivityFeed> list = this.activityFeeds.get(viewer);
    if (list == null)
    {
      list = new ArrayList<ActivityFeed>();
      this.activityFeeds.put(viewer, list);
    }
    int i = 0;
    while ((i < list.size()) && (list.get(i).time >= time)) {
      i++;
    }
    list.add(i, feed);
    return feed.id;
  }

  /** The ids of viewer's activity feeds, newest first. */
  public synchronized List<String> activityFeedsOf(String viewer)
  {
    List<String> ids = new ArrayList<String>();
    List<ActivityFeed> list = this.activityFeeds.get(viewer);
    if (list != null) {
      for (ActivityFeed feed : list) {
        ids.add(feed.id);
      }
    }
    return ids;
  }

  /** A user of a feed; a verified account's union id carries its type before the uin ("1_uin"). */
  private qqstory_struct$UserInfo feedUser(String asker, String uin)
  {
    qqstory_struct$UserInfo u = new qqstory_struct$UserInfo();
    fillUser(asker, uin, u);
    if (this.verified.containsKey(uin)) {
      u.union_id.set(utf8(this.verifiedType.get(uin) + "_" + uin));
    }
    return u;
  }

  private void addUsers(String asker, List<String> uins, PBRepeatMessageField<qqstory_struct$UserInfo> out)
  {
    for (String uin : uins) {
      out.add(feedUser(asker, uin));
    }
  }

  /** The videos vids[start, start + FEED_VIDEO_PAGE) that exist; the next start, and 1 when no more follow. */
  private int addVideos(String asker, List<String> vids, int start, PBRepeatMessageField<dov130_struct$VideoInfo> out)
  {
    int end = Math.min(vids.size(), start + FEED_VIDEO_PAGE);
    for (int i = start; i < end; i++) {
      if (this.videos.containsKey(vids.get(i))) {
        out.add(videoInfo(asker, vids.get(i)));
      }
    }
    return end;
  }

  private qqstory_struct$ActivityFeedNode feedNode(String asker, ActivityFeed feed)
  {
    qqstory_struct$ActivityFeedNode node = new qqstory_struct$ActivityFeedNode();
    node.feed_type.set(feed.type);
    node.feed_time.set((int)feed.time);
    String first = feed.from.isEmpty() ? feed.to : feed.from.get(0);
    int next;
    switch (feed.type)
    {
    case FEED_ADD_FRIEND:
      node.feed_add_friend.feed_id.set(utf8(feed.id));
      next = addVideos(asker, feed.vids, 0, node.feed_add_friend.video_list);
      node.feed_add_friend.video_next.set(next);
      node.feed_add_friend.video_isend.set(next >= feed.vids.size() ? 1 : 0);
      node.feed_add_friend.from_uid_num.set(feed.from.size());
      addUsers(asker, feed.from, node.feed_add_friend.from_uid_list);
      node.feed_add_friend.to_uid.set(feedUser(asker, feed.to));
      break;
    case FEED_LIKE:
      node.feed_like.feed_id.set(utf8(feed.id));
      next = addVideos(asker, feed.vids, 0, node.feed_like.video_list);
      node.feed_like.video_next.set(next);
      node.feed_like.video_isend.set(next >= feed.vids.size() ? 1 : 0);
      node.feed_like.from_uid_num.set(feed.from.size());
      addUsers(asker, feed.from, node.feed_like.from_uid_list);
      node.feed_like.to_uid.set(feedUser(asker, feed.to));
      break;
    case FEED_COMMENT:
      node.feed_comment.feed_id.set(utf8(feed.id));
      next = addVideos(asker, feed.vids, 0, node.feed_comment.video_list);
      node.feed_comment.video_next.set(next);
      node.feed_comment.video_isend.set(next >= feed.vids.size() ? 1 : 0);
      node.feed_comment.from_uid.set(feedUser(asker, first));
      node.feed_comment.to_uid.set(feedUser(asker, feed.to));
      node.feed_comment.comment_content.set(utf8(feed.text));
      break;
    case FEED_VOTE:
      node.feed_vote.feed_id.set(utf8(feed.id));
      next = addVideos(asker, feed.vids, 0, node.feed_vote.video_list);
      node.feed_vote.video_next.set(next);
      node.feed_vote.video_isend.set(next >= feed.vids.size() ? 1 : 0);
      node.feed_vote.from_uid.set(feedUser(asker, first));
      node.feed_vote.to_uid.set(feedUser(asker, feed.to));
      node.feed_vote.vote_result.set(utf8(feed.text));
      break;
    case FEED_GRADE:
      node.feed_grade.feed_id.set(utf8(feed.id));
      next = addVideos(asker, feed.vids, 0, node.feed_grade.video_list);
      node.feed_grade.video_next.set(next);
      node.feed_grade.video_isend.set(next >= feed.vids.size() ? 1 : 0);
      node.feed_grade.from_uid.set(feedUser(asker, first));
      node.feed_grade.to_uid.set(feedUser(asker, feed.to));
      node.feed_grade.grade_result.set(feed.text.isEmpty() ? 0 : Integer.parseInt(feed.text));
      break;
    case FEED_FOLLOW_DAV:
      node.feed_follow_dav.feed_id.set(utf8(feed.id));
      next = addVideos(asker, feed.vids, 0, node.feed_follow_dav.video_list);
      node.feed_follow_dav.video_next.set(next);
      node.feed_follow_dav.video_isend.set(next >= feed.vids.size() ? 1 : 0);
      node.feed_follow_dav.from_uid_num.set(feed.from.size());
      addUsers(asker, feed.from, node.feed_follow_dav.from_uid_list);
      node.feed_follow_dav.to_uid.set(feedUser(asker, feed.to));
      break;
    default:
      node.feed_new_friend.feed_id.set(utf8(feed.id));
      node.feed_new_friend.from_uid.set(feedUser(asker, first));
      node.feed_new_friend.to_uid.set(feedUser(asker, feed.to));
      // 1: the new user is a linked-account friend of the viewer
      node.feed_new_friend.from_type.set(1);
      break;
    }
    return node;
  }

  /** A page of the asker's activity feeds, newest first, from the offset in the cookie; an unknown asker gets ERR_NOT_FOUND. */
  private synchronized qqstory_service$RspGetActivityFeeds activityFeedPage(String asker, qqstory_service$ReqGetActivityFeeds req)
  {
    qqstory_service$RspGetActivityFeeds rsp = new qqstory_service$RspGetActivityFeeds();
    if (!this.server.hasAccount(asker))
    {
      rsp.result.error_code.set(ERR_NOT_FOUND);
      rsp.result.error_desc.set(utf8("no such account"));
      return rsp;
    }
    List<ActivityFeed> list = this.activityFeeds.get(asker);
    if (list == null) {
      list = new ArrayList<ActivityFeed>();
    }
    String cookie = req.cookie.get().toStringUtf8();
    int start = cookie.isEmpty() ? 0 : Integer.parseInt(cookie);
    int end = Math.min(list.size(), start + Math.max(req.count.get(), 1));
    for (int i = start; i < end; i++) {
      rsp.feed_list.add(feedNode(asker, list.get(i)));
    }
    rsp.cookie.set(utf8(String.valueOf(end)));
    rsp.is_end.set(end >= list.size() ? 1 : 0);
    return rsp;
  }

  /** For each node: the next videos of the asker's feed from its start; an unknown feed is left out. */
  private synchronized qqstory_service$RspLoadMoreActivityFeedVideos activityFeedVideos(String asker, qqstory_service$ReqLoadMoreActivityFeedVideos req)
  {
    qqstory_service$RspLoadMoreActivityFeedVideos rsp = new qqstory_service$RspLoadMoreActivityFeedVideos();
    List<ActivityFeed> list = this.activityFeeds.get(asker);
    for (qqstory_struct$LoadMoreReqNode in : req.node_list.get())
    {
      String id = in.feed_id.get().toStringUtf8();
      ActivityFeed feed = null;
      if (list != null) {
        for (ActivityFeed f : list) {
          if (f.id.equals(id)) {
            feed = f;
          }
        }
      }
      if (feed == null) {
        continue;
      }
      qqstory_struct$LoadMoreRspNode out = new qqstory_struct$LoadMoreRspNode();
      out.feed_id.set(utf8(id));
      int next = addVideos(asker, feed.vids, Math.min(in.start.get(), feed.vids.size()), out.video_list);
      out.next.set(next);
      out.is_end.set(next >= feed.vids.size() ? 1 : 0);
      rsp.node_list.add(out);
    }
    return rsp;
  }

  // ---- share groups ----

  public static final String CMD_SHARE_GROUP_LIST = "StorySvc.get_share_group_list";
  public static final String CMD_CREATE_SHARE_GROUP = "StorySvc.create_share_group";
  public static final String CMD_ADD_GROUP_VIDEO = "StorySvc.add_group_video";

  /** A share group: its name, owner, members (union ids, the owner first) and the vids added to it. */
  private static class ShareGroup
  {
    String id, name, owner;
    final List<String> members = new ArrayList<String>();
    final List<String> vids = new ArrayList<String>();
  }

  /** Per share group id, in the order made. */
  private final LinkedHashMap<String, ShareGroup> shareGroups = new LinkedHashMap<String, ShareGroup>();
  private int lastShareGroupId;

  private static void fail(qqstory_struct$ErrorInfo result, int code, String desc)
  {
    result.error_code.set(code);
    result.error_desc.set(utf8(desc));
  }

  /** The group as an answer tells it: its counts, members and videos, newest first. */
  private qqstory_struct$ShareGroupInfo shareGroupInfo(String asker, ShareGroup g)
  {
    qqstory_struct$ShareGroupInfo info = new qqstory_struct$ShareGroupInfo();
    info.share_group_id.set(utf8(g.id));
    info.name.set(utf8(g.name));
    info.owner_union_id.set(utf8(g.owner));
    info.member_count.set(g.members.size());
    info.video_count.set(g.vids.size());
    for (String member : g.members) {
      info.member_list.add(utf8(member));
    }
    List<Video> list = new ArrayList<Video>();
    for (String vid : g.vids) {
      if (this.videos.containsKey(vid)) {
        list.add(this.videos.get(vid));
      }
    }
    Collections.sort(list, NEWEST_FIRST);
    for (Video v : list) {
      info.video_list.add(videoInfo(asker, v.vid));
    }
    return info;
  }

  /** A page of the groups the union id is a member of, in the order made, from start_index. */
  private synchronized qqstory_service$RspGetShareGroupList shareGroupPage(String asker, qqstory_service$ReqGetShareGroupList req)
  {
    qqstory_service$RspGetShareGroupList rsp = new qqstory_service$RspGetShareGroupList();
    String member = req.union_id.get().toStringUtf8();
    List<ShareGroup> list = new ArrayList<ShareGroup>();
    for (ShareGroup g : this.shareGroups.values()) {
      if (g.members.contains(member)) {
        list.add(g);
      }
    }
    int start = Math.min(req.start_index.get(), list.size());
    int end = Math.min(list.size(), start + Math.max(req.count.get(), 1));
    for (int i = start; i < end; i++) {
      rsp.group_list.add(shareGroupInfo(asker, list.get(i)));
    }
    rsp.next_index.set(end);
    rsp.is_end.set(end >= list.size() ? 1 : 0);
    return rsp;
  }

  /** Makes a group of the name, the asker its owner and first member; an empty name is refused. */
  private synchronized qqstory_service$RspCreateShareGroup createShareGroup(String asker, qqstory_service$ReqCreateShareGroup req)
  {
    qqstory_service$RspCreateShareGroup rsp = new qqstory_service$RspCreateShareGroup();
    String name = req.name.get().toStringUtf8().trim();
    if (name.isEmpty())
    {
      fail(rsp.result, ERR_DENIED, "请输入圈子名称");
      return rsp;
    }
    ShareGroup g = new ShareGroup();
    g.id = "sg" + (++this.lastShareGroupId);
    g.name = name;
    g.owner = asker;
    g.members.add(asker);
    this.shareGroups.put(g.id, g);
    rsp.group_info.set(shareGroupInfo(asker, g));
    return rsp;
  }

  /** Adds the asker's own videos to a group it is a member of; a vid already in it is kept once. */
  private synchronized qqstory_service$RspAddGroupVideo addGroupVideo(String asker, qqstory_service$ReqAddGroupVideo req)
  {
    qqstory_service$RspAddGroupVideo rsp = new qqstory_service$RspAddGroupVideo();
    ShareGroup g = this.shareGroups.get(req.share_group_id.get().toStringUtf8());
    if (g == null)
    {
      fail(rsp.result, ERR_NOT_FOUND, "圈子不存在");
      return rsp;
    }
    if (!g.members.contains(asker))
    {
      fail(rsp.result, ERR_DENIED, "你不是该圈子的成员");
      return rsp;
    }
    List<String> vids = strings(req.vid_list.get());
    for (String vid : vids)
    {
      Video v = this.videos.get(vid);
      if ((v == null) || (!v.owner.equals(asker)))
      {
        fail(rsp.result, ERR_NOT_FOUND, "只能添加自己的小视频");
        return rsp;
      }
    }
    for (String vid : vids) {
      if (!g.vids.contains(vid)) {
        g.vids.add(vid);
      }
    }
    rsp.group_info.set(shareGroupInfo(asker, g));
    return rsp;
  }
}
