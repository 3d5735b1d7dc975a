/*
 * Cache-plus-database store of QQUserUIItem rows keyed by uid, with friend checks handed to the
 * app's FriendsManager. getUserItem reads only the cache. loadUserItem and its aliases fall back
 * to em.find and cache any hit. getUserByUnionId scans the cache, then queries the unionId column,
 * then treats the id as a uid. saveUser writes through to both the database and the cache, and the
 * EntityManager exists only between onInit and onDestroy.
 */
package com.tencent.biz.qqstory.model;

import android.text.TextUtils;

import com.tencent.biz.qqstory.app.QQStoryContext;
import com.tencent.biz.qqstory.model.item.QQUserUIItem;
import com.tencent.mobileqq.app.FriendsManager;
import com.tencent.mobileqq.data.Friends;
import com.tencent.mobileqq.persistence.EntityManager;

import java.util.concurrent.ConcurrentHashMap;

/**
 * The story users (SuperManager 2), kept in the account's database by uid and cached. Story users
 * are keyed by account uin (see QQStoryContext), so an account's uid is its uin.
 */
public class UserManager
  implements IManager
{
  /**
   * The values are the same instances handed to callers, so changes made by one holder are seen by
   * every other holder.
   */
  private final ConcurrentHashMap<String, QQUserUIItem> cache = new ConcurrentHashMap<String, QQUserUIItem>();
  private EntityManager em;
  
  public void onInit()
  {
    this.em = QQStoryContext.getInstance().getEntityManagerFactory().createEntityManager();
  }
  
  public void onDestroy()
  {
    this.em.close();
  }
  
  /** The uid of an account number. */
  public static String resolveUserId(String uin)
  {
    // Returns its argument unchanged, so getUidByUin returns the uin itself.
    return uin;
  }
  
  public String getUidByUin(String uin, boolean create)
  {
    return resolveUserId(uin);
  }
  
  /** The union id of a user: the stored one, else its uid. */
  public static String getUnionId(String uid)
  {
    // The UserManager is fetched through SuperManager, which may create it. Only the cache is
    // consulted, so a user stored in the database but not yet loaded yields uid itself.
    QQUserUIItem item = ((UserManager)SuperManager.getInstance().getManager(2)).getUserItem(uid);
    return item == null ? uid : item.getUnionId();
  }
  
  /** The cached user; null when not cached. */
  public QQUserUIItem getUserItem(String uid)
  {
    // A null or empty uid returns null before the map lookup. This also keeps a null key away from
    // ConcurrentHashMap, which would throw NullPointerException on it.
    return TextUtils.isEmpty(uid) ? null : this.cache.get(uid);
  }
  
  /** The user from the cache, else the database; null when unknown. */
  public QQUserUIItem loadUserItem(String uid)
  {
    QQUserUIItem item = getUserItem(uid);
    if ((item == null) && (!TextUtils.isEmpty(uid)))
    {
      // Misses are not cached, so every lookup of an unknown uid queries the database again.
      item = (QQUserUIItem)this.em.find(QQUserUIItem.class, uid);
      if (item != null) {
        this.cache.put(uid, item);
      }
    }
    return item;
  }
  
  public QQUserUIItem getUser(String uid)
  {
    return loadUserItem(uid);
  }
  
  public QQUserUIItem getQQUserUIItem(String unionId)
  {
    return loadUserItem(unionId);
  }
  
  /** The user of a union id (its own uid when none was stored), from the cache or the database; null when unknown. */
  public QQUserUIItem getUserByUnionId(String unionId)
  {
    if (TextUtils.isEmpty(unionId)) {
      return null;
    }
    // A linear scan over all cached users. Because getUnionId falls back to uid, a cached user
    // with no stored union id matches on its own uid.
    for (QQUserUIItem item : this.cache.values()) {
      if (unionId.equals(item.getUnionId())) {
        return item;
      }
    }
    // This query matches only stored unionId values. If several rows share one, the first returned
    // wins and is cached under its uid.
    java.util.List list = this.em.query(QQUserUIItem.class, false, "unionId=?", new String[] { unionId }, null, null, null, null);
    if ((list != null) && (!list.isEmpty()))
    {
      QQUserUIItem item = (QQUserUIItem)list.get(0);
      this.cache.put(item.uid, item);
      return item;
    }
    // Last resort: the union id is treated as a uid, which covers users whose unionId column is
    // empty.
    return loadUserItem(unionId);
  }
  
  public QQUserUIItem findUserItem(String unionId)
  {
    return getUserByUnionId(unionId);
  }
  
  /** The app's badge is shown only for users with an account number. */
  public boolean shouldHideBadge(String qq)
  {
    // Both an empty string and "0" count as having no account number, so both return true.
    return TextUtils.isEmpty(qq) || "0".equals(qq);
  }
  
  /** Whether the user is a friend of the signed-in account. */
  public boolean isFriend(String uid)
  {
    // uid is passed to FriendsManager as the friend's uin, which holds because a uid here is its
    // uin.
    return ((FriendsManager)QQStoryContext.getApp().getManager(50)).isFriend(uid);
  }
  
  /** Whether the user and the signed-in account are friends both ways. */
  public boolean isBothFriend(String uid)
  {
    Friends f = ((FriendsManager)QQStoryContext.getApp().getManager(50)).findFriend(uid);
    // A missing friend record gives false, and uBothFlag must be exactly 1.
    return (f != null) && (f.uBothFlag == 1);
  }
  
  /** Stores the user under its uid and returns the kept item. */
  public QQUserUIItem saveUser(QQUserUIItem item)
  {
    // Any row with the same uid is replaced. The caller's own instance is then cached and becomes
    // the shared one.
    this.em.persistOrReplace(item);
    this.cache.put(item.uid, item);
    return item;
  }
}
