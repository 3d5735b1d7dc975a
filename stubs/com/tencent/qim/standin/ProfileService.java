/*
 * Stands in for the app's profile servers: the profile (0x942), fans (0x940), cares (0x93f), story
 * collections and their videos (0x941), video covers (0x96b), removing fans (0x974), the cover
 * story (0x9e0, 0x9dd), the fans-read report (0x964) and the fans check (0x948). The profile code
 * sends them as "OidbSvc.qim.0x<id>" (0x941 as 0x111, 0x222, 0x333 and 0x334), the fans list as
 * "OidbSvc.0x<id>_0". Answers come from its in-memory state: the accounts' profiles, collections
 * and covers here, who follows whom in FollowService.
 */
package com.tencent.qim.standin;

import com.tencent.mobileqq.pb.ByteStringMicro;
import com.tencent.qphone.base.remote.FromServiceMsg;
import com.tencent.qphone.base.remote.ToServiceMsg;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import tencent.im.oidb.cmd0x93f.cmd0x93f$CareItem;
import tencent.im.oidb.cmd0x93f.cmd0x93f$ReqBody;
import tencent.im.oidb.cmd0x93f.cmd0x93f$RspBody;
import tencent.im.oidb.cmd0x940.cmd0x940$FansItem;
import tencent.im.oidb.cmd0x940.cmd0x940$ReqBody;
import tencent.im.oidb.cmd0x940.cmd0x940$RspBody;
import tencent.im.oidb.cmd0x940.cmd0x940$VideoItem;
import tencent.im.oidb.cmd0x941.cmd0x941$DateVideoCollection;
import tencent.im.oidb.cmd0x941.cmd0x941$ReqAllCollectionList;
import tencent.im.oidb.cmd0x941.cmd0x941$ReqBody;
import tencent.im.oidb.cmd0x941.cmd0x941$ReqOneCollectionList;
import tencent.im.oidb.cmd0x941.cmd0x941$RspBody;
import tencent.im.oidb.cmd0x941.cmd0x941$StoryVideoSimpleInfo;
import tencent.im.oidb.cmd0x941.cmd0x941$VideoItem;
import tencent.im.oidb.cmd0x942.cmd0x942$CareItem;
import tencent.im.oidb.cmd0x942.cmd0x942$FansItem;
import tencent.im.oidb.cmd0x942.cmd0x942$Profile;
import tencent.im.oidb.cmd0x942.cmd0x942$ReqBody;
import tencent.im.oidb.cmd0x942.cmd0x942$RspBody;
import tencent.im.oidb.cmd0x942.cmd0x942$VideoItem;
import tencent.im.oidb.cmd0x948.cmd0x948$CheckResult;
import tencent.im.oidb.cmd0x948.cmd0x948$ReqBody;
import tencent.im.oidb.cmd0x948.cmd0x948$RspBody;
import tencent.im.oidb.cmd0x964.cmd0x964$ReqBody;
import tencent.im.oidb.cmd0x964.cmd0x964$RspBody;
import tencent.im.oidb.cmd0x96b.cmd0x96b$OneUinProfileVideoCoverInfo;
import tencent.im.oidb.cmd0x96b.cmd0x96b$ReqBody;
import tencent.im.oidb.cmd0x96b.cmd0x96b$ReqOneUin;
import tencent.im.oidb.cmd0x96b.cmd0x96b$RspBody;
import tencent.im.oidb.cmd0x96b.cmd0x96b$VideoHeadInfo;
import tencent.im.oidb.cmd0x974.cmd0x974$ReqBody;
import tencent.im.oidb.cmd0x974.cmd0x974$RspBody;
import tencent.im.oidb.cmd0x9dd.oidb_0x9dd$OneUinProfileCoverStoryInfo;
import tencent.im.oidb.cmd0x9dd.oidb_0x9dd$ReqBody;
import tencent.im.oidb.cmd0x9dd.oidb_0x9dd$ReqOneUin;
import tencent.im.oidb.cmd0x9dd.oidb_0x9dd$RspBody;
import tencent.im.oidb.cmd0x9e0.cmd0x9e0$ReqBody;
import tencent.im.oidb.cmd0x9e0.cmd0x9e0$RspBody;

public class ProfileService
{
  /** The result of a request naming no account of this server. */
  public static final int RESULT_NO_ACCOUNT = 1200;

