/*
 * Receives the outcome of TroopView's popular-class-and-search request. Both outcomes mark the
 * data as loaded: success sets hasMore and sends message 4 to TroopView's handler, failure clears
 * hasMore and sends message 5. Nothing happens if the host or its activity is missing or the
 * activity is finishing, so no work is posted once the screen is closing.
 */
package unnamed;

import com.tencent.biz.addContactTroopView.AddContactTroopHandler$IGetPopClassAndSearchCB;
import com.tencent.mobileqq.activity.contact.addcontact.TroopView;

public class TroopSearchCallback implements AddContactTroopHandler$IGetPopClassAndSearchCB {
    final TroopView troopView;

    public TroopSearchCallback(TroopView troopView) {
        this.troopView = troopView;
    }

    @Override
    public void onSuccess() {
        if (troopView.host != null && troopView.host.getActivity() != null && !troopView.host.getActivity().isFinishing()) {
            TroopView.setLoaded(troopView, true);
            TroopView.setHasMore(troopView, true);
            TroopView.getHandler(troopView).sendEmptyMessage(4);
        }

    }

    @Override
    public void onFailure() {
        if (troopView.host != null && troopView.host.getActivity() != null && !troopView.host.getActivity().isFinishing()) {
            TroopView.setLoaded(troopView, true);
            TroopView.setHasMore(troopView, false);
            TroopView.getHandler(troopView).sendEmptyMessage(5);
        }

    }
}
