/*
 * On click, dismisses TroopView's presenter if one exists, asks the host to refresh, and then
 * reports the click through ReportController with fixed operation tags.
 */
package unnamed;

import android.view.View;

import com.tencent.mobileqq.activity.contact.addcontact.TroopView;
import com.tencent.mobileqq.statistics.ReportController;

public class TroopSearchClickListener implements View.OnClickListener {
    final TroopView troopView;

    public TroopSearchClickListener(TroopView troopView) {
        this.troopView = troopView;
    }

    public void onClick(View v) {
        if (TroopView.getPresenter(troopView) != null) {
            TroopView.getPresenter(troopView).dismiss();
        }

        troopView.host.refresh();
        ReportController.reportClickEvent(troopView.app, "CliOper", "", "", "0X8004BEC", "0X8004BEC", 2, 0, "", "", "", "");
    }
}
