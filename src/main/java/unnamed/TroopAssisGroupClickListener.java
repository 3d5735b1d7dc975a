/*
 * Returning true from onGroupClick consumes every tap on a section header, so ExpandableListView
 * never collapses or expands a section on its own.
 */
package unnamed;

import android.view.View;
import android.widget.ExpandableListView;

import com.tencent.mobileqq.activity.TroopAssisSettingActivity;

/** The mode sections stay open: a tap on a section title is taken and does nothing. */
public class TroopAssisGroupClickListener implements ExpandableListView.OnGroupClickListener {
    final TroopAssisSettingActivity activity;

    public TroopAssisGroupClickListener(TroopAssisSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
        return true;
    }
}
