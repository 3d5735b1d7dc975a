/*
 * FriendListObserver that turns an onSearchFriend answer into a SearchRespond for the network
 * engine. Only answers whose searchId equals the engine's current id and whose request is a
 * SearchRequest are used. Each returned uin becomes an item added under 0, and the respond goes to
 * notifySearchResult even when it holds no items.
 */
package unnamed;

import com.tencent.mobileqq.app.FriendListObserver;
import com.tencent.mobileqq.search.dovsearch.common.SearchRequest;
import com.tencent.mobileqq.search.dovsearch.common.SearchRespond;
import com.tencent.mobileqq.search.dovsearch.model.engine.DovNetSearchEngine;
import com.tencent.mobileqq.search.dovsearch.model.engine.DovNetSearchEngine$DovNetSearchItem;

import java.util.List;

/**
 * The network engine's answers: the accounts found for one of its requests become network
 * results (type 0), matched by number (hit type 2) or by nick (1).
 */
public class EngineFriendListObserver
  extends FriendListObserver
{
  final DovNetSearchEngine engine;
  
  public EngineFriendListObserver(DovNetSearchEngine engine)
  {
    this.engine = engine;
  }
  
  protected void onSearchFriend(boolean isSuccess, String keyword, long searchId, List<String> uins, List<String> nicks, Object request)
  {
    // Answers carrying any other search id are dropped here with no notification at all.
    if ((searchId != DovNetSearchEngine.getSearchId(this.engine)) || (!(request instanceof SearchRequest))) {
      return;
    }
    SearchRespond respond = new SearchRespond((SearchRequest)request, this.engine);
    if ((isSuccess) && (uins != null)) {
      for (int i = 0; i < uins.size(); i++)
      {
        String uin = uins.get(i);
        DovNetSearchEngine$DovNetSearchItem item = new DovNetSearchEngine$DovNetSearchItem(uin, keyword);
        // A null nick list, or one shorter than the uin list, falls back to the uin as the nick.
        item.nick = ((nicks != null) && (i < nicks.size())) ? nicks.get(i) : uin;
        item.qqUin = uin;
        // Hit type is 2 only when the uin equals the keyword exactly, as with keyword "12345" and
        // uin "12345"; any other match gets 1.
        item.hitType = uin.equals(keyword) ? 2 : 1;
        respond.addItem(0, item);
      }
    }
    // A failed search, or one with a null uin list, still notifies, with a respond holding no
    // items.
    this.engine.notifySearchResult(respond);
  }
}
