package com.tencent.mobileqq.redtouch;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.common.app.BaseApplicationImpl;
import com.tencent.mobileqq.app.QQAppInterface;
import com.tencent.pb.getbusiinfo.BusinessInfoCheckUpdate$AppInfo;
import com.tencent.pb.getbusiinfo.BusinessInfoCheckUpdate$RedTypeInfo;
import com.tencent.qim.standin.RedTouchService;
import com.tencent.qim.standin.Server;

import mqq.manager.AccountManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RedTouchManagerTest {

    private static final String PATH = "101000.101001";

    @Before
    public void signIn() {
        // Clears server state left by earlier tests before the account is created and logged in.
        Server.reset();
        Server.get().addAccount("10001", "secret", "Alice");
        ((AccountManager) BaseApplicationImpl.getApplication().getRuntime().getManager(0)).login("10001", "secret", null);
        idle();
    }

    /**
     * Runs every task queued on the paused main looper, which is where login and fetch results are
     * delivered.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The server's red point for an entry shows on its badge; once seen it is cleared on the server and not shown again. */
    @Test
    public void aRedPointIsShownOnceAndThenCleared() throws Exception {
        BusinessInfoCheckUpdate$AppInfo seeded = new BusinessInfoCheckUpdate$AppInfo();
        seeded.path.set(PATH);
        seeded.iNewFlag.set(1);
        BusinessInfoCheckUpdate$RedTypeInfo count = new BusinessInfoCheckUpdate$RedTypeInfo();
        count.red_type.set(4);
        // A count of 120 is expected to show as "99+" below.
        count.red_content.set("120");
        count.red_desc.set("{\"cn\":\"#FF0000\",\"cr\":\"#FFFFFF\"}");
        seeded.red_display_info.red_type_info.add(count);
        RedTouchService.get().putAppInfo("10001", seeded);

        QQAppInterface app = (QQAppInterface) BaseApplicationImpl.getApplication().getRuntime();
        // No fetch is requested before getAppInfo below, so the seeded entry must reach the
        // manager when it is obtained. The idle lets that finish.
        RedTouchManager manager = (RedTouchManager) app.getManager(35);
        idle();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout root = new FrameLayout(activity);
        TextView entry = new TextView(activity);
        root.addView(entry);
        activity.setContentView(root);
        RedTouch badge = new RedTouch(activity, entry).setGravity(53).build();

        BusinessInfoCheckUpdate$AppInfo info = manager.getAppInfo(PATH);
        badge.showAppInfo(info);
        // Reporting the entry as seen is what clears iNewFlag on the server, checked after the
        // next idle.
        manager.onAppInfoShown(info);
        idle();

        // The view with id 100 is a LinearLayout whose first child carries the count text.
        LinearLayout shown = (LinearLayout) badge.findViewById(100);
        assertEquals(View.VISIBLE, shown.getVisibility());
        assertEquals("99+", ((TextView) shown.getChildAt(0)).getText().toString());
        assertEquals(0, RedTouchService.get().getAppInfo("10001", PATH).iNewFlag.get());

        // A fresh fetch pulls the entry with its flag now 0, so showing it again hides the same
        // view.
        manager.fetchAppInfos();
        idle();
        badge.showAppInfo(manager.getAppInfo(PATH));
        assertEquals(View.GONE, shown.getVisibility());
    }
}
