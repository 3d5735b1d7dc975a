package com.tencent.mobileqq.search.dovsearch.model.engine;

import android.text.TextUtils;

import com.tencent.mobileqq.app.FriendsManager;
import com.tencent.mobileqq.app.QQAppInterface;
import com.tencent.mobileqq.app.ThreadManager;
import com.tencent.mobileqq.data.Friends;
import com.tencent.mobileqq.data.PhoneContact;
import com.tencent.mobileqq.model.PhoneContactManager;
import com.tencent.mobileqq.persistence.Entity;
import com.tencent.mobileqq.search.IContactSearchable;
import com.tencent.mobileqq.search.dovsearch.common.SearchRequest;
import com.tencent.mobileqq.search.dovsearch.common.SearchRespond;
import com.tencent.mobileqq.search.util.SearchUtils;
import com.tencent.mobileqq.utils.ChnToSpell;
import com.tencent.mobileqq.utils.ChnToSpell$ChnSpelling;
import com.tencent.mobileqq.utils.ChnToSpell$ChnSpellingAll;
import com.tencent.qphone.base.util.QLog;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import unnamed.LoadContactsTask;

/**
 * Searches friends and phone contacts in memory; not ready until LoadContactsTask sets
 * contactsLoaded.
 */
public class DovLocalSearchEngine
  extends BaseSearchEngine
{
  private QQAppInterface app;
  private volatile boolean contactsLoaded;
  private FriendsManager friendsManager;
  private PhoneContactManager phoneContactManager;
  private List<Friends> friendList;
  private List<PhoneContact> phoneContactList;
  
  public static FriendsManager getFriendsManager(DovLocalSearchEngine paramEngine)
  {
    return paramEngine.friendsManager;
  }
  
  public static QQAppInterface getApp(DovLocalSearchEngine paramEngine)
  {
    return paramEngine.app;
  }
  
  public static PhoneContactManager getPhoneContactManager(DovLocalSearchEngine paramEngine)
  {
    return paramEngine.phoneContactManager;
  }
  
  public static List getFriendList(DovLocalSearchEngine paramEngine)
  {
    return paramEngine.friendList;
  }
  
  public static boolean setContactsLoaded(DovLocalSearchEngine paramEngine, boolean paramBoolean)
  {
    paramEngine.contactsLoaded = paramBoolean;
    return paramBoolean;
  }
  
  public static List getPhoneContactList(DovLocalSearchEngine paramEngine)
  {
    return paramEngine.phoneContactList;
  }
  
  public DovLocalSearchEngine(QQAppInterface paramQQAppInterface)
  {
    this.app = paramQQAppInterface;
    paramQQAppInterface = this.app;
    if (paramQQAppInterface != null)
    {
      this.friendsManager = ((FriendsManager)paramQQAppInterface.getManager(50));
      this.phoneContactManager = ((PhoneContactManager)this.app.getManager(10));
      // Without both managers the lists stay null, contacts never load and the engine never
      // becomes ready.
      if ((this.friendsManager != null) && (this.phoneContactManager != null))
      {
        this.friendList = new ArrayList(this.friendsManager.getAllFriends());
        this.phoneContactList = new ArrayList();
        loadContacts();
      }
    }
  }
  
  private long calcMatchDegree(int paramInt, String paramString1, String paramString2, ChnToSpell$ChnSpellingAll paramChnSpellingAll)
  {
    long l;
    // Each search type maps to its own base match degree; types 7 and 8 share the contact degree.
    switch (paramInt)
    {
    default: 
      l = IContactSearchable.MATCH_DEGREE_DEFAULT;
      break;
    case 8: 
      l = IContactSearchable.MATCH_DEGREE_CONTACT;
      break;
    case 7: 
      l = IContactSearchable.MATCH_DEGREE_CONTACT;
      break;
    case 6: 
      l = IContactSearchable.MATCH_DEGREE_ALIAS;
      break;
    case 5: 
      l = IContactSearchable.MATCH_DEGREE_REMARK;
      break;
    case 4: 
      l = IContactSearchable.MATCH_DEGREE_NICK;
      break;
    case 3: 
      l = IContactSearchable.MATCH_DEGREE_DOV_ID;
      break;
    }
    if (!TextUtils.isEmpty(paramString2))
    {
      ChnToSpell$ChnSpelling localChnSpelling1 = null;
      ChnToSpell$ChnSpelling localChnSpelling2;
      if (paramChnSpellingAll != null)
      {
        localChnSpelling2 = paramChnSpellingAll.getPrimarySpelling();
        localChnSpelling1 = paramChnSpellingAll.getSecondarySpelling();
      }
      else
      {
        localChnSpelling2 = null;
      }
      long l2 = SearchUtils.getMatchDegree(paramString1, paramString2, localChnSpelling2, localChnSpelling1, l);
      long l1 = l2;
      // Any result at or below Long.MIN_VALUE is pinned to Long.MIN_VALUE, the no-match value.
      if (l2 <= -9223372036854775808L) {
        l1 = -9223372036854775808L;
      }
      l = l1;
    }
    else
    {
      l = -9223372036854775808L;
    }
    // The base offset is added only to real matches, so no-match stays exactly Long.MIN_VALUE.
    if (l != -9223372036854775808L) {
      l += IContactSearchable.MATCH_DEGREE_BASE;
    }
    return l;
  }
  
  /** Adds an item for the entity when the text matches the keyword directly or by spelling. */
  private void addMatchedItem(int paramInt, String paramString1, String paramString2, Entity paramEntity, List paramList)
  {
    // An empty field or keyword never produces an item.
    if ((TextUtils.isEmpty(paramString2)) || (TextUtils.isEmpty(paramString1))) {
      return;
    }
    if (paramList == null) {
      return;
    }
    if (paramEntity == null) {
      return;
    }
    Object localObject1 = ChnToSpell.getSpellingAll(paramString1);
    Object localObject2 = null;
    Object localObject3 = null;
    // Default position pair, first entry -1 and second 0, kept when the search for that spelling
    // is skipped.
    int[] arrayOfInt = new int[2];
    arrayOfInt[0] = -1;
    arrayOfInt[1] = 0;
    int[] arrayOfInt1 = new int[2];
    arrayOfInt1[0] = -1;
    arrayOfInt1[1] = 0;
    int[] arrayOfInt3 = arrayOfInt1;
    boolean bool = false;
    if (localObject1 != null)
    {
      localObject2 = ((ChnToSpell$ChnSpellingAll)localObject1).getPrimarySpelling();
      localObject3 = ((ChnToSpell$ChnSpellingAll)localObject1).getSecondarySpelling();
    }
    // A case-insensitive substring match is tried first; the spellings are searched only if it
    // fails.
    if (paramString1.toLowerCase().contains(paramString2.toLowerCase())) {
      bool = true;
    }
    int[] arrayOfInt2 = arrayOfInt;
    if (!bool)
    {
      arrayOfInt2 = SearchUtils.findMatchPositions((ChnToSpell$ChnSpelling)localObject2, paramString2.toLowerCase());
      if (arrayOfInt2[0] >= 0) {
        bool = true;
      }
    }
    arrayOfInt = arrayOfInt3;
    if (!bool)
    {
      // The secondary spelling is searched only when the direct text and the primary spelling both
      // miss.
      arrayOfInt = SearchUtils.findMatchPositions((ChnToSpell$ChnSpelling)localObject3, paramString2.toLowerCase());
      if (arrayOfInt[0] >= 0) {
        bool = true;
      }
    }
    if (bool)
    {
      DovLocalSearchEngine$DovContactSearchItem localItem = null;
      if ((paramEntity instanceof Friends))
      {
        Friends localFriends = (Friends)paramEntity;
        localItem = new DovLocalSearchEngine$DovContactSearchItem(this, localFriends.uin, paramString2);
        localItem.nick = localFriends.name;
        localItem.dovId = localFriends.dovId;
        localItem.remark = localFriends.remark;
        localItem.alias = localFriends.alias;
      }
      else if ((paramEntity instanceof PhoneContact))
      {
        PhoneContact localPhoneContact = (PhoneContact)paramEntity;
        localItem = new DovLocalSearchEngine$DovContactSearchItem(this, localPhoneContact.uin, paramString2);
        // For a phone contact the shown name falls back from remark to nickName to name.
        localItem.nick = localPhoneContact.remark;
        if (TextUtils.isEmpty(localItem.nick))
        {
          localItem.nick = localPhoneContact.nickName;
          if (TextUtils.isEmpty(localItem.nick)) {
            localItem.nick = localPhoneContact.name;
          }
        }
        localItem.remark = localPhoneContact.name;
        localItem.alias = localPhoneContact.nickName;
        localItem.mobile = localPhoneContact.mobileCode;
        if (TextUtils.isEmpty(localItem.mobile)) {
          localItem.mobile = localPhoneContact.mobileNo;
        }
      }
      if (localItem != null)
      {
        localItem.lowerKeyword = paramString1.toLowerCase();
        // Note the order: keyword first, then field text, which is the reverse of this method's
        // own parameters.
        localItem.matchDegree = calcMatchDegree(paramInt, paramString2, paramString1, (ChnToSpell$ChnSpellingAll)localObject1);
        localItem.searchType = paramInt;
        localItem.namePositions = arrayOfInt2;
        localItem.spellPositions = arrayOfInt;
        paramList.add(localItem);
      }
    }
  }
  
  public void loadContacts()
  {
    ThreadManager.post(new LoadContactsTask(this), 5, null, false);
  }
  
  public void clearResult()
  {
    // An empty keyword makes handleSearchRequest post a response with empty lists for each
    // supported type.
    search(new SearchRequest(""));
  }
  
  protected boolean handleSearchRequest(SearchRequest paramSearchRequest)
  {
    if (QLog.isColorLevel()) {
      QLog.d("DovLocalSearchEngine", 2, "handleSearchRequest, searchRequest=" + paramSearchRequest);
    }
    if (paramSearchRequest == null) {
      return false;
    }
    Object localObject2 = paramSearchRequest.keyword;
    Object localObject1 = new SearchRespond(paramSearchRequest, this);
    // An empty keyword returns the pre-created empty lists at once, without scanning contacts.
    if (TextUtils.isEmpty((CharSequence)localObject2))
    {
      notifySearchResult((SearchRespond)localObject1);
      return false;
    }
    ArrayList localArrayList3 = new ArrayList(10);
    ArrayList localArrayList4 = new ArrayList(10);
    ArrayList localArrayList5 = new ArrayList(10);
    ArrayList localArrayList1 = new ArrayList(10);
    ArrayList localArrayList6 = new ArrayList(10);
    ArrayList localArrayList2 = new ArrayList(10);
    boolean bool6 = supportsType(4);
    boolean bool4 = supportsType(5);
    boolean bool5 = supportsType(6);
    boolean bool2 = supportsType(3);
    boolean bool3 = supportsType(8);
    boolean bool1 = supportsType(7);
    // friendList is null unless both managers were found, but then isReady stays false and this is
    // never reached.
    Iterator localIterator = this.friendList.iterator();
    Object localObject3;
    while (localIterator.hasNext())
    {
      localObject3 = (Friends)localIterator.next();
      if (localObject3 != null)
      {
        if (bool6) {
          addMatchedItem(4, ((Friends)localObject3).name, (String)localObject2, (Entity)localObject3, localArrayList3);
        }
        if (bool4) {
          addMatchedItem(5, ((Friends)localObject3).remark, (String)localObject2, (Entity)localObject3, localArrayList4);
        }
        if (bool5) {
          addMatchedItem(6, ((Friends)localObject3).alias, (String)localObject2, (Entity)localObject3, localArrayList5);
        }
        if (bool2) {
          addMatchedItem(3, ((Friends)localObject3).dovId, (String)localObject2, (Entity)localObject3, localArrayList1);
        }
      }
    }
    localIterator = this.phoneContactList.iterator();
    while (localIterator.hasNext())
    {
      localObject3 = (PhoneContact)localIterator.next();
      if (localObject3 != null)
      {
        if (bool6) {
          addMatchedItem(4, ((PhoneContact)localObject3).nickName, (String)localObject2, (Entity)localObject3, localArrayList3);
        }
        if (bool3) {
          addMatchedItem(8, ((PhoneContact)localObject3).name, (String)localObject2, (Entity)localObject3, localArrayList6);
        }
        if (bool1) {
          addMatchedItem(7, ((PhoneContact)localObject3).mobileNo, (String)localObject2, (Entity)localObject3, localArrayList2);
        }
      }
    }
    localObject2 = localObject1;
    // Only the supported types are written, which replaces the empty lists made by SearchRespond.
    if (bool6) {
      ((SearchRespond)localObject1).setResult(4, localArrayList3);
    }
    if (bool4) {
      ((SearchRespond)localObject2).setResult(5, localArrayList4);
    }
    if (bool5) {
      ((SearchRespond)localObject2).setResult(6, localArrayList5);
    }
    if (bool2) {
      ((SearchRespond)localObject2).setResult(3, localArrayList1);
    }
    if (bool3) {
      ((SearchRespond)localObject2).setResult(8, localArrayList6);
    }
    if (bool1) {
      ((SearchRespond)localObject2).setResult(7, localArrayList2);
    }
    notifySearchResult((SearchRespond)localObject2);
    return false;
  }
  
  public boolean isReady()
  {
    return this.contactsLoaded;
  }
  
  public void release()
  {
    super.release();
    this.app = null;
  }
}
