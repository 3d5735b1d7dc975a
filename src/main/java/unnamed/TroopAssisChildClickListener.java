/*
 * Looks up the tapped row's item in the activity's adapter by group and child position and hands
 * it to showTroopMenu; returning true marks the click as handled, so the list does no default
 * handling.
 */
package unnamed;

import android.view.View;
import android.widget.ExpandableListView;

import com.tencent.mobileqq.activity.TroopAssisSettingActivity;

/** A tapped group opens its message-mode sheet. */
public class TroopAssisChildClickListener implements ExpandableListView.OnChildClickListener {
    final TroopAssisSettingActivity activity;

    public TroopAssisChildClickListener(TroopAssisSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
        this.activity.showTroopMenu(this.activity.adapter.getChild(groupPosition, childPosition));
        return true;
    }
}
