/*
 * Handles the same outcomes as TroopSearchCallback but sets TroopView's alternate loaded and
 * hasMore flags through setLoadedAlt and setHasMoreAlt. It posts the same messages, 4 on success
 * and 5 on failure. It does nothing when the host or its activity is gone or the activity is
 * finishing.
 */
package unnamed;

import com.tencent.biz.addContactTroopView.AddContactTroopHandler$IGetPopClassAndSearchCB;
import com.tencent.mobileqq.activity.contact.addcontact.TroopView;

public class TroopSearchCallbackAlt implements AddContactTroopHandler$IGetPopClassAndSearchCB {
    final TroopView troopView;

    public TroopSearchCallbackAlt(TroopView troopView) {
        this.troopView = troopView;
    }

    @Override
    public void onSuccess() {
        if (troopView.host != null && troopView.host.getActivity() != null && !troopView.host.getActivity().isFinishing()) {
            TroopView.setLoadedAlt(troopView, true);
            TroopView.setHasMoreAlt(troopView, true);
            TroopView.getHandler(troopView).sendEmptyMessage(4);
        }

    }

    @Override
    public void onFailure() {
        if (troopView.host != null && troopView.host.getActivity() != null && !troopView.host.getActivity().isFinishing()) {
            TroopView.setLoadedAlt(troopView, true);
            TroopView.setHasMoreAlt(troopView, false);
            TroopView.getHandler(troopView).sendEmptyMessage(5);
        }

    }
}