  /** What an account shows on its profile besides its nick (Server) and relations (FollowService). */
  public static class Profile
  {
    public int gender;
    public int age;
    public int birthYear;
    public int birthMonth;
    public int birthDay;
    public int constellation;
    public int career;
    public String signature = "";
    public String coverStory = "";
    public String iconUrl = "";
    public String school = "";
    public String company = "";
    public String coverImageUrl = "";
    public String coverVideoUrl = "";
    public String coverVideoHeadUrl = "";
    /** The account's app id, "" while it has none. */
    public String dovId = "";
    /** Collections by id, in the order they were added. */
    final LinkedHashMap<Integer, Collection> collections = new LinkedHashMap<Integer, Collection>();
  }

  /** One story collection: 0 the default, 1 a day or album, 2 the total. Videos latest first. */
  static class Collection
  {
    int id;
    int type;
    int time;
    int viewTimes;
    final List<String[]> videos = new ArrayList<String[]>();
  }

  private static ProfileService sService;
  private Server server;
  private final Map<String, Profile> profiles = new HashMap<String, Profile>();
  private final Map<String, Long> fansReadTimes = new HashMap<String, Long>();

  /** The service registered on the current Server. */
  public static synchronized ProfileService get()
  {
    Server.get();
    return sService;
  }

  public void register(Server s)
  {
    this.server = s;
    synchronized (ProfileService.class)
    {
      sService = this;
    }
    s.register("DovIdSvc.queryIds", new Server.Command()
    {
      public FromServiceMsg answer(ToServiceMsg req)
      {
        String[] ids = req.extraData.getStringArray("dovids");
        boolean[] free = new boolean[ids.length];
        for (int i = 0; i < ids.length; i++) {
          free[i] = dovIdFree(ids[i]);
        }
        FromServiceMsg res = Server.ok(req, null);
        res.extraData.putStringArray("dovids", ids);
        res.extraData.putBooleanArray("free", free);
        return res;
      }
    });
    s.registerOidb("OidbSvc.qim.0x942", new Server.OidbCommand()
    {
      public byte[] answer(ToServiceMsg req, byte[] body) throws Exception
      {
        return profile(req.getUin(), new cmd0x942$ReqBody().mergeFrom(body));
      }
    });
    Server.OidbCommand fans = new Server.OidbCommand()
    {
      public byte[] answer(ToServiceMsg req, byte[] body) throws Exception
      {
        return fansPage(req.getUin(), new cmd0x940$ReqBody().mergeFrom(body));
      }
    };
    s.registerOidb("OidbSvc.qim.0x940", fans);
    s.registerOidb("OidbSvc.0x940_0", fans);
    s.registerOidb("OidbSvc.qim.0x93f", new Server.OidbCommand()
    {
      public byte[] answer(ToServiceMsg req, byte[] body) throws Exception
      {
        return carePage(req.getUin(), new cmd0x93f$ReqBody().mergeFrom(body));
      }
    });
    Server.OidbCommand collections = new Server.OidbCommand()
    {
      public byte[] answer(ToServiceMsg req, byte[] body) throws Exception
      {
        return collections(new cmd0x941$ReqBody().mergeFrom(body));
      }
    };
    for (String id : new String[] { "111", "222", "333", "334" }) {
      s.registerOidb("OidbSvc.qim.0x" + id, collections);
    }
    s.registerOidb("OidbSvc.qim.0x96b", new Server.OidbCommand()
    {
      public byte[] answer(ToServiceMsg req, byte[] body) throws Exception
      {
        return covers(new cmd0x96b$ReqBody().mergeFrom(body));
      }
    });
    s.registerOidb("OidbSvc.qim.0x974", new Server.OidbCommand()
    {
      public byte[] answer(ToServiceMsg req, byte[] body) throws Exception
      {
        cmd0x974$RspBody rsp = new cmd0x974$RspBody();
        for (Long uin : new cmd0x974$ReqBody().mergeFrom(body).rpt_uint64_uins.get()) {
          if (FollowService.get().unfollow(String.valueOf(uin), req.getUin())) {
            rsp.rpt_succ_uins.add(uin);
          }
        }
        return rsp.toByteArray();
      }
    });
    s.registerOidb("OidbSvc.qim.0x9e0", new Server.OidbCommand()
    {
      public byte[] answer(ToServiceMsg req, byte[] body) throws Exception
      {
        cmd0x9e0$ReqBody r = new cmd0x9e0$ReqBody().mergeFrom(body);
        account(String.valueOf(r.uint64_uin.get())).coverStory = r.bytes_cover_story.get().toStringUtf8();
        return new cmd0x9e0$RspBody().toByteArray();
      }
    });
    s.registerOidb("OidbSvc.qim.0x9dd", new Server.OidbCommand()
    {
      public byte[] answer(ToServiceMsg req, byte[] body) throws Exception
      {
        return coverStories(new oidb_0x9dd$ReqBody().mergeFrom(body));
      }
    });
    s.registerOidb("OidbSvc.0x964_0", new Server.OidbCommand()
    {
      public byte[] answer(ToServiceMsg req, byte[] body) throws Exception
      {
        String uin = String.valueOf(new cmd0x964$ReqBody().mergeFrom(body).uint64_from_uin.get());
        long now = System.currentTimeMillis();
        synchronized (ProfileService.this)
        {
          ProfileService.this.fansReadTimes.put(uin, now);
        }
        cmd0x964$RspBody rsp = new cmd0x964$RspBody();
        rsp.uint64_read_time.set(now);
        return rsp.toByteArray();
      }
    });
    s.registerOidb("OidbSvc.0x948_0", new Server.OidbCommand()
    {
      public byte[] answer(ToServiceMsg req, byte[] body) throws Exception
      {
        cmd0x948$RspBody rsp = new cmd0x948$RspBody();
        for (Long uin : new cmd0x948$ReqBody().mergeFrom(body).rpt_uint64_uins.get())
        {
          cmd0x948$CheckResult result = new cmd0x948$CheckResult();
          result.uint64_uin.set(uin);
          result.int64_result.set(FollowService.get().careTime(String.valueOf(uin), req.getUin()) > 0L ? 1L : 0L);
          rsp.rpt_result_list.add(result);
        }
        return rsp.toByteArray();
      }
    });
  }

