/*
 * Stands in for the story servers' troop commands (StorySvc.get_troop_story_list, the pages of a
 * troop's story list; StorySvc.get_feed_feature, what each day's feed has gathered), answering
 * from its own in-memory state: per troop, its story days with their videos, newest first.
 */
package com.tencent.qim.standin;

import com.tencent.biz.qqstory.network.pb.qqstory_troop$FeedFeature;
import com.tencent.biz.qqstory.network.pb.qqstory_troop$ReqGetFeedFeature;
import com.tencent.biz.qqstory.network.pb.qqstory_troop$ReqGetTroopStoryList;
import com.tencent.biz.qqstory.network.pb.qqstory_troop$RspGetFeedFeature;
import com.tencent.biz.qqstory.network.pb.qqstory_troop$RspGetTroopStoryList;
import com.tencent.biz.qqstory.network.pb.qqstory_troop$TroopStoryItem;
import com.tencent.qphone.base.remote.FromServiceMsg;
import com.tencent.qphone.base.remote.ToServiceMsg;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class TroopStoryService
{
  /** At most this many rows (a day and its videos) go in one page; a page holds at least one day. */
  public static final int PAGE_ROWS = 10;
  private static TroopStoryService sService;
  /** Per troop: feed id of each day to its vids, in the order added. */
  private final Map<Long, LinkedHashMap<String, List<String>>> troops = new HashMap<Long, LinkedHashMap<String, List<String>>>();
  /** The cookies the list requests started at, per troop, in order. */
  private final Map<Long, List<Integer>> cookiesAsked = new HashMap<Long, List<Integer>>();

  public static synchronized TroopStoryService get()
  {
    Server.get();
    return sService;
  }

  public void register(Server s)
  {
    synchronized (TroopStoryService.class)
    {
      sService = this;
    }
    s.register("StorySvc.get_troop_story_list", new Server.Command()
    {
      public FromServiceMsg answer(ToServiceMsg req) throws Exception
      {
        qqstory_troop$ReqGetTroopStoryList r = new qqstory_troop$ReqGetTroopStoryList();
        r.mergeFrom(req.getWupBuffer());
        return Server.ok(req, storyList(r.troop_uin.get(), r.start_cookie.get()));
      }
    });
    s.register("StorySvc.get_feed_feature", new Server.Command()
    {
      public FromServiceMsg answer(ToServiceMsg req) throws Exception
      {
        qqstory_troop$ReqGetFeedFeature r = new qqstory_troop$ReqGetFeedFeature();
        r.mergeFrom(req.getWupBuffer());
        return Server.ok(req, features(r.feed_id_list.get()));
      }
    });
  }

  /** Adds a video to a troop's day (the feed); a new day goes after the ones there. */
  public synchronized void addVideo(long troopUin, String feedId, String vid)
  {
    LinkedHashMap<String, List<String>> days = this.troops.get(troopUin);
    if (days == null)
    {
      days = new LinkedHashMap<String, List<String>>();
      this.troops.put(troopUin, days);
    }
    List<String> vids = days.get(feedId);
    if (vids == null)
    {
      vids = new ArrayList<String>();
      days.put(feedId, vids);
    }
    vids.add(vid);
  }

  public synchronized List<Integer> cookiesAsked(long troopUin)
  {
    List<Integer> l = this.cookiesAsked.get(troopUin);
    return l == null ? new ArrayList<Integer>() : new ArrayList<Integer>(l);
  }

  private synchronized byte[] storyList(long troopUin, int cookie)
  {
    List<Integer> asked = this.cookiesAsked.get(troopUin);
    if (asked == null)
    {
      asked = new ArrayList<Integer>();
      this.cookiesAsked.put(troopUin, asked);
    }
    asked.add(cookie);
    qqstory_troop$RspGetTroopStoryList rsp = new qqstory_troop$RspGetTroopStoryList();
    LinkedHashMap<String, List<String>> days = this.troops.get(troopUin);
    List<String> feedIds = days == null ? new ArrayList<String>() : new ArrayList<String>(days.keySet());
    int day = Math.max(0, cookie);
    int rows = 0;
    while (day < feedIds.size())
    {
      List<String> vids = days.get(feedIds.get(day));
      if (rows > 0 && rows + 1 + vids.size() > PAGE_ROWS) {
        break;
      }
      qqstory_troop$TroopStoryItem dayItem = new qqstory_troop$TroopStoryItem();
      dayItem.item_type.set(1);
      dayItem.feed_id.set(feedIds.get(day));
      dayItem.publish_count.set(vids.size());
      rsp.items.add(dayItem);
      for (String vid : vids)
      {
        qqstory_troop$TroopStoryItem v = new qqstory_troop$TroopStoryItem();
        v.item_type.set(2);
        v.feed_id.set(feedIds.get(day));
        v.vid.set(vid);
        rsp.items.add(v);
      }
      rows += 1 + vids.size();
      day++;
    }
    rsp.next_cookie.set(day);
    rsp.is_end.set(day >= feedIds.size() ? 1 : 0);
    return rsp.toByteArray();
  }

  private synchronized byte[] features(List<String> feedIds)
  {
    qqstory_troop$RspGetFeedFeature rsp = new qqstory_troop$RspGetFeedFeature();
    for (String feedId : feedIds)
    {
      for (LinkedHashMap<String, List<String>> days : this.troops.values())
      {
        List<String> vids = days.get(feedId);
        if (vids != null)
        {
          qqstory_troop$FeedFeature f = new qqstory_troop$FeedFeature();
          f.feed_id.set(feedId);
          f.video_count.set(vids.size());
          rsp.feature_list.add(f);
        }
      }
    }
    return rsp.toByteArray();
  }
}
