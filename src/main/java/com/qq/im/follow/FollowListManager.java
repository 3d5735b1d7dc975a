/*
 * Keeps an in-memory cache of follow profiles, backed by database rows reached through an
 * EntityManager, and passes network requests to the business handler with id 109. The constructor
 * opens the entity manager, registers two observers with the app and posts a background load.
 * Lookups try the cache first, then the database, and store any hit back into the cache. Deletion
 * updates the cache and count on the calling thread, notifies the UI, then posts the database
 * removal to a background task. onDestroy closes the entity manager and unregisters both
 * observers.
 */
package com.qq.im.follow;

import android.text.TextUtils;

import com.tencent.mobileqq.app.FriendListObserver;
import com.tencent.mobileqq.app.PhoneContactManagerImp;
import com.tencent.mobileqq.app.QQAppInterface;
import com.tencent.mobileqq.app.ThreadManager;
import com.tencent.mobileqq.data.PhoneContact;
import com.tencent.mobileqq.data.QIMFollowProfile;
import com.tencent.mobileqq.persistence.Entity;
import com.tencent.mobileqq.persistence.EntityManager;
import com.tencent.qphone.base.util.QLog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import mqq.manager.Manager;

import tencent.im.oidb.cmd0x93f.cmd0x93f$CareItem;
import tencent.im.oidb.cmd0x93f.cmd0x93f$Profile;

import unnamed.CareTimeComparator;
import unnamed.DeleteFollowProfileTask;
import unnamed.FollowFriendListObserver;
import unnamed.FollowManagerObserver;
import unnamed.FollowProfileComparator;
import unnamed.LoadFollowListTask;
import unnamed.SaveFollowProfileTask;