  // ---- seeding and reading the state ----

  /** The profile of an account, made on first use; tests and tries change its fields. */
  /** True when no account holds the app id. */
  synchronized boolean dovIdFree(String id)
  {
    for (Profile p : this.profiles.values()) {
      if (p.dovId.equals(id)) {
        return false;
      }
    }
    return true;
  }

  public synchronized Profile profile(String uin)
  {
    Profile p = this.profiles.get(uin);
    if (p == null)
    {
      p = new Profile();
      this.profiles.put(uin, p);
    }
    return p;
  }

  /** Adds (or replaces) a collection of an account; time in seconds. */
  public synchronized void addCollection(String uin, int id, int type, int time, int viewTimes)
  {
    Collection c = new Collection();
    c.id = id;
    c.type = type;
    c.time = time;
    c.viewTimes = viewTimes;
    profile(uin).collections.put(id, c);
  }

  /** Adds a video to a collection of an account, in front of the ones it holds. */
  public synchronized void addVideo(String uin, int collectionId, String vid, String coverUrl, String videoUrl, long createTime)
  {
    profile(uin).collections.get(collectionId).videos.add(0, new String[] { vid, coverUrl, videoUrl, String.valueOf(createTime) });
  }

  /** The cover story the account has set. */
  public synchronized String coverStory(String uin)
  {
    return profile(uin).coverStory;
  }

  /** The profile of an account of this server; an unknown uin is an error answer. */
  private synchronized Profile account(String uin) throws Server.OidbError
  {
    if (!this.server.hasAccount(uin)) {
      throw new Server.OidbError(RESULT_NO_ACCOUNT, "no such account: " + uin);
    }
    return profile(uin);
  }

  private static String uinOf(long accountType, long uin) throws Server.OidbError
  {
    if (accountType != 1L) {
      throw new Server.OidbError(RESULT_NO_ACCOUNT, "only uin accounts here");
    }
    return String.valueOf(uin);
  }

  /** How viewer and uin relate: 2 the viewer follows uin, 1 uin follows the viewer, 3 both. */
  private static long relation(String viewer, String uin)
  {
    FollowService f = FollowService.get();
    return (f.careTime(viewer, uin) > 0L ? 2L : 0L) | (f.careTime(uin, viewer) > 0L ? 1L : 0L);
  }

