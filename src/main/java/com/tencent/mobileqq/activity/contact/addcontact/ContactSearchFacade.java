/*
 * Runs friend searches for the add-contact screen and keeps the state a paged search needs between
 * requests. Each search call first registers a ContactSearchObserver built on this instance,
 * records the keyword and request type, then asks FriendListHandler (business handler 1) to search
 * with the keyword and the current searchTime. The observer can reach back into this object
 * through the static accessors to read the request type, search time, listener and app, and to
 * store the next page. resetSearch starts a new query by zeroing the page and stamping searchTime,
 * and release ends the session.
 */
package com.tencent.mobileqq.activity.contact.addcontact;

import android.os.SystemClock;

import com.tencent.mobileqq.app.FriendListHandler;
import com.tencent.mobileqq.app.FriendListObserver;
import com.tencent.mobileqq.app.QQAppInterface;
import com.tencent.mobileqq.utils.PhoneCodeUtils;
import com.tencent.qphone.base.util.QLog;

import unnamed.ContactSearchObserver;

public class ContactSearchFacade
{
  public static final String TAG = ContactSearchFacade.class.getName();
  /**
   * Each array below is a set of result types; searchWithType uses them only to decide whether a
   * request type is accepted.
   */
  private static int[] allTypes;
  private static int[] defaultTypes;
  private static int[] pagedTypes;
  private static int[] types80000001;
  private static int[] types80000002;
  private static int[] types80000003;
  private QQAppInterface app;
  public String keyword = null;
  private ContactSearchFacade$ISearchListener listener;
  private int nextPage;
  FriendListObserver observer = new ContactSearchObserver(this);
  private String phoneCode;
  private int requestType;
  private long searchTime;
  
  static
  {
    allTypes = new int[] { 80000000, 80000001, 80000002, 80000004, 80000003 };
    pagedTypes = new int[] { 80000002, 80000003 };
    defaultTypes = new int[] { 80000000 };
    types80000001 = new int[] { 80000001 };
    types80000002 = new int[] { 80000002 };
    types80000003 = new int[] { 80000003 };
  }
  
  public ContactSearchFacade(QQAppInterface paramQQAppInterface)
  {
    this.app = paramQQAppInterface;
    // Read once here from the application context and not refreshed later.
    this.phoneCode = PhoneCodeUtils.getPhoneCode(paramQQAppInterface.getApplication());
  }
  
  // Accessors used by the search observer
  public static int getRequestType(ContactSearchFacade paramContactSearchFacade)
  {
    return paramContactSearchFacade.requestType;
  }
  
  public static int assignNextPage(ContactSearchFacade paramContactSearchFacade, int paramInt)
  {
    // Returns the value it stored, like an assignment expression.
    paramContactSearchFacade.nextPage = paramInt;
    return paramInt;
  }
  
  public static long getSearchTime(ContactSearchFacade paramContactSearchFacade)
  {
    return paramContactSearchFacade.searchTime;
  }
  
  public static ContactSearchFacade$ISearchListener getListener(ContactSearchFacade paramContactSearchFacade)
  {
    return paramContactSearchFacade.listener;
  }
  
  public static QQAppInterface getApp(ContactSearchFacade paramContactSearchFacade)
  {
    return paramContactSearchFacade.app;
  }
  
  public static int readNextPage(ContactSearchFacade paramContactSearchFacade)
  {
    return paramContactSearchFacade.nextPage;
  }
  
  public void setListener(ContactSearchFacade$ISearchListener paramISearchListener)
  {
    this.listener = paramISearchListener;
  }
  
  public boolean searchFriend(String paramString)
  {
    registerObserver();
    this.keyword = paramString;
    // Records the default type 80000000, the same as searchWithType called with that type.
    this.requestType = 80000000;
    ((FriendListHandler)this.app.getBusinessHandler(1)).searchFriend(paramString, this.searchTime);
    return true;
  }
  
  public boolean searchWithType(String paramString, int paramInt1, double paramDouble1, double paramDouble2, int paramInt2)
  {
    registerObserver();
    this.keyword = paramString;
    this.requestType = paramInt1;
    int[] arrayOfInt = null;
    // Maps the request type to its result-type array; 80000005 selects all five types and 80000006
    // the two paged ones. Example: 80000006 yields pagedTypes {80000002, 80000003}, so the request
    // is sent and true is returned, while 80000004 falls to default, stays null and returns false
    // without sending.
    switch (paramInt1)
    {
    case 80000000: 
      arrayOfInt = defaultTypes;
      break;
    case 80000001: 
      arrayOfInt = types80000001;
      break;
    case 80000002: 
      arrayOfInt = types80000002;
      break;
    case 80000003: 
      arrayOfInt = types80000003;
      break;
    case 80000005: 
      arrayOfInt = allTypes;
      break;
    case 80000006: 
      arrayOfInt = pagedTypes;
      break;
    default: 
      break;
    }
    if (arrayOfInt == null)
    {
      if (QLog.isColorLevel()) {
        QLog.d(TAG, 2, "warning! wrong request type = " + paramInt1);
      }
      return false;
    }
    ((FriendListHandler)this.app.getBusinessHandler(1)).searchFriend(paramString, this.searchTime);
    if (QLog.isColorLevel()) {
      // Logs the page held at send time; the handler itself is given only the keyword and
      // searchTime.
      QLog.d(TAG, 2, "searchFriend nextPage = " + this.nextPage);
    }
    return true;
  }
  
  public void searchWithTypes(String paramString, int[] paramArrayOfInt, double paramDouble1, double paramDouble2, boolean paramBoolean, int paramInt)
  {
    ((FriendListHandler)this.app.getBusinessHandler(1)).searchFriend(paramString, this.searchTime);
  }
  
  public void resetSearch()
  {
    this.nextPage = 0;
    // uptimeMillis stamps the query; every later request of this search sends the same value until
    // the next reset, and the observer can read it back through getSearchTime.
    this.searchTime = SystemClock.uptimeMillis();
  }
  
  public void setNextPage(int paramInt)
  {
    this.nextPage = paramInt;
  }
  
  public int getNextPage()
  {
    return this.nextPage;
  }
  
  final void registerObserver()
  {
    // The null check covers calls made after release, when app has been cleared.
    if (this.app != null) {
      this.app.addObserver(this.observer, true);
    }
  }
  
  public final void unregisterObserver()
  {
    if (this.app != null) {
      this.app.removeObserver(this.observer);
    }
  }
  
  public void release()
  {
    // After release the facade must not search again, because app is null and the search methods
    // call app.getBusinessHandler without a check.
    this.listener = null;
    this.nextPage = 0;
    unregisterObserver();
    this.app = null;
  }
}
