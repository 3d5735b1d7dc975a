/*
 * Searches the in-memory friend list and phone contacts for a keyword, one result list per field
 * type. The constructor looks up both managers, copies the friends and posts LoadContactsTask.
 * isReady stays false until setContactsLoaded stores true, so BaseSearchEngine queues requests
 * until then. handleSearchRequest runs each supported field through addMatchedItem, which tests
 * the text and its spellings and scores hits with calcMatchDegree, then reports the lists in a
 * SearchRespond.
 */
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

public class DovLocalSearchEngine
  extends BaseSearchEngine
{
  private QQAppInterface app;
  /**
   * Read by isReady; volatile so a write from another thread is seen.
   */
  private volatile boolean contactsLoaded;
  private FriendsManager friendsManager;
  private PhoneContactManager phoneContactManager;
  private List<Friends> friendList;
  /**
   * Starts empty, whereas friendList is a snapshot of getAllFriends taken in the constructor.
   */
  private List<PhoneContact> phoneContactList;
  
  /**
   * Static accessors expose private fields to code outside the class; setContactsLoaded returns
   * the value it stores.
   */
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
      // The lists are created only when both managers are found, and before loadContacts posts the
      // task that receives this engine.
      if ((this.friendsManager != null) && (this.phoneContactManager != null))
      {
        this.friendList = new ArrayList(this.friendsManager.getAllFriends());
        this.phoneContactList = new ArrayList();
        loadContacts();
      }
    }
  }
  
  /**
   * Parameters are type, keyword, field text and the text's spellings; addMatchedItem passes the
   * keyword second and the text third.
   */
  private long calcMatchDegree(int paramInt, String paramString1, String paramString2, ChnToSpell$ChnSpellingAll paramChnSpellingAll)
  {
    long l;
    // Base weight per type: 3 MATCH_DEGREE_DOV_ID, 4 MATCH_DEGREE_NICK, 5 MATCH_DEGREE_REMARK, 6
    // MATCH_DEGREE_ALIAS, 7 and 8 MATCH_DEGREE_CONTACT, and any other MATCH_DEGREE_DEFAULT.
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
      ChnToSpell$ChnSpelling secondarySpelling = null;
      ChnToSpell$ChnSpelling primarySpelling;
      if (paramChnSpellingAll != null)
      {
        primarySpelling = paramChnSpellingAll.getPrimarySpelling();
        secondarySpelling = paramChnSpellingAll.getSecondarySpelling();
      }
      else
      {
        primarySpelling = null;
      }
      // SearchUtils scores the keyword against the text and both spellings, starting from the base
      // weight.
      long rawDegree = SearchUtils.getMatchDegree(paramString1, paramString2, primarySpelling, secondarySpelling, l);
      long clampedDegree = rawDegree;
      if (rawDegree <= -9223372036854775808L) {
        clampedDegree = -9223372036854775808L;
      }
      l = clampedDegree;
    }
    else
    {
      // Empty text can't match, so it gets the no-match value.
      l = -9223372036854775808L;
    }
    // MATCH_DEGREE_BASE is added only to real scores, so a no-match stays exactly Long.MIN_VALUE.
    if (l != -9223372036854775808L) {
      l += IContactSearchable.MATCH_DEGREE_BASE;
    }
    return l;
  }
  
  /** Adds an item for the entity when the text matches the keyword directly or by spelling. */
  private void addMatchedItem(int paramInt, String paramString1, String paramString2, Entity paramEntity, List paramList)
  {
    // Parameters are type, field text, keyword, source entity and target list. Empty text or
    // keyword, or a null list or entity, adds nothing.
    if ((TextUtils.isEmpty(paramString2)) || (TextUtils.isEmpty(paramString1))) {
      return;
    }
    if (paramList == null) {
      return;
    }
    if (paramEntity == null) {
      return;
    }
    // Spellings are computed once and reused for both matching and scoring.
    ChnToSpell$ChnSpellingAll spellingAll = ChnToSpell.getSpellingAll(paramString1);
    ChnToSpell$ChnSpelling primarySpelling = null;
    ChnToSpell$ChnSpelling secondarySpelling = null;
    int[] arrayOfInt = new int[2];
    arrayOfInt[0] = -1;
    arrayOfInt[1] = 0;
    int[] defaultPositions = new int[2];
    defaultPositions[0] = -1;
    defaultPositions[1] = 0;
    int[] defaultSpellPositions = defaultPositions;
    boolean bool = false;
    if (spellingAll != null)
    {
      primarySpelling = spellingAll.getPrimarySpelling();
      secondarySpelling = spellingAll.getSecondarySpelling();
    }
    // Step one is a case-insensitive substring test. Example: text "Alice" and keyword "LI" match
    // here, leaving both position arrays at {-1, 0}.
    if (paramString1.toLowerCase().contains(paramString2.toLowerCase())) {
      bool = true;
    }
    int[] namePositions = arrayOfInt;
    if (!bool)
    {
      // Step two, only if step one failed, searches the lower-cased keyword in the primary
      // spelling; a first position of 0 or more is a match.
      namePositions = SearchUtils.findMatchPositions(primarySpelling, paramString2.toLowerCase());
      if (namePositions[0] >= 0) {
        bool = true;
      }
    }
    arrayOfInt = defaultSpellPositions;
    if (!bool)
    {
      // Step three tries the secondary spelling the same way.
      arrayOfInt = SearchUtils.findMatchPositions(secondarySpelling, paramString2.toLowerCase());
      if (arrayOfInt[0] >= 0) {
        bool = true;
      }
    }
    if (bool)
    {
      DovLocalSearchEngine$DovContactSearchItem localItem = null;
      // A friend's display fields copy straight across.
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
        // For a phone contact, nick is the first non-empty of remark, nickName and name, while
        // remark and alias hold name and nickName.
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
        // mobileCode is preferred, and mobileNo fills in when it is empty.
        localItem.mobile = localPhoneContact.mobileCode;
        if (TextUtils.isEmpty(localItem.mobile)) {
          localItem.mobile = localPhoneContact.mobileNo;
        }
      }
      // Entities other than Friends or PhoneContact produce no item.
      if (localItem != null)
      {
        localItem.lowerKeyword = paramString1.toLowerCase();
        // Scored against the field that matched, so the same contact scores differently under each
        // type.
        localItem.matchDegree = calcMatchDegree(paramInt, paramString2, paramString1, spellingAll);
        localItem.searchType = paramInt;
        localItem.namePositions = namePositions;
        localItem.spellPositions = arrayOfInt;
        paramList.add(localItem);
      }
    }
  }
  
  /**
   * Loading is posted to ThreadManager rather than run on the caller's thread.
   */
  public void loadContacts()
  {
    ThreadManager.post(new LoadContactsTask(this), 5, null, false);
  }
  
  public void clearResult()
  {
    // An empty keyword makes handleSearchRequest report empty lists, clearing results for
    // listeners. It still passes through the queue like any search.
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
    String keyword = paramSearchRequest.keyword;
    SearchRespond respond = new SearchRespond(paramSearchRequest, this);
    // SearchRespond already holds empty lists for the requested types, so this reports no hits.
    if (TextUtils.isEmpty(keyword))
    {
      notifySearchResult(respond);
      return false;
    }
    // One list per type, so a friend whose name and remark both match appears once in each list.
    ArrayList nickItems = new ArrayList(10);
    ArrayList remarkItems = new ArrayList(10);
    ArrayList aliasItems = new ArrayList(10);
    ArrayList dovIdItems = new ArrayList(10);
    ArrayList contactNameItems = new ArrayList(10);
    ArrayList mobileItems = new ArrayList(10);
    // Type numbers follow the field passed for each below: 4 nick, 5 remark, 6 alias, 3 dovId, 8
    // contact name, 7 mobile.
    boolean searchNick = supportsType(4);
    boolean searchRemark = supportsType(5);
    boolean searchAlias = supportsType(6);
    boolean searchDovId = supportsType(3);
    boolean searchContactName = supportsType(8);
    boolean searchMobile = supportsType(7);
    Iterator localIterator = this.friendList.iterator();
    while (localIterator.hasNext())
    {
      Friends friend = (Friends)localIterator.next();
      if (friend != null)
      {
        if (searchNick) {
          addMatchedItem(4, friend.name, keyword, friend, nickItems);
        }
        if (searchRemark) {
          addMatchedItem(5, friend.remark, keyword, friend, remarkItems);
        }
        if (searchAlias) {
          addMatchedItem(6, friend.alias, keyword, friend, aliasItems);
        }
        if (searchDovId) {
          addMatchedItem(3, friend.dovId, keyword, friend, dovIdItems);
        }
      }
    }
    // Phone contacts feed the nick list alongside friends, plus their own name and mobile lists.
    localIterator = this.phoneContactList.iterator();
    while (localIterator.hasNext())
    {
      PhoneContact contact = (PhoneContact)localIterator.next();
      if (contact != null)
      {
        if (searchNick) {
          addMatchedItem(4, contact.nickName, keyword, contact, nickItems);
        }
        if (searchContactName) {
          addMatchedItem(8, contact.name, keyword, contact, contactNameItems);
        }
        if (searchMobile) {
          addMatchedItem(7, contact.mobileNo, keyword, contact, mobileItems);
        }
      }
    }
    // Each supported type's list is set even if the request did not ask for that type, replacing
    // any empty list created for it.
    if (searchNick) {
      respond.setResult(4, nickItems);
    }
    if (searchRemark) {
      respond.setResult(5, remarkItems);
    }
    if (searchAlias) {
      respond.setResult(6, aliasItems);
    }
    if (searchDovId) {
      respond.setResult(3, dovIdItems);
    }
    if (searchContactName) {
      respond.setResult(8, contactNameItems);
    }
    if (searchMobile) {
      respond.setResult(7, mobileItems);
    }
    // Clears the searching flag and schedules the next waiting request.
    notifySearchResult(respond);
    return false;
  }
  
  /**
   * Until contacts are marked loaded, BaseSearchEngine keeps requests in its queue.
   */
  public boolean isReady()
  {
    return this.contactsLoaded;
  }
  
  public void release()
  {
    super.release();
    // Only the app reference is dropped; the managers and lists stay referenced.
    this.app = null;
  }
}