  /** How many of uin's fans began to follow it after it last read its fans (0x964). */
  public int unreadFans(String uin)
  {
    long readTime;
    synchronized (this)
    {
      Long t = this.fansReadTimes.get(uin);
      readTime = t == null ? 0L : t.longValue();
    }
    int unread = 0;
    for (String fan : fansOf(uin)) {
      if (FollowService.get().careTime(fan, uin) > readTime) {
        unread++;
      }
    }
    return unread;
  }

  /** Who follows uin, latest first. */
  private List<String> fansOf(final String uin)
  {
    final FollowService f = FollowService.get();
    List<String> fans = new ArrayList<String>();
    for (String a : this.server.accountUins()) {
      if (f.careTime(a, uin) > 0L) {
        fans.add(a);
      }
    }
    Collections.sort(fans, new Comparator<String>()
    {
      public int compare(String a, String b)
      {
        return Long.compare(f.careTime(b, uin), f.careTime(a, uin));
      }
    });
    return fans;
  }

  /** All videos of an account, latest first, each once. */
  private synchronized List<String[]> videosOf(String uin)
  {
    Map<String, String[]> all = new LinkedHashMap<String, String[]>();
    for (Collection c : profile(uin).collections.values()) {
      for (String[] v : c.videos) {
        all.put(v[0], v);
      }
    }
    List<String[]> list = new ArrayList<String[]>(all.values());
    Collections.sort(list, new Comparator<String[]>()
    {
      public int compare(String[] a, String[] b)
      {
        return Long.compare(Long.parseLong(b[3]), Long.parseLong(a[3]));
      }
    });
    return list;
  }

  private static int offset(String cookie)
  {
    return (cookie == null) || (cookie.length() == 0) ? 0 : Integer.parseInt(cookie);
  }

  private static <T> List<T> page(List<T> all, int from, int num)
  {
    from = Math.min(from, all.size());
    return all.subList(from, num > 0 ? Math.min(all.size(), from + num) : all.size());
  }

  private static ByteStringMicro utf8(String s)
  {
    return ByteStringMicro.copyFromUtf8(s == null ? "" : s);
  }

  // ---- answers ----

  private byte[] profile(String viewer, cmd0x942$ReqBody req) throws Exception
  {
    String uin = uinOf(req.uint64_account_type.get(), req.uint64_req_uin.get());
    Profile p = account(uin);
    cmd0x942$RspBody rsp = new cmd0x942$RspBody();
    rsp.uint64_account_type.set(1L);
    rsp.uint64_req_uin.set(Long.parseLong(uin));
    // the story side knows an account by its uin (QQStoryContext.getCurrentUnionId)
    rsp.str_union_id.set(uin);
    cmd0x942$Profile pr = rsp.msg_uin_profile;
    synchronized (this)
    {
      pr.bytes_nick_name.set(utf8(this.server.getNick(uin)));
      pr.uint32_gender.set(p.gender);
      pr.bytes_nick_info.set(utf8(p.signature));
      pr.bytes_icon_url.set(utf8(p.iconUrl));
      pr.bytes_birthday.set(ByteStringMicro.copyFrom(new byte[] { 0, 0, (byte) (p.birthYear >> 8), (byte) p.birthYear, (byte) p.birthMonth, (byte) p.birthDay }));
      if (p.age > 0) {
        pr.bytes_full_age.set(ByteStringMicro.copyFrom(new byte[] { 1, (byte) p.age }));
      }
      pr.bytes_cover_story.set(utf8(p.coverStory));
      pr.bytes_school.set(utf8(p.school));
      pr.bytes_company.set(utf8(p.company));
      pr.uint64_career.set(p.career);
      pr.uint64_constellation.set(p.constellation);
      rsp.msg_uin_profile_ex.bytes_dov_id.set(utf8(p.dovId));
    }
    pr.uint64_care_flag.set(relation(viewer, uin));
    List<String[]> videos = videosOf(uin);
    List<String> fans = fansOf(uin);
    List<String> cares = FollowService.get().following(uin);
    pr.uint64_total_video.set(videos.size());
    pr.uint64_total_fans.set(fans.size());
    pr.uint64_total_care.set(cares.size());
    rsp.msg_uin_profile_ex.uint32_both_flag.set(relation(viewer, uin) == 3L ? 1 : 0);
    for (String[] v : page(videos, 0, 10))
    {
      cmd0x942$VideoItem item = new cmd0x942$VideoItem();
      item.vid.set(utf8(v[0]));
      item.video_cover.set(utf8(v[1]));
      item.video_url.set(utf8(v[2]));
      item.create_time.set(Long.parseLong(v[3]));
      rsp.msg_video_info.rpt_video_list.add(item);
    }
    rsp.msg_video_info.uint64_video_count.set(videos.size());
    for (String fan : page(fans, 0, 10))
    {
      cmd0x942$FansItem item = new cmd0x942$FansItem();
      item.uint64_account_type.set(1L);
      item.uint64_uin.set(Long.parseLong(fan));
      item.msg_uin_profile.bytes_nick_name.set(utf8(this.server.getNick(fan)));
      rsp.msg_fans_info.rpt_fans_list.add(item);
    }
    for (String care : page(cares, 0, 10)) {
      if (!care.startsWith("m:"))
      {
        cmd0x942$CareItem item = new cmd0x942$CareItem();
        item.uint64_account_type.set(1L);
        item.uint64_uin.set(Long.parseLong(care));
        rsp.msg_care_info.rpt_care_list.add(item);
      }
    }
    return rsp.toByteArray();
  }

