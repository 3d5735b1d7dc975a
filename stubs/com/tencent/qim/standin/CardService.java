/*
 * Stands in for the app's user servers that CardHandler (business handler 2) asks after sign-in:
 * whether an account signs in to the app for the first time (QIMUser.first_login), which friends of
 * its bound linked account are already on the app (QIMUser.user_info), how many of its phone contacts
 * are on the app (QIMUser.phone_contacts) and whether it has posted a story (QIMUser.ugc_state),
 * answered from its own in-memory state and FriendService's and StoryService's. Answers carry their
 * values in extraData.
 */
package com.tencent.qim.standin;

import com.tencent.qphone.base.remote.FromServiceMsg;
import com.tencent.qphone.base.remote.ToServiceMsg;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class CardService
{
  private static CardService sService;
  private Server server;
  /** When each account first signed in to the app, in seconds. */
  private final Map<String, Long> firstSignIn = new HashMap<String, Long>();
  /** The accounts of each account's phone contacts. */
  private final Map<String, Set<String>> phoneContacts = new HashMap<String, Set<String>>();

  /** The service registered on the current Server. */
  public static synchronized CardService get()
  {
    Server.get();
    return sService;
  }

  public void register(Server s)
  {
    this.server = s;
    synchronized (CardService.class)
    {
      sService = this;
    }
    s.register("QIMUser.first_login", new Server.Command()
    {
      public FromServiceMsg answer(ToServiceMsg req)
      {
        FromServiceMsg res = Server.ok(req, new byte[0]);
        res.extraData.putBoolean("first_login", signIn(req.getUin()));
        return res;
      }
    });
    s.register("QIMUser.user_info", new Server.Command()
    {
      public FromServiceMsg answer(ToServiceMsg req)
      {
        return friendsFromQQ(req);
      }
    });
    s.register("QIMUser.phone_contacts", new Server.Command()
    {
      public FromServiceMsg answer(ToServiceMsg req)
      {
        FromServiceMsg res = Server.ok(req, new byte[0]);
        res.extraData.putInt("count", contactsOnApp(req.getUin()));
        return res;
      }
    });
    s.register("QIMUser.ugc_state", new Server.Command()
    {
      public FromServiceMsg answer(ToServiceMsg req)
      {
        FromServiceMsg res = Server.ok(req, new byte[0]);
        res.extraData.putBoolean("has_ugc", !StoryService.get().videosOf(req.getUin()).isEmpty());
        return res;
      }
    });
  }

  /** Records uin's sign-in; true when it is the first. */
  public synchronized boolean signIn(String uin)
  {
    if (this.firstSignIn.containsKey(uin)) {
      return false;
    }
    // Seconds since the epoch, kept only in this object's map, so a new CardService treats every
    // account as signing in for the first time.
    this.firstSignIn.put(uin, Long.valueOf(System.currentTimeMillis() / 1000L));
    return true;
  }

  /** The account contact is in uin's phone book. */
  public synchronized void addPhoneContact(String uin, String contact)
  {
    Set<String> set = this.phoneContacts.get(uin);
    if (set == null)
    {
      set = new HashSet<String>();
      this.phoneContacts.put(uin, set);
    }
    set.add(contact);
  }

  private synchronized int contactsOnApp(String uin)
  {
    int n = 0;
    Set<String> set = this.phoneContacts.get(uin);
    if (set != null) {
      for (String c : set) {
        if (this.server.hasAccount(c)) {
          n++;
        }
      }
    }
    return n;
  }

  /** The accounts bound to friends of uin's bound linked account that are not uin's friends yet, with their videos. */
  private FromServiceMsg friendsFromQQ(ToServiceMsg req)
  {
    String uin = req.getUin();
    FriendService friends = FriendService.get();
    Long qq = friends.boundQQOf(uin);
    List<String> found = new ArrayList<String>();
    if (qq != null) {
      for (Long friendQQ : friends.qqFriendsOf(qq.longValue()))
      {
        String account = friends.accountOfQQ(friendQQ.longValue());
        if ((account != null) && (!account.equals(uin)) && (!friends.isFriend(uin, account))) {
          found.add(account);
        }
      }
    }
    long[] uins = new long[found.size()];
    String[] nicks = new String[found.size()];
    String[] wordings = new String[found.size()];
    long[] times = new long[found.size()];
    for (int i = 0; i < found.size(); i++)
    {
      String a = found.get(i);
      uins[i] = Long.parseLong(a);
      nicks[i] = this.server.getNick(a);
      wordings[i] = "你的关联账号好友" + nicks[i] + "也在用";
      synchronized (this)
      {
        Long t = this.firstSignIn.get(a);
        // 0 when the found account has never signed in through this service.
        times[i] = t == null ? 0L : t.longValue();
      }
    }
    FromServiceMsg res = Server.ok(req, new byte[0]);
    for (int i = 0; i < found.size(); i++)
    {
      List<String> vids = StoryService.get().videosOf(found.get(i));
      // At most two videos per account, in videosOf's order; e.g. four videos give only the first
      // two and their covers, under vids0 and covers0 for the first account found.
      vids = vids.subList(0, Math.min(2, vids.size()));
      String[] covers = new String[vids.size()];
      for (int j = 0; j < covers.length; j++) {
        covers[j] = StoryService.get().coverOf(vids.get(j));
      }
      res.extraData.putStringArray("vids" + i, vids.toArray(new String[0]));
      res.extraData.putStringArray("covers" + i, covers);
    }
    res.extraData.putLongArray("uins", uins);
    res.extraData.putStringArray("nicks", nicks);
    res.extraData.putStringArray("wordings", wordings);
    res.extraData.putLongArray("times", times);
    res.extraData.putString("wording", found.size() + "位关联账号好友已在使用");
    return res;
  }
}
