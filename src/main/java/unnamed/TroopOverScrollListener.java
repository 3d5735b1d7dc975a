/*
 * Links the troop list's pull-down header to TroopView's card loader. Showing the header partly
 * starts its scroll state and showing it fully ends that state. Releasing while fully visible
 * starts a refresh, clears the loading flag, reloads the cards, shows the search entry and returns
 * true. Releasing while partly visible does nothing.
 */
package unnamed;

import android.view.View;

import com.tencent.mobileqq.activity.contact.addcontact.TroopView;
import com.tencent.widget.ListView;
import com.tencent.widget.OverScrollViewListener;

public class TroopOverScrollListener implements OverScrollViewListener {
    final TroopView troopView;

    public TroopOverScrollListener(TroopView troopView) {
        this.troopView = troopView;
    }

    @Override
    public void onHeaderReleasedPartlyVisible(int state, View header, ListView listView) {
    }

    @Override
    public boolean onHeaderReleasedFullyVisible(int state, View header, ListView listView) {
        TroopView.getCardLoader(troopView).startRefresh(0L);
        TroopView.setLoadingFlag(troopView, false);
        TroopView.refreshCards(troopView);
        TroopView.setSearchVisible(troopView, true);

        return true;
    }

    @Override
    public void onHeaderFullyVisible(int state, View header, ListView listView) {
        TroopView.getCardLoader(troopView).onScrollEnd(0L);
    }

    @Override
    public void onHeaderPartlyVisible(int state, View header, ListView listView) {
        TroopView.getCardLoader(troopView).onScrollStart(0L);
    }
}