  /** One page of fans, latest first; the cookie is the offset of the next page, empty at the end. */
  private byte[] fansPage(String viewer, cmd0x940$ReqBody req) throws Exception
  {
    String uin = uinOf(req.uint64_account_type.get(), req.uint64_req_uin.get());
    account(uin);
    List<String> fans = fansOf(uin);
    int from = offset(req.bytes_cookies.get().toStringUtf8());
    List<String> page = page(fans, from, req.uint32_req_num.get());
    long readTime;
    synchronized (this)
    {
      Long t = this.fansReadTimes.get(uin);
      readTime = t == null ? 0L : t.longValue();
    }
    cmd0x940$RspBody rsp = new cmd0x940$RspBody();
    rsp.uint64_account_type.set(1L);
    rsp.uint64_uin.set(Long.parseLong(uin));
    rsp.uint64_total_fans.set(fans.size());
    rsp.uint64_read_time.set(readTime);
    int unread = 0;
    for (String fan : fans) {
      if (FollowService.get().careTime(fan, uin) > readTime) {
        unread++;
      }
    }
    rsp.uint64_unread_count.set(unread);
    for (String fan : page)
    {
      cmd0x940$FansItem item = new cmd0x940$FansItem();
      item.uint64_account_type.set(1L);
      item.uint64_uin.set(Long.parseLong(fan));
      item.msg_uin_profile.bytes_nick_name.set(utf8(this.server.getNick(fan)));
      item.msg_uin_profile.bytes_smart_name.set(utf8(this.server.getNick(fan)));
      synchronized (this)
      {
        Profile p = profile(fan);
        item.msg_uin_profile.uint32_gender.set(p.gender);
        item.msg_uin_profile.bytes_nick_info.set(utf8(p.signature));
        item.msg_uin_profile.bytes_cover_story.set(utf8(p.coverStory));
      }
      item.msg_uin_profile.uint64_fan_time.set(FollowService.get().careTime(fan, uin));
      item.msg_uin_profile.uint64_care_flag.set(relation(viewer, fan));
      item.msg_uin_profile.uint64_body_uin_care_flag.set(relation(uin, fan));
      List<String[]> videos = videosOf(fan);
      item.msg_uin_profile.uint64_total_video.set(videos.size());
      item.msg_uin_profile.uint64_total_fans.set(FollowService.get().fansCount(fan));
      item.msg_uin_profile.uint64_total_care.set(FollowService.get().following(fan).size());
      for (String[] v : page(videos, 0, req.uint32_video_count.get()))
      {
        cmd0x940$VideoItem video = new cmd0x940$VideoItem();
        video.vid.set(utf8(v[0]));
        video.video_cover.set(utf8(v[1]));
        video.video_url.set(utf8(v[2]));
        video.create_time.set(Long.parseLong(v[3]));
        item.msg_video_info.rpt_video_list.add(video);
      }
      item.msg_video_info.uint64_video_count.set(videos.size());
      rsp.rpt_fans_list.add(item);
    }
    boolean more = from + page.size() < fans.size();
    if (more) {
      rsp.bytes_cookies.set(utf8(String.valueOf(from + page.size())));
    }
    rsp.uint64_end_flag.set(more ? 0L : 1L);
    return rsp.toByteArray();
  }

