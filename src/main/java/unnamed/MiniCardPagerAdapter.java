/*
 * FragmentStatePagerAdapter that delegates both the page count and the pages to the activity.
 */
package unnamed;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.qq.im.profile.QIMMiniCardActivity;

/** One mini card a page, each made by the activity. */
public class MiniCardPagerAdapter extends FragmentStatePagerAdapter {
    final QIMMiniCardActivity activity;

    public MiniCardPagerAdapter(QIMMiniCardActivity activity, FragmentManager fm) {
        super(fm);
        this.activity = activity;
    }

    @Override
    public Fragment getItem(int position) {
        // Each page is asked from the activity with true as its second argument; the state adapter
        // can destroy and recreate fragments, so getItem may run again for the same position.
        return activity.getPageFragment(position, true);
    }

    @Override
    public int getCount() {
        return activity.getCount();
    }
}
