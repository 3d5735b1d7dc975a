/*
 * Receives friend-search answers and turns the one that matches the facade's current search time
 * into a single SearchResult for the facade's listener. An answer whose searchId differs from
 * getSearchTime is dropped without notifying anyone. A failed answer still notifies the listener,
 * with an empty result list.
 */
package unnamed;

import com.tencent.mobileqq.activity.contact.addcontact.ContactSearchFacade;
import com.tencent.mobileqq.activity.contact.addcontact.ContactSearchFacade$ISearchListener;
import com.tencent.mobileqq.activity.contact.addcontact.SearchResult;
import com.tencent.mobileqq.app.FriendListObserver;

import java.util.ArrayList;
import java.util.List;

/**
 * The facade's answers: one of the current round (its search time) becomes a page of results,
 * the accounts' uins as items and their nicks as contact items, and the next page is counted.
 */
public class ContactSearchObserver
  extends FriendListObserver
{
  final ContactSearchFacade facade;
  
  public ContactSearchObserver(ContactSearchFacade facade)
  {
    this.facade = facade;
  }
  
  protected void onSearchFriend(boolean isSuccess, String keyword, long searchId, List<String> uins, List<String> nicks, Object request)
  {
    if (searchId != ContactSearchFacade.getSearchTime(this.facade)) {
      return;
    }
    ContactSearchFacade$ISearchListener listener = ContactSearchFacade.getListener(this.facade);
    List<SearchResult> results = new ArrayList<SearchResult>();
    if (isSuccess)
    {
      SearchResult result = new SearchResult();
      result.resultType = ContactSearchFacade.getRequestType(this.facade);
      result.title = keyword;
      // The lists are copied, so later changes to the argument lists do not reach the result.
      result.items = new ArrayList<String>(uins);
      result.contactItems = new ArrayList<String>(nicks);
      // The page index is read from the facade and the next one is stored back: page 2 is reported
      // and 3 becomes the next. offset is the number of uins in this page.
      result.pageIndex = ContactSearchFacade.readNextPage(this.facade);
      result.offset = uins.size();
      result.hasMore = false;
      results.add(result);
      ContactSearchFacade.assignNextPage(this.facade, result.pageIndex + 1);
    }
    if (listener != null) {
      listener.onSearchResult(ContactSearchFacade.getRequestType(this.facade), isSuccess, results);
    }
  }
}
