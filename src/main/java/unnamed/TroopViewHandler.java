/*
 * Dispatches TroopView's messages: 0 springs back the over-scroll header, 1 does the same and
 * shows a tip toast, 2 and 3 hide and show search, and 4 and 5 run the search start and end steps.
 * The no-argument Handler constructor ties it to the looper of the thread that creates it.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.tencent.mobileqq.activity.contact.addcontact.TroopView;

import java.lang.ref.WeakReference;

/**
 * Handler that holds TroopView weakly, so pending messages do not keep it alive.
 */
public class TroopViewHandler extends Handler {
    public WeakReference<TroopView> viewRef;

    public TroopViewHandler(TroopView troopView) {
        this.viewRef = new WeakReference<>(troopView);
    }

    public void handleMessage(Message msg) {
        TroopView troopView = (TroopView)this.viewRef.get();
        // Messages that arrive after the view has been collected are dropped.
        if (troopView != null) {
            // The base handleMessage is empty for a plain Handler subclass, so the switch does all
            // the work.
            super.handleMessage(msg);
            // Codes outside 0 to 5 match no case and are ignored.
            switch(msg.what) {
                case 0:
                    TroopView.getOverScrollView(troopView).springBackOverScrollHeaderView();
                    break;
                case 1:
                    TroopView.getOverScrollView(troopView).springBackOverScrollHeaderView();
                    TroopView.showTipToast(troopView, 1, 2131365819);
                    break;
                case 2:
                    // Hides search only when it is shown and not loading, and remembers that a
                    // search is pending.
                    if (TroopView.isSearchShown(troopView) && !TroopView.isLoading(troopView)) {
                        TroopView.setSearchPending(troopView, true);
                        TroopView.setSearchVisible(troopView, false);
                    }
                    break;
                case 3:
                    TroopView.setSearchVisible(troopView, true);
                    break;
                case 4:
                    TroopView.onSearchStart(troopView);
                    break;
                case 5:
                    TroopView.onSearchEnd(troopView);
            }
        }

    }
}
