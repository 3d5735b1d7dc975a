/*
 * Caches the account's friends in a concurrent map keyed by uin, filled from every stored Friends
 * row when the manager is built. Lookups check the map first. With loadFromDb, a miss is read from
 * the database and cached if found. Writes change the entity, then update or persist it through
 * the one EntityManager. The manager also keeps the pending friend applications in a list guarded
 * by its own lock, and the seat counts in volatile fields. onDestroy closes the EntityManager, so
 * calls that reach the database belong before it.
 */
package com.tencent.mobileqq.app;

import android.text.TextUtils;

import com.tencent.mobileqq.data.ExtensionInfo;
import com.tencent.mobileqq.data.Friends;
import com.tencent.mobileqq.data.Groups;
import com.tencent.mobileqq.data.PhoneContact;
import com.tencent.mobileqq.persistence.EntityManager;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import mqq.manager.Manager;

import tencent.mobileim.structmsg.structmsg$StructMsg;

/** The friends and friend groups of the signed-in account (manager 50), kept in its database and cached by uin. */
public class FriendsManager
  implements Manager
{
  private final QQAppInterface app;
  private final EntityManager em;
  /**
   * ConcurrentHashMap takes no null keys or values, so caching a Friends whose uin is null throws
   * NullPointerException.
   */
  private final ConcurrentHashMap<String, Friends> friends = new ConcurrentHashMap<String, Friends>();
  /**
   * Set once, at the end of the constructor, after the stored rows are cached.
   */
  private volatile boolean loaded;
  /** The friend applications that wait for this account's answer, newest first, as last fetched. */
  private final ArrayList<structmsg$StructMsg> systemMsgs = new ArrayList<structmsg$StructMsg>();
  /** The seats (friends and own applications waiting) taken and allowed, as the server last told; unknown is not full. */
  private volatile int seatsUsed;
  /**
   * -1 means no answer has arrived yet. For example, used 500 with limit 500 is full, but any used
   * count with limit -1 is not.
   */
  private volatile int seatLimit = -1;
  
  public FriendsManager(QQAppInterface app)
  {
    this.app = app;
    this.em = app.getEntityManagerFactory().createEntityManager();
    // findAll may return null when nothing is stored; the null check leaves the cache empty in
    // that case.
    List list = this.em.findAll(Friends.class);
    if (list != null) {
      for (Object o : list) {
        this.friends.put(((Friends)o).uin, (Friends)o);
      }
    }
    this.loaded = true;
  }
  
  public boolean isFriendListLoaded()
  {
    return this.loaded;
  }
  
  public boolean isFriendListInited()
  {
    return this.loaded;
  }
  
  /** The cached friend, or null. */
  public Friends findFriend(String uin)
  {
    // The empty check also keeps null away from ConcurrentHashMap.get, which would throw.
    return TextUtils.isEmpty(uin) ? null : this.friends.get(uin);
  }
  
  /** The cached friend; with loadFromDb, a miss is looked up in the database too. */
  public Friends findFriend(String uin, boolean loadFromDb)
  {
    Friends f = findFriend(uin);
    // For example, a cached uin returns at once. An uncached uin with loadFromDb false returns
    // null; with true, it goes to loadFriend.
    return (f == null) && (loadFromDb) ? loadFriend(uin) : f;
  }
  
  public Friends getFriend(String uin)
  {
    return findFriend(uin, true);
  }
  
  /** Reads the friend from the database into the cache. */
  public Friends loadFriend(String uin)
  {
    if (TextUtils.isEmpty(uin)) {
      return null;
    }
    Friends f = (Friends)this.em.find(Friends.class, uin);
    if (f != null) {
      // Only hits are cached, so a uin that is absent is looked up in the database again on every
      // later miss.
      this.friends.put(uin, f);
    }
    return f;
  }
  
  public boolean isFriend(String uin)
  {
    return findFriend(uin) != null;
  }
  
  /** A friend by uin, or (checkMobile) a phone book number bound to a friend. */
  public boolean isFriend(String key, boolean checkMobile)
  {
    return (isFriend(key)) || ((checkMobile) && (isMobileFriend(key)));
  }
  
  /** Whether the phone book contact of this number (nation code + number) is bound to a friend. */
  public boolean isMobileFriend(String unifiedCode)
  {
    PhoneContact contact = ((PhoneContactManagerImp)this.app.getManager(10)).findContactByCode(unifiedCode);
    // Only cached friends count, because isFriend never reads the database. Manager 10 is cast to
    // PhoneContactManagerImp to look up the contact.
    return (contact != null) && (isFriend(contact.uin));
  }
  
  public Collection<Friends> getAllFriends()
  {
    // The copy is a snapshot, so callers can iterate or change it without touching the cache.
    return new ArrayList<Friends>(this.friends.values());
  }
  
  /** At most max friends. */
  public List<Friends> getFriendList(int max)
  {
    List<Friends> all = new ArrayList<Friends>(this.friends.values());
    // The friends come in the map's iteration order, not sorted. For example, 5 friends with max 3
    // gives the first three the map yields, as a view of the fresh list.
    return all.size() > max ? all.subList(0, max) : all;
  }
  
  public ArrayList<Groups> getGroupList()
  {
    // Groups are read from the database on every call; they are not cached.
    List list = this.em.findAll(Groups.class);
    return list == null ? new ArrayList<Groups>() : new ArrayList<Groups>(list);
  }
  
  public ArrayList<Friends> getGroupFriends(String groupId)
  {
    ArrayList<Friends> out = new ArrayList<Friends>();
    for (Friends f : this.friends.values()) {
      // groupid is compared by its decimal string, so groupid 3 matches "3" but not "03".
      if (String.valueOf(f.groupid).equals(groupId)) {
        out.add(f);
      }
    }
    return out;
  }
  
  /** Stores a friend's new nick name. */
  public void updateFriendNick(String uin, String nick)
  {
    Friends f = findFriend(uin, true);
    // The write is skipped when the nick has not changed; TextUtils.equals treats two nulls as
    // equal.
    if ((f != null) && (!TextUtils.equals(f.name, nick)))
    {
      f.name = nick;
      this.em.update(f);
    }
  }
  
  /** Stores a friend (new or changed) and caches it. */
  public void saveFriend(Friends f)
  {
    // The database is written before the cache, so a failing write leaves the cache unchanged.
    this.em.persistOrReplace(f);
    this.friends.put(f.uin, f);
  }
  
  public void updateFriendRemark(String uin, String remark)
  {
    Friends f = findFriend(uin, true);
    if (f != null)
    {
      f.remark = remark;
      this.em.update(f);
    }
  }
  
  public void updateSpecialFocus(String uin, boolean on)
  {
    Friends f = findFriend(uin, true);
    if (f != null)
    {
      f.cSpecialFlag = (byte)(on ? 1 : 0);
      this.em.update(f);
    }
  }
  
  /**
   * Keeps what the server tells of a friend; a friend the device does not hold yet is stored. The
   * server confirms the friendship, so the friend is an app friend both ways.
   */
  public void updateFriendInfo(String uin, String nick, String remark, boolean special)
  {
    Friends f = findFriend(uin, true);
    boolean known = f != null;
    if (!known)
    {
      f = new Friends();
      f.uin = uin;
    }
    f.name = nick;
    f.remark = remark;
    f.cSpecialFlag = (byte)(special ? 1 : 0);
    f.isQimFriend = true;
    f.uBothFlag = 1;
    // A known friend is updated in place. A new one goes through saveFriend, because update alone
    // would neither insert the row nor cache it.
    if (known) {
      this.em.update(f);
    } else {
      saveFriend(f);
    }
  }
  
  public void saveFriendSystemMsgs(List<structmsg$StructMsg> msgs)
  {
    synchronized (this.systemMsgs)
    {
      // Each fetch replaces the whole list rather than merging into it.
      this.systemMsgs.clear();
      this.systemMsgs.addAll(msgs);
    }
  }
  
  public ArrayList<structmsg$StructMsg> getFriendSystemMsgs()
  {
    synchronized (this.systemMsgs)
    {
      // The copy is taken under the lock, so callers iterate without holding it.
      return new ArrayList<structmsg$StructMsg>(this.systemMsgs);
    }
  }
  
  /** Drops the application of uin once it has been answered. */
  public void removeFriendSystemMsg(String uin)
  {
    synchronized (this.systemMsgs)
    {
      // The loop runs backwards so that removing an item does not shift entries not yet visited;
      // every match is removed, duplicates included.
      for (int i = this.systemMsgs.size() - 1; i >= 0; i--) {
        // req_uin is compared by its decimal string form.
        if (String.valueOf(this.systemMsgs.get(i).req_uin.get()).equals(uin)) {
          this.systemMsgs.remove(i);
        }
      }
    }
  }
  
  public void setSeats(int used, int limit)
  {
    this.seatsUsed = used;
    this.seatLimit = limit;
  }
  
  /** Whether every seat is taken, so that no friend can be added or accepted. */
  public boolean isSeatFull()
  {
    // A negative limit always reads as not full.
    return (this.seatLimit >= 0) && (this.seatsUsed >= this.seatLimit);
  }
  
  /** The stored extension (signature) of uin, or null. */
  public ExtensionInfo getExtensionInfo(String uin)
  {
    return TextUtils.isEmpty(uin) ? null : (ExtensionInfo)this.em.find(ExtensionInfo.class, uin);
  }
  
  /** Whether the account has invited uin to the app (from this device). */
  public boolean isInvited(String uin)
  {
    // Each account has its own preferences file, named "invited_" plus the account uin, so flags
    // never carry over between accounts on this device.
    return this.app.getApp().getSharedPreferences("invited_" + this.app.getCurrentAccountUin(), 0).getBoolean(uin, false);
  }
  
  public void setInvited(String uin)
  {
    // commit writes synchronously, so isInvited sees the flag as soon as this returns.
    this.app.getApp().getSharedPreferences("invited_" + this.app.getCurrentAccountUin(), 0).edit().putBoolean(uin, true).commit();
  }
  
  public void onDestroy()
  {
    this.em.close();
  }
}