  /** One page of the accounts uin follows, latest first, as the profile's care tab shows them. */
  private byte[] carePage(String viewer, cmd0x93f$ReqBody req) throws Exception
  {
    String uin = uinOf(req.uint64_account_type.get(), req.uint64_req_uin.get());
    account(uin);
    List<String> cares = new ArrayList<String>();
    for (String key : FollowService.get().following(uin)) {
      if (!key.startsWith("m:")) {
        cares.add(key);
      }
    }
    int from = offset(req.bytes_cookies.get().toStringUtf8());
    List<String> page = page(cares, from, req.uint32_req_num.get());
    cmd0x93f$RspBody rsp = new cmd0x93f$RspBody();
    rsp.uint64_account_type.set(1L);
    rsp.uint64_req_uin.set(Long.parseLong(uin));
    for (String care : page)
    {
      cmd0x93f$CareItem item = new cmd0x93f$CareItem();
      item.uint64_account_type.set(1L);
      item.uint64_uin.set(Long.parseLong(care));
      item.msg_uin_profile.bytes_nick_name.set(utf8(this.server.getNick(care)));
      item.msg_uin_profile.bytes_smart_name.set(utf8(this.server.getNick(care)));
      item.msg_uin_profile.uint64_care_flag.set(relation(viewer, care));
      item.msg_uin_profile.uint64_care_body_uin_flag.set(relation(uin, care));
      item.msg_uin_profile.uint64_care_time.set(FollowService.get().careTime(uin, care));
      item.msg_uin_profile.uint64_total_fans.set(FollowService.get().fansCount(care));
      item.msg_uin_profile.uint64_total_care.set(FollowService.get().following(care).size());
      item.msg_uin_profile.uint64_total_video.set(videosOf(care).size());
      rsp.rpt_care_list.add(item);
    }
    boolean more = from + page.size() < cares.size();
    if (more) {
      rsp.bytes_cookies.set(utf8(String.valueOf(from + page.size())));
    }
    rsp.uint64_end_flag.set(more ? 0L : 1L);
    return rsp.toByteArray();
  }

  /** 0x941: all videos (service type 1), a page of collections (2) or of one collection's videos (3). */
  private synchronized byte[] collections(cmd0x941$ReqBody req) throws Exception
  {
    String uin = uinOf(req.uint64_account_type.get(), req.uint64_req_uin.get());
    Profile p = account(uin);
    long type = req.uint64_service_type.get();
    cmd0x941$RspBody rsp = new cmd0x941$RspBody();
    rsp.uint64_account_type.set(1L);
    rsp.uint64_req_uin.set(Long.parseLong(uin));
    rsp.uint64_service_type.set(type);
    if (type == 1L)
    {
      for (String[] v : videosOf(uin))
      {
        cmd0x941$VideoItem item = new cmd0x941$VideoItem();
        item.vid.set(utf8(v[0]));
        item.video_cover.set(utf8(v[1]));
        item.video_url.set(utf8(v[2]));
        item.create_time.set(Long.parseLong(v[3]));
        rsp.msg_rsp_video_list.msg_video_info.rpt_video_list.add(item);
      }
    }
    else if (type == 2L)
    {
      cmd0x941$ReqAllCollectionList r = req.msg_req_all_collection_list;
      List<Collection> all = new ArrayList<Collection>(p.collections.values());
      int from = offset(r.bytes_cookie.get());
      List<Collection> page = page(all, from, (int) r.uint64_collection_count.get());
      for (Collection c : page)
      {
        cmd0x941$DateVideoCollection dc = new cmd0x941$DateVideoCollection();
        dc.uint64_collection_id.set(c.id);
        dc.uint32_collection_type.set(c.type);
        dc.uint32_collection_time.set(c.time);
        dc.uint32_video_count.set(c.videos.size());
        dc.uint32_view_times.set(c.viewTimes);
        dc.str_feed_id.set(uin + "_" + c.id);
        int n = (int) r.uint64_video_count.get();
        addVideos(dc, page(c.videos, 0, n), uin);
        if (n > 0 && n < c.videos.size()) {
          dc.bytes_next_cookie.set(String.valueOf(n));
        }
        rsp.msg_rsp_all_collection_list.rpt_collection_list.add(dc);
      }
      if (from + page.size() < all.size()) {
        rsp.msg_rsp_all_collection_list.bytes_next_cookie.set(String.valueOf(from + page.size()));
      }
      rsp.msg_rsp_all_collection_list.uint64_seqno.set(r.uint64_seq_num.get());
      rsp.msg_rsp_all_collection_list.uint64_total_video_count.set(videosOf(uin).size());
    }
    else if (type == 3L)
    {
      cmd0x941$ReqOneCollectionList r = req.msg_req_one_collection_list;
      Collection c = p.collections.get((int) r.uint64_collection_id.get());
      if (c == null) {
        throw new Server.OidbError(RESULT_NO_ACCOUNT, "no such collection: " + r.uint64_collection_id.get());
      }
      int from = offset(r.bytes_cookie.get());
      List<String[]> page = page(c.videos, from, (int) r.uint64_video_count.get());
      rsp.msg_rsp_one_collection_list.uint64_collection_id.set(c.id);
      for (String[] v : page) {
        rsp.msg_rsp_one_collection_list.rpt_video_info.add(simpleInfo(v, uin));
      }
      if (from + page.size() < c.videos.size()) {
        rsp.msg_rsp_one_collection_list.bytes_next_cookie.set(String.valueOf(from + page.size()));
      }
    }
    return rsp.toByteArray();
  }

