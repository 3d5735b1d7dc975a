/*
 * Observer at the end of a card pull: onNext stores the response in the best-friend manager and
 * then dispatches a finished result, while onError dispatches a result built from the error
 * instead. Listeners receive both kinds of result only through the global dispatcher.
 */
package unnamed;

import com.qq.friendstory.controller.BestFriendManager;
import com.qq.friendstory.model.BestFriendDataLoader;
import com.qq.friendstory.model.BestFriendDataLoader$GetCardListResult;
import com.qq.friendstory.model.GetBestFriendCardsRequest$GetBestFriendCardsResponse;
import com.qq.im.capture.QIMManager;
import com.tribe.async.dispatch.Dispatchers;
import com.tribe.async.reactive.SimpleObserver;

/**
 * End of a card pull: the server's cards, sorted, become the manager's cards and its free slots the
 * remaining ones; a finished GetCardListResult carries the manager's list. An error dispatches an
 * unfinished result.
 */
public class BestFriendDataLoaderObserver extends SimpleObserver
{
  final BestFriendDataLoader loader;

  public BestFriendDataLoaderObserver(BestFriendDataLoader loader)
  {
    this.loader = loader;
  }

  @Override
  public void onNext(Object value)
  {
    GetBestFriendCardsRequest$GetBestFriendCardsResponse response = (GetBestFriendCardsRequest$GetBestFriendCardsResponse)value;
    // The manager is looked up under id 22 in QIMManager and cast; the cards are sorted before
    // they are stored.
    BestFriendManager manager = (BestFriendManager)QIMManager.getInstance().getManager(22);
    manager.setFriendCards(manager.sortCards(response.cards));
    manager.setRemainingSlots(response.remainCardNum);
    BestFriendDataLoader$GetCardListResult result = new BestFriendDataLoader$GetCardListResult(null);
    // This runs after setFriendCards, so the list holds the cards just stored; moving it above
    // that call would send the previous list.
    result.cards = this.loader.getCardList();
    // remainCount repeats the server count already given to setRemainingSlots, so listeners need
    // not query the manager for it.
    result.remainCount = response.remainCardNum;
    result.finished = true;
    Dispatchers.get().dispatch(result);
  }

  @Override
  public void onError(Error error)
  {
    Dispatchers.get().dispatch(new BestFriendDataLoader$GetCardListResult(error));
  }
}
