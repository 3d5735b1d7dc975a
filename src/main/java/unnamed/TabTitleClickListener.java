/*
 * Click listener bound to one tab index of the profile fragment.
 */
package unnamed;

import android.view.View;

import com.qq.im.profile.views.ProfileTabTitleView;
import com.qq.im.profile.views.QIMProfileFragment;

/** A tab title tapped: its frame is shown and its title selected. */
public class TabTitleClickListener implements View.OnClickListener {
    final QIMProfileFragment fragment;
    final int tab;

    public TabTitleClickListener(QIMProfileFragment fragment, int tab) {
        this.fragment = fragment;
        this.tab = tab;
    }

    @Override
    public void onClick(View v) {
        // Every title is updated, not just the tapped one, so the previously selected title
        // animates off while this one animates on.
        for (int i = 0; i < this.fragment.tabTitleViews.size(); i++) {
            ((ProfileTabTitleView) this.fragment.tabTitleViews.get(i)).setSelectedAnimated(i == this.tab, true);
        }
        // The titles change before the fragment switches its tab.
        this.fragment.switchTab(this.tab, true);
    }
}
