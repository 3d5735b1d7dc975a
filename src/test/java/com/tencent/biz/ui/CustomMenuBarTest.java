/*
 * Tests CustomMenuBar, which lays out menu items in a row and opens a popup for an item that has
 * sub-items. The listener receives each tapped leaf item's URL and type. The test adds one leaf
 * item and one parent with a single sub-item, then idles so the views are built. It checks the
 * divider and the title cutting. It then taps the leaf, the parent and the popup's sub-item in
 * turn.
 */
package com.tencent.biz.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.tencent.qim.R;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CustomMenuBarTest {

    @Test
    public void aTappedItemFiresItsUrlAndAParentOpensItsPopup() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        CustomMenuBar bar = new CustomMenuBar(activity);
        activity.setContentView(bar);
        final List<String> fired = new ArrayList<String>();
        bar.setOnMenuItemClickListener(new OnMenuItemClickListener() {
            public void onMenuItemClick(String url, int type) {
                // Records each tap as "type url", so the list's order is the order of taps.
                fired.add(type + " " + url);
            }
        });
        bar.addMenuItem(new MenuItem("http://localhost/news", "新闻", null, 2), null);
        // A parent item has no URL of its own, only sub-items, so tapping it opens the popup
        // instead of firing.
        MenuItem more = new MenuItem(null, "更多服务更多服务", null, 0);
        more.addSubItem(new MenuItem("http://localhost/help", "帮助", null, 2));
        bar.addMenuItem(more, null);
        shadowOf(Looper.getMainLooper()).idle();

        View news = bar.menuContainer.getChildAt(0);
        View parent = bar.menuContainer.getChildAt(1);
        // the first item has no divider before it; long titles are cut at 10 units
        assertEquals(View.GONE, news.findViewById(R.id.menu_item_divider).getVisibility());
        assertEquals("更多服务更...", ((TextView) parent.findViewById(R.id.title)).getText().toString());

        news.performClick();
        // A leaf fires its own URL and type at once.
        assertEquals("2 http://localhost/news", fired.get(0));

        parent.performClick();
        assertTrue(bar.popupMenu.popupWindow.isShowing());
        View help = ((PopupMenu) bar.popupMenu).contentView.findViewById(R.id.menu_container);
        ((android.view.ViewGroup) help).getChildAt(0).performClick();
        assertEquals("2 http://localhost/help", fired.get(1));
        // Firing a sub-item also closes the popup.
        assertFalse(bar.popupMenu.popupWindow.isShowing());
    }
}