public class FollowListManager
  implements Manager
{
  /**
   * Decremented once per profile passed to deleteFollowProfileData; otherwise written only through
   * setCount and read through getCount.
   */
  private int count;
  /**
   * While false, onContactStateChanged(true) requests the current account's follow list; changed
   * only through setContactsLoaded.
   */
  private boolean contactsLoaded;
  /**
   * Blocks repeated full requests for the current account once one is sent; only
   * setFollowListRequested clears it.
   */
  private boolean followListRequested;
  private EntityManager entityManager;
  /**
   * Keys match getProfileKey: the uin as a decimal string for types 1 and 2, and the phone number
   * for type 3.
   */
  private ConcurrentHashMap<String, QIMFollowProfile> profileCache;
  private FriendListObserver friendListObserver = new FollowFriendListObserver(this);
  private FollowObserver followObserver = new FollowManagerObserver(this);
  /**
   * Replaced with a fresh object on every queryFollowStatusByPhoneContact call.
   */
  public FollowListManager$PhoneContactReq phoneContactReq;
  private QQAppInterface app;
  
  /**
   * These static accessors give any code holding a manager reference read or write access to its
   * private state; each setter returns the value it stored.
   */
  public static int setCount(FollowListManager paramFollowListManager, int paramInt)
  {
    paramFollowListManager.count = paramInt;
    return paramInt;
  }
  
  public static QQAppInterface getApp(FollowListManager paramFollowListManager)
  {
    return paramFollowListManager.app;
  }
  
  public static EntityManager getEntityManager(FollowListManager paramFollowListManager)
  {
    return paramFollowListManager.entityManager;
  }
  
  public static ConcurrentHashMap<String, QIMFollowProfile> getProfileCache(FollowListManager paramFollowListManager)
  {
    return paramFollowListManager.profileCache;
  }
  
  public static void saveFollowProfileList(FollowListManager paramFollowListManager, List paramList, boolean paramBoolean)
  {
    paramFollowListManager.saveFollowProfileList(paramList, paramBoolean);
  }
  
  public static boolean updateEntity(FollowListManager paramFollowListManager, Entity paramEntity)
  {
    return paramFollowListManager.updateEntity(paramEntity);
  }
  
  public static boolean setContactsLoaded(FollowListManager paramFollowListManager, boolean paramBoolean)
  {
    paramFollowListManager.contactsLoaded = paramBoolean;
    return paramBoolean;
  }
  
  public static boolean setFollowListRequested(FollowListManager paramFollowListManager, boolean paramBoolean)
  {
    paramFollowListManager.followListRequested = paramBoolean;
    return paramBoolean;
  }
  
  /**
   * The entity manager and cache are created before loadFollowList posts its task, so the task
   * never sees them unset.
   */
  public FollowListManager(QQAppInterface paramQQAppInterface)
  {
    this.app = paramQQAppInterface;
    this.entityManager = this.app.getEntityManagerFactory().createEntityManager();
    this.profileCache = new ConcurrentHashMap();
    this.app.addObserver(this.followObserver);
    this.app.addObserver(this.friendListObserver);
    loadFollowList();
  }
  
  /**
   * An empty uin is logged and dropped. Requests for other uins are always sent. For the current
   * account, only the first call is sent until the flag is reset. The last two handler arguments
   * are always false and "".
   */
  public void requestFollowList(String paramString, boolean paramBoolean, int paramInt1, int paramInt2)
  {
    if (TextUtils.isEmpty(paramString))
    {
      QLog.i("FollowListManager", 2, "requestFollowList error. uin is null");
      return;
    }
    if (paramString.equals(this.app.getCurrentAccountUin()))
    {
      if (!this.followListRequested)
      {
        ((FollowHandler)this.app.getBusinessHandler(109)).requestFollowListFull(this.app.getCurrentAccountUin(), paramBoolean, paramInt1, paramInt2, false, "");
        this.followListRequested = true;
      }
      else if (QLog.isColorLevel())
      {
        QLog.i("FollowListManager", 2, "requestFollowList full only can call once a time!");
      }
    }
    else
    {
      ((FollowHandler)this.app.getBusinessHandler(109)).requestFollowListFull(paramString, paramBoolean, paramInt1, paramInt2, false, "");
    }
  }
  
  /**
   * For example, requestFollowList("123", 1) forwards as requestFollowList("123", true, 1, 100).
   */
  public void requestFollowList(String paramString, int paramInt)
  {
    requestFollowList(paramString, true, paramInt, 100);
  }
  
  public int getCount()
  {
    return this.count;
  }
  
  /**
   * Type 3 treats the string as a phone number; any other type requires a parseable long. For
   * example, "12345" with type 1 parses to 12345, misses the cache, is looked up by uin and is
   * cached under "12345". A non-numeric string with type 1 returns null before the cache is
   * touched.
   */
  public QIMFollowProfile getFollowProfileByUin(String paramString, int paramInt)
  {
    QIMFollowProfile profile;
    if (TextUtils.isEmpty(paramString))
    {
      QLog.i("FollowListManager", 2, "getFollowProfileByUin error : uin is null");
      profile = null;
    }
    else
    {
      // Stays 0 on the phone path, where it is unused.
      long uin = 0L;
      String phone;
      // Type 3 is keyed by phone number, the others by numeric uin
      if (paramInt == 3)
      {
        phone = paramString;
      }
      else
      {
        try
        {
          uin = Long.parseLong(paramString);
          phone = "";
        }
        catch (NumberFormatException localNumberFormatException)
        {
          QLog.i("FollowListManager", 2, "why you give me a phone number, but request a QQ number? [uin] = " + paramString);
          return null;
        }
      }
      // The key is the string as given, not the parsed number, so "012" and "12" are separate
      // cache entries.
      profile = this.profileCache.get(paramString);
      if (profile == null)
      {
        if (paramInt == 3) {
          profile = findFollowProfileByPhone(phone);
        } else {
          profile = findFollowProfileByUin(uin);
        }
      }
      // Also re-stores cache hits, which only replaces the entry with itself.
      if (profile != null) {
        this.profileCache.put(paramString, profile);
      }
    }
    return profile;
  }
  
  /**
   * Checks only the cache, so a profile stored in the database but not yet loaded reports false.
   */
  public boolean containsProfile(String paramString)
  {
    return (!TextUtils.isEmpty(paramString)) && (this.profileCache.containsKey(paramString));
  }
  
  /**
   * Uins of zero or below are rejected; stored rows for uin profiles keep phoneUin "0".
   */
  private QIMFollowProfile findFollowProfileByUin(long paramLong)
  {
    String.valueOf(paramLong);
    QIMFollowProfile profile = null;
    if (paramLong > 0L) {
      profile = (QIMFollowProfile)this.entityManager.find(QIMFollowProfile.class, String.valueOf(paramLong), "0");
    } else {
      QLog.i("FollowListManager", 2, "findFollowProfileByUin error. uin number is null");
    }
    return profile;
  }
  
  private QIMFollowProfile findFollowProfileByPhone(String paramString)
  {
    QIMFollowProfile localQIMFollowProfile = null;
    if (!TextUtils.isEmpty(paramString)) {
      // Phone profiles are stored with uin "0" and the phone number as the second key, the reverse
      // of uin rows.
      localQIMFollowProfile = (QIMFollowProfile)this.entityManager.find(QIMFollowProfile.class, String.valueOf(0), paramString);
    } else {
      QLog.i("FollowListManager", 2, "findFollowProfileByPhone error. phone number is null");
    }
    return localQIMFollowProfile;
  }
  
  /**
   * Returns a copy of the cache values, so changing or sorting the list leaves the cache
   * untouched. Without sorting, the order is whatever the map yields.
   */
  public List<QIMFollowProfile> getFollowProfileList(boolean paramBoolean)
  {
    ArrayList localArrayList = new ArrayList(this.profileCache.values());
    if (paramBoolean) {
      Collections.sort(localArrayList, new FollowProfileComparator(this));
    }
    return localArrayList;
  }
  
  /**
   * A null list is dropped; the log line appears only at color level. Otherwise the flag and list
   * go unchanged to SaveFollowProfileTask on a background thread.
   */
  private void saveFollowProfileList(List<QIMFollowProfile> paramList, boolean paramBoolean)
  {
    if (paramList == null)
    {
      if (QLog.isColorLevel()) {
        QLog.i("FollowListManager", 2, "saveFollowProfileList error. followProfileList is null");
      }
      return;
    }
    ThreadManager.post(new SaveFollowProfileTask(this, paramBoolean, paramList), 8, null, true);
  }
  
  /**
   * Cache removal and the count decrement happen here, synchronously, for each item. The count
   * drops even when the key was not in the cache. The UI is notified before the database delete is
   * posted, so listeners see the change before the rows are gone.
   */
  public void deleteFollowProfileData(List<QIMFollowProfile> paramList)
  {
    if (paramList == null)
    {
      QLog.i("FollowListManager", 2, "deleteFollowProfileData error. followProfileList is null");
      return;
    }
    Iterator localIterator = paramList.iterator();
    while (localIterator.hasNext())
    {
      QIMFollowProfile localQIMFollowProfile = (QIMFollowProfile)localIterator.next();
      String str = String.valueOf(localQIMFollowProfile.uin);
      // Type 3 uses the phone number as the key; every other type, including unknown ones, uses
      // the uin string.
      if (localQIMFollowProfile.uinType == 3) {
        str = localQIMFollowProfile.phoneUin;
      }
      if (this.profileCache.remove(str) == null) {
        if (QLog.isColorLevel()) {
          QLog.i("FollowListManager", 2, "deleteFollowProfileData. remove from cache,but not found [key] = " + str);
        }
      }
      this.count -= 1;
    }
    ((FollowHandler)this.app.getBusinessHandler(109)).notifyUI(9, true, null);
    ThreadManager.post(new DeleteFollowProfileTask(this, paramList), 5, null, true);
  }
  
  /**
   * Returns at once; the cache is filled later by the posted task.
   */
  public void loadFollowList()
  {
    ThreadManager.post(new LoadFollowListTask(this), 8, null, true);
  }
  
  // A new entity is persisted; an already stored one is updated
  private boolean updateEntity(Entity paramEntity)
  {
    // Returns false when the entity manager is closed or when the status is none of 1000, 1001 or
    // 1002. The log line runs in both cases, even when the manager is open.
    boolean bool = false;
    if (this.entityManager.isOpen())
    {
      if (paramEntity.getStatus() == 1000)
      {
        this.entityManager.persist(paramEntity);
        // Success is judged by the status the entity reports after persisting, not by the persist
        // call itself.
        if (paramEntity.getStatus() == 1001) {
          bool = true;
        }
        return bool;
      }
      if ((paramEntity.getStatus() == 1001) || (paramEntity.getStatus() == 1002)) {
        return this.entityManager.update(paramEntity);
      }
    }
    if (QLog.isColorLevel()) {
      QLog.d("FollowListManager", 2, "updateEntity em closed e=" + paramEntity.getTableName());
    }
    return bool;
  }
  
  /**
   * The account type picks the id field: 1 takes uint64_uin, 2 takes uint64_vip, and 3 takes the
   * mobile bytes with uin 0. Types 1 and 2 set phoneUin "0" to match the database keys. Any other
   * type leaves uin and phoneUin at their defaults.
   */
  public QIMFollowProfile convertCareItem(cmd0x93f$CareItem paramCareItem)
  {
    QIMFollowProfile localQIMFollowProfile = new QIMFollowProfile();
    // The 64-bit type is narrowed to int before it is matched.
    int i = (int)paramCareItem.uint64_account_type.get();
    cmd0x93f$Profile localProfile = paramCareItem.msg_uin_profile.get();
    localQIMFollowProfile.uinType = i;
    switch (i)
    {
    case 1: 
      localQIMFollowProfile.uin = paramCareItem.uint64_uin.get();
      localQIMFollowProfile.phoneUin = "0";
      break;
    case 2: 
      localQIMFollowProfile.uin = paramCareItem.uint64_vip.get();
      localQIMFollowProfile.phoneUin = "0";
      break;
    case 3: 
      localQIMFollowProfile.phoneUin = paramCareItem.bytes_mobile.get();
      localQIMFollowProfile.uin = 0L;
      break;
    default: 
      break;
    }
    localQIMFollowProfile.nickName = localProfile.bytes_nick_name.get().toStringUtf8();
    localQIMFollowProfile.smartName = localProfile.bytes_smart_name.get().toStringUtf8();
    localQIMFollowProfile.gender = localProfile.uint32_gender.get();
    localQIMFollowProfile.nickInfo = localProfile.bytes_nick_info.get().toByteArray();
    localQIMFollowProfile.addr = localProfile.bytes_addr.get().toStringUtf8();
    localQIMFollowProfile.company = localProfile.bytes_company.get().toStringUtf8();
    localQIMFollowProfile.iconUrl = localProfile.bytes_icon_url.get().toStringUtf8();
    localQIMFollowProfile.school = localProfile.bytes_school.get().toStringUtf8();
    localQIMFollowProfile.careFlag = localProfile.uint64_care_flag.get();
    localQIMFollowProfile.careTime = localProfile.uint64_care_time.get();
    localQIMFollowProfile.fansCount = localProfile.uint64_total_fans.get();
    localQIMFollowProfile.careCount = localProfile.uint64_total_care.get();
    localQIMFollowProfile.videoCount = localProfile.uint64_total_video.get();
    localQIMFollowProfile.coverStory = localProfile.bytes_cover_story.get().toByteArray();
    // Stamped with the local conversion time, not with any server time.
    localQIMFollowProfile.lastUpdate = System.currentTimeMillis();
    return localQIMFollowProfile;
  }
  
  /**
   * Returns 1 for every input.
   */
  public int getSourceType(String paramString)
  {
    return 1;
  }
  
  @Override
  public void onDestroy()
  {
    if (this.entityManager != null) {
      this.entityManager.close();
    }
    if (this.followObserver != null) {
      this.app.removeObserver(this.followObserver);
    }
    if (this.friendListObserver != null) {
      this.app.removeObserver(this.friendListObserver);
    }
  }
  
  /**
   * Reads the contact list from manager 10 and collects every non-null mobile number, keeping
   * duplicates, then records them on a new request and sends the query. If the list is null,
   * phoneContactReq is still replaced but its numbers stay null and nothing is sent.
   */
  public void queryFollowStatusByPhoneContact()
  {
    FollowHandler localFollowHandler = (FollowHandler)this.app.getBusinessHandler(109);
    List localList = ((PhoneContactManagerImp)this.app.getManager(10)).getContactList(true);
    this.phoneContactReq = new FollowListManager$PhoneContactReq(this);
    ArrayList localArrayList = new ArrayList();
    if (localList != null)
    {
      Iterator localIterator = localList.iterator();
      while (localIterator.hasNext())
      {
        PhoneContact localPhoneContact = (PhoneContact)localIterator.next();
        if (localPhoneContact.mobileNo != null) {
          localArrayList.add(localPhoneContact.mobileNo);
        }
      }
      this.phoneContactReq.phoneNumbers = localArrayList;
      localFollowHandler.queryFollowStatusByPhone(localArrayList);
    }
    else
    {
      QLog.e("FollowListManager", 2, "queryFollowStatusByPhoneContact error. ContactList is null!");
    }
  }
  
  /**
   * Gives the cache key for a profile, and "" for null or any type other than 1, 2 or 3.
   */
  public String getProfileKey(QIMFollowProfile paramQIMFollowProfile)
  {
    String str = "";
    if (paramQIMFollowProfile == null) {
      return str;
    }
    switch (paramQIMFollowProfile.uinType)
    {
    default: 
      return str;
    case 1: 
      return String.valueOf(paramQIMFollowProfile.uin);
    case 2: 
      return String.valueOf(paramQIMFollowProfile.uin);
    case 3: 
      return paramQIMFollowProfile.phoneUin;
    }
  }
  
  /**
   * Only entering (true) while contacts are not loaded triggers a request. Because the request
   * targets the current account, repeats are still held back by followListRequested.
   */
  public void onContactStateChanged(boolean paramBoolean)
  {
    if (QLog.isColorLevel()) {
      QLog.d("FollowListManager", 2, new Object[] { "enter or exit contact: ", Boolean.valueOf(paramBoolean) });
    }
    if ((paramBoolean) && (!this.contactsLoaded))
    {
      String str = this.app.getCurrentAccountUin();
      requestFollowList(str, getSourceType(str));
    }
  }
  
  /**
   * Sorts a copy of the cache with CareTimeComparator and returns the first profile's careTime, or
   * 0 when the cache is empty.
   */
  public long getLatestCareTime()
  {
    List localList = new ArrayList(this.profileCache.values());
    Collections.sort(localList, new CareTimeComparator(this));
    return localList.size() > 0 ? ((QIMFollowProfile)localList.get(0)).careTime : 0L;
  }
}
