/*
 * Drives PublicAccountListActivity under Robolectric against account 10001 and four public
 * accounts it follows, all seeded into Server and its services before the activity is built. Setup
 * also stores a red-point entry for the account, so the first test can check that opening the
 * screen fetches it, shows its content on a badge and clears its new flag. The other tests read
 * rendered rows back through names, which skips header and footer views, and type into the search
 * box to check ordering and the empty-result message. Order matters in setup: login and a looper
 * idle come first, then seeding, and the activity is built last.
 */
package com.tencent.mobileqq.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.tencent.common.app.BaseApplicationImpl;
import com.tencent.pb.getbusiinfo.BusinessInfoCheckUpdate$AppInfo;
import com.tencent.pb.getbusiinfo.BusinessInfoCheckUpdate$RedTypeInfo;
import com.tencent.qim.R;
import com.tencent.qim.standin.PublicAccountService;
import com.tencent.qim.standin.RedTouchService;
import com.tencent.qim.standin.Server;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import mqq.manager.AccountManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PublicAccountListActivityTest {

    private PublicAccountListActivity activity;

    @Before
    public void open() throws Exception {
        Server.reset();
        Server.get().addAccount("10001", "secret", "Alice");
        ((AccountManager) BaseApplicationImpl.getApplication().getRuntime().getManager(0)).login("10001", "secret", null);
        // Idling here lets any work the login posted to the main looper run before the services
        // are seeded and the activity reads them.
        shadowOf(Looper.getMainLooper()).idle();
        PublicAccountService pa = PublicAccountService.get();
        pa.addPublicAccount("2001", "太湖新闻", "taihunews");
        pa.addPublicAccount("2002", "天气", "weather");
        pa.addPublicAccount("2003", "音乐", "music");
        pa.addPublicAccount("2004", "新闻早班车", "morning");
        // All four accounts are followed by 10001, so the list test expects exactly these four
        // names and no others.
        for (String uin : new String[] { "2001", "2002", "2003", "2004" }) {
            pa.follow("10001", uin);
        }
        // The red point is keyed by account 10001 and path "101000.101001" with its new flag set
        // to 1. The first test reads the same key back and expects the flag to be 0.
        BusinessInfoCheckUpdate$AppInfo redPoint = new BusinessInfoCheckUpdate$AppInfo();
        redPoint.path.set("101000.101001");
        redPoint.iNewFlag.set(1);
        BusinessInfoCheckUpdate$RedTypeInfo count = new BusinessInfoCheckUpdate$RedTypeInfo();
        count.red_type.set(4);
        // This red_content is the text the badge is expected to show ("3").
        count.red_content.set("3");
        count.red_desc.set("{\"cn\":\"#FF0000\",\"cr\":\"#FFFFFF\"}");
        redPoint.red_display_info.red_type_info.add(count);
        RedTouchService.get().putAppInfo("10001", redPoint);
        // setup() takes the activity from create through resume, and the idle that follows lets
        // the red-point fetch answer before any test asserts.
        activity = Robolectric.buildActivity(PublicAccountListActivity.class).setup().get();
        idle();
    }

    /** On the first open the red point the server holds shows on the search button's badge once the fetch answers, and is then seen. */
    @Test
    public void theServersRedPointShowsOnFirstOpen() throws Exception {
        // The badge is found by the literal id 100 rather than by an R.id value.
        LinearLayout badge = activity.findViewById(100);
        assertEquals(View.VISIBLE, badge.getVisibility());
        assertEquals("3", ((TextView) badge.getChildAt(0)).getText().toString());
        // A flag of 0 after the fetch shows that the activity marked the red point as seen in
        // RedTouchService.
        assertEquals(0, RedTouchService.get().getAppInfo("10001", "101000.101001").iNewFlag.get());
    }

    /**
     * Ten rounds of idling with 40 ms sleeps give work on other threads about 400 ms to post
     * results back to the main looper, which a single idle would not wait for.
     */
    private static void idle() throws InterruptedException {
        for (int i = 0; i < 10; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(40);
        }
    }

    /**
     * Reads only the data rows: indices run from the header count up to the count minus footers,
     * because a ListView's adapter also counts headers and footers. For example, with one header,
     * four accounts and no footer, the count is 5 and i runs from 1 to 4. Each row is built fresh
     * with a null convertView and cast to TextView.
     */
    private static List<String> names(ListView list) {
        ListAdapter adapter = list.getAdapter();
        List<String> names = new ArrayList<String>();
        for (int i = list.getHeaderViewsCount(); i < adapter.getCount() - list.getFooterViewsCount(); i++) {
            names.add(((TextView) adapter.getView(i, null, list)).getText().toString());
        }
        return names;
    }

    /** The followed accounts are listed in pinyin order; a search by pinyin ranks exact initials before substrings. */
    @Test
    public void followedAccountsAreSearchedByPinyin() throws Exception {
        // Pinyin order is tai, tian, xin, yin, which puts 太湖新闻 before 天气, then 新闻早班车, then 音乐.
        assertEquals(Arrays.asList("太湖新闻", "天气", "新闻早班车", "音乐"), names(activity.accountListView));

        activity.findViewById(R.id.ivTitleBtnRightText).performClick();
        // No idle follows setText, so the filter has to update the results list synchronously from
        // the text change.
        activity.searchEditText.setText("tq");
        // "tq" matches the initials of tian qi and nothing else in the list.
        assertEquals(Arrays.asList("天气"), names(activity.searchResultListView));

        activity.searchEditText.setText("xinwen");
        // Both names contain "xinwen". 新闻早班车 begins with it while 太湖新闻 holds it mid-name, so the
        // one where it begins ranks first.
        assertEquals(Arrays.asList("新闻早班车", "太湖新闻"), names(activity.searchResultListView));
    }

    /** A search that finds nothing says so and hides the results. */
    @Test
    public void searchWithoutMatchShowsNoResult() throws Exception {
        activity.findViewById(R.id.ivTitleBtnRightText).performClick();
        activity.searchEditText.setText("zzz");
        assertEquals(View.GONE, activity.searchResultListView.getVisibility());
        // The message quotes the typed query, and the results list is GONE rather than shown
        // empty.
        assertEquals("没有找到“zzz”相关的公众号", activity.emptyResultText.getText().toString());
    }
}
