package com.qq.im.contact;

import android.content.SharedPreferences;
import android.database.Cursor;
import android.text.TextUtils;

import com.qq.im.contact.data.Fans;
import com.qq.im.follow.FollowObserver;
import com.qq.im.profile.QIMProfileObserver;
import com.tencent.mobileqq.app.FriendListObserver;
import com.tencent.mobileqq.app.QQAppInterface;
import com.tencent.mobileqq.persistence.Entity;
import com.tencent.mobileqq.persistence.EntityManager;
import com.tencent.mobileqq.persistence.EntityTransaction;
import com.tencent.mobileqq.persistence.TableBuilder;
import com.tencent.qphone.base.util.QLog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

import mqq.manager.Manager;

import unnamed.FansFollowObserver;
import unnamed.FansProfileObserver;
import unnamed.FansFriendListObserver;
import unnamed.FansLoader;

public class FansManager
  implements Manager
{
  private QQAppInterface app;
  private byte[] cookie;
  private FansLoader fl;
  private HashSet followSet = new HashSet();
  private FollowObserver followUserObserver = new FansFollowObserver(this);
  private ArrayList<Fans> list = new ArrayList();
  private EntityManager manager;
  private HashMap<String, Fans> map = new HashMap();
  private SharedPreferences preference;
  private QIMProfileObserver profileObserver = new FansProfileObserver(this);
  private long readTime;
  private FriendListObserver refreshObserver = new FansFriendListObserver(this);
  private long totalFans;
  private long unreadCount;
  
  public static long totalFansOf(FansManager paramFansManager)
  {
    return paramFansManager.totalFans;
  }
  
  public static long setTotalFansOf(FansManager paramFansManager, long paramLong)
  {
    paramFansManager.totalFans = paramLong;
    return paramLong;
  }
  
  public static QQAppInterface appOf(FansManager paramFansManager)
  {
    return paramFansManager.app;
  }
  
  public static EntityManager entityManagerOf(FansManager paramFansManager)
  {
    return paramFansManager.manager;
  }
  
  public static ArrayList listOf(FansManager paramFansManager)
  {
    return paramFansManager.list;
  }
  
  public static HashMap mapOf(FansManager paramFansManager)
  {
    return paramFansManager.map;
  }
  
  public static boolean clearCareFlagsOf(FansManager paramFansManager, List paramList)
  {
    return paramFansManager.clearCareFlags(paramList);
  }
  
  public static boolean updateCareFlagsOf(FansManager paramFansManager, List paramList, boolean paramBoolean)
  {
    return paramFansManager.updateCareFlags(paramList, paramBoolean);
  }
  
  public static long unreadCountOf(FansManager paramFansManager)
  {
    return paramFansManager.unreadCount;
  }
  
  public FansManager(QQAppInterface paramQQAppInterface)
  {
    this.app = paramQQAppInterface;
    this.manager = paramQQAppInterface.getEntityManagerFactory().createEntityManager();
    this.fl = new FansLoader(this, this.app);
    paramQQAppInterface.addObserver(this.followUserObserver, true);
    paramQQAppInterface.addObserver(this.profileObserver, true);
    paramQQAppInterface.addObserver(this.refreshObserver, true);
  }
  
  private boolean updateCareFlags(List<String> paramList, boolean paramBoolean)
  {
    Iterator localIterator = paramList.iterator();
    boolean bool = false;
    while (localIterator.hasNext())
    {
      String str = (String)localIterator.next();
      Fans localFans = this.map.get(str);
      if (localFans != null)
      {
        if (paramBoolean) {
          localFans.careFlag |= 0x2;
        }
        this.followSet.remove(str);
        bool = true;
      }
    }
    return bool;
  }
  
  public void addPendingFollow(String paramString)
  {
    this.followSet.add(paramString);
  }
  
  private boolean clearCareFlags(List<String> paramList)
  {
    Iterator localIterator = paramList.iterator();
    boolean bool = false;
    while (localIterator.hasNext())
    {
      String str = (String)localIterator.next();
      Fans localFans = this.map.get(str);
      if (localFans != null)
      {
        bool = true;
        localFans.careFlag &= 0xFFFFFFFD;
      }
    }
    return bool;
  }
  
  public byte[] getCookie()
  {
    return this.cookie;
  }
  
  public Fans getFans(String paramString)
  {
    Fans cachedFans = this.map.get(paramString);
    Fans fans = cachedFans;
    if (cachedFans == null) {
      fans = (Fans)this.manager.find(Fans.class, paramString);
    }
    return fans;
  }
  
  public List getFansSnapshot()
  {
    return new ArrayList(this.list);
  }
  
  public long getReadTime()
  {
    return this.readTime;
  }
  
  public long getTotalFans()
  {
    return this.totalFans;
  }
  
  public long getUnreadCount()
  {
    return this.unreadCount;
  }
  
  public boolean isFollowPending(String paramString)
  {
    return this.followSet.contains(paramString);
  }
  
  public void loadPrefs()
  {
    this.preference = this.app.getApp().getSharedPreferences("contact_fans_" + this.app.getCurrentAccountUin(), 0);
    this.unreadCount = this.preference.getLong("unread_count", 0L);
    this.totalFans = this.preference.getLong("total_fans", 0L);
    this.readTime = this.preference.getLong("read_time", 0L);
  }
  
  void savePrefs()
  {
    if (this.preference == null) {
      this.preference = this.app.getApp().getSharedPreferences("contact_fans_" + this.app.getCurrentAccountUin(), 0);
    }
    SharedPreferences.Editor localEditor = this.preference.edit();
    localEditor.putLong("unread_count", this.unreadCount);
    localEditor.putLong("total_fans", this.totalFans);
    localEditor.putLong("read_time", this.readTime);
    localEditor.commit();
  }
  
  void onPullSuccess(List paramList, byte[] paramArrayOfByte, boolean paramBoolean)
  {
    this.fl.loadFailed = false;
    if (!paramBoolean)
    {
      this.list.clear();
      this.cookie = paramArrayOfByte;
    }
    int i;
    if (paramList == null) {
      i = 0;
    } else {
      i = paramList.size();
    }
    if (QLog.isColorLevel()) {
      QLog.d("FansManager", 2, new Object[] { "OnPullSuccess|save fans list, size: ", Integer.valueOf(i), ", isPaging: ", Boolean.valueOf(paramBoolean) });
    }
    if (i == 0) {
      return;
    }
    if (!paramBoolean) {
      this.list.addAll(paramList);
    }
    EntityTransaction localTransaction = this.manager.getTransaction();
    try
    {
      localTransaction.begin();
      for (Fans localFans : (List<Fans>)paramList)
      {
        updateEntity(localFans);
        this.map.put(localFans.uin, localFans);
      }
      Cursor localCursor = this.manager.query(false, TableBuilder.getTableName(Fans.class), new String[] { "uin" }, null, null, null, null, null, null);
      if (localCursor != null)
      {
        int j = localCursor.getCount();
        if (QLog.isColorLevel()) {
          QLog.d("FansManager", 2, new Object[] { "OnPullSuccess|cursor size: ", Integer.valueOf(j) });
        }
        localCursor.close();
        // keep at most 2000 fans in the table
        if (j > 2000) {
          trimDatabase(j - 2000);
        }
      }
      localTransaction.setTransactionSuccessful();
    }
    catch (Exception localException)
    {
      localException.printStackTrace();
    }
    finally
    {
      localTransaction.end();
    }
  }
  
  // deletes the oldest rows, up to the fanTime of the paramInt-th oldest one
  private void trimDatabase(int paramInt)
  {
    String str = TableBuilder.getTableName(Fans.class);
    Cursor localCursor = this.manager.query(false, str, new String[] { "uin", "fanTime" }, null, null, null, null, "fanTime ASC", String.valueOf(paramInt));
    if ((localCursor != null) && (localCursor.moveToLast()))
    {
      localCursor.getString(0);
      long l = localCursor.getLong(1);
      localCursor.close();
      int i = this.manager.delete(str, "fanTime <= ?", new String[] { "" + l });
      if (QLog.isColorLevel()) {
        QLog.d("FansManager", 2, new Object[] { "TrimDatabase|delete rows: ", Integer.valueOf(i) });
      }
    }
  }
  
  void onPullFailed(boolean paramBoolean)
  {
    if (QLog.isColorLevel()) {
      QLog.d("FansManager", 2, new Object[] { "OnPullFailed| is paging=", Boolean.valueOf(paramBoolean) });
    }
    if (!paramBoolean) {
      this.fl.loadFailed = true;
    }
  }
  
  void onFansUpdate(long paramLong1, long paramLong2, int paramInt, String[] paramArrayOfString)
  {
    this.unreadCount = paramLong2;
    savePrefs();
    if (paramInt == 2) {
      removeFans(paramArrayOfString);
    }
    this.fl.onFansUpdated();
  }
  
  private void removeFans(String[] paramArrayOfString)
  {
    if ((paramArrayOfString != null) && (paramArrayOfString.length != 0))
    {
      for (String str : paramArrayOfString)
      {
        Fans localFans = this.map.remove(str);
        if (localFans != null) {
          this.list.remove(localFans);
        }
      }
      this.manager.delete(TableBuilder.getTableName(Fans.class), "uin in (" + TextUtils.join(",", Collections.nCopies(paramArrayOfString.length, "?")) + ")", paramArrayOfString);
    }
  }
  
  private void rebuildFansMap()
  {
    this.map.clear();
    for (Fans localFans : this.list) {
      this.map.put(localFans.uin, localFans);
    }
  }
  
  @Override
  public void onDestroy()
  {
    if (QLog.isColorLevel()) {
      QLog.d("FansManager", 2, "on destroy");
    }
    this.manager.close();
    this.list.clear();
    this.map.clear();
    this.app.removeObserver(this.followUserObserver);
    this.app.removeObserver(this.profileObserver);
    this.app.removeObserver(this.refreshObserver);
  }
  
  public List queryAllFans()
  {
    int i = 0;
    String[] arrayOfString = new String[1];
    arrayOfString[0] = "uin";
    Cursor localCursor = this.manager.query(false, TableBuilder.getTableName(Fans.class), arrayOfString, null, null, null, null, null, null);
    if (localCursor != null) {
      i = localCursor.getCount();
    }
    if ((localCursor == null) || (i <= this.map.size()))
    {
      if (localCursor != null) {
        localCursor.close();
      }
      return new ArrayList(this.map.values());
    }
    localCursor.close();
    return this.manager.findAll(Fans.class);
  }
  
  public void setContactEntered(boolean paramBoolean)
  {
    if (QLog.isColorLevel()) {
      QLog.d("FansManager", 2, new Object[] { "EnterOrExitContact|enter: ", Boolean.valueOf(paramBoolean) });
    }
    if (paramBoolean)
    {
      this.fl.onContactEntered();
      return;
    }
    rebuildFansMap();
  }
  
  public void setFansEntered(boolean paramBoolean)
  {
    if (QLog.isColorLevel()) {
      QLog.d("FansManager", 2, new Object[] { "EnterOrExitFans|enter: ", Boolean.valueOf(paramBoolean) });
    }
    this.fl.onFansEntered(paramBoolean);
  }
  
  void setReadTime(long paramLong)
  {
    this.readTime = paramLong;
  }
  
  void setTotalFans(long paramLong)
  {
    this.totalFans = paramLong;
  }
  
  public void setUnreadCount(long paramLong)
  {
    this.unreadCount = paramLong;
  }
  
  public boolean updateEntity(Entity paramEntity)
  {
    boolean bool = false;
    if (this.manager.isOpen())
    {
      if (paramEntity.getStatus() == 1000)
      {
        this.manager.persist(paramEntity);
        if (paramEntity.getStatus() == 1001) {
          bool = true;
        }
        return bool;
      }
      if ((paramEntity.getStatus() == 1001) || (paramEntity.getStatus() == 1002)) {
        return this.manager.update(paramEntity);
      }
    }
    if (QLog.isColorLevel()) {
      QLog.w("FansManager", 2, "updateEntity em closed e=" + paramEntity.getTableName());
    }
    return bool;
  }
}