  private static void addVideos(cmd0x941$DateVideoCollection dc, List<String[]> videos, String uin)
  {
    for (String[] v : videos) {
      dc.rpt_video_info.add(simpleInfo(v, uin));
    }
  }

  private static cmd0x941$StoryVideoSimpleInfo simpleInfo(String[] v, String uin)
  {
    cmd0x941$StoryVideoSimpleInfo info = new cmd0x941$StoryVideoSimpleInfo();
    info.vid.set(v[0]);
    info.video_cover.set(v[1]);
    info.url.set(v[2]);
    info.create_time.set(Long.parseLong(v[3]));
    info.union_id.set(uin);
    return info;
  }

  /** The covers of the accounts asked for that have one. */
  private synchronized byte[] covers(cmd0x96b$ReqBody req) throws Exception
  {
    cmd0x96b$RspBody rsp = new cmd0x96b$RspBody();
    for (cmd0x96b$ReqOneUin one : req.rpt_msg_one_uin.get())
    {
      String uin = uinOf(one.uint64_account_type.get(), one.uint64_uin.get());
      Profile p = account(uin);
      if ((p.coverImageUrl.length() == 0) && (p.coverVideoUrl.length() == 0)) {
        continue;
      }
      cmd0x96b$OneUinProfileVideoCoverInfo info = new cmd0x96b$OneUinProfileVideoCoverInfo();
      info.uint64_account_type.set(1L);
      info.uint64_uin.set(Long.parseLong(uin));
      info.bytes_static_url.set(utf8(p.coverImageUrl));
      if (p.coverVideoUrl.length() > 0)
      {
        info.rpt_msg_video_cover_info.bytes_photohead_url.set(utf8(p.coverVideoHeadUrl));
        cmd0x96b$VideoHeadInfo head = new cmd0x96b$VideoHeadInfo();
        head.bytes_video_url.set(utf8(p.coverVideoUrl));
        info.rpt_msg_video_cover_info.rpt_msg_video_head_info.add(head);
      }
      rsp.rpt_msg_one_uin_profile_video_cover_info.add(info);
    }
    return rsp.toByteArray();
  }

  /** The cover stories of the accounts asked for that have set one. */
  private synchronized byte[] coverStories(oidb_0x9dd$ReqBody req)
  {
    oidb_0x9dd$RspBody rsp = new oidb_0x9dd$RspBody();
    for (oidb_0x9dd$ReqOneUin one : req.rpt_msg_one_uin.get())
    {
      String uin = String.valueOf(one.uint64_uin.get());
      Profile p = this.profiles.get(uin);
      if ((one.uint64_account_type.get() != 1L) || (p == null) || (p.coverStory.length() == 0)) {
        continue;
      }
      oidb_0x9dd$OneUinProfileCoverStoryInfo info = new oidb_0x9dd$OneUinProfileCoverStoryInfo();
      info.uint64_account_type.set(1L);
      info.uint64_uin.set(one.uint64_uin.get());
      info.bytes_cover_story.set(utf8(p.coverStory));
      rsp.rpt_msg_one_uin_profile_cover_story_info.add(info);
    }
    return rsp.toByteArray();
  }
}
