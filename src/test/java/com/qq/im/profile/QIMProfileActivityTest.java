package com.qq.im.profile;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.qq.im.profile.views.ProfileTabTitleView;
import com.tencent.common.app.BaseApplicationImpl;
import com.tencent.mobileqq.activity.ProfileActivity;
import com.tencent.mobileqq.activity.ProfileActivity$AllInOne;
import com.tencent.mobileqq.app.QQAppInterface;
import com.tencent.qim.standin.ProfileService;
import com.tencent.qim.standin.Server;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class QIMProfileActivityTest {

    private QQAppInterface app;

    @Before
    public void setUp() {
        Server.reset();
        app = (QQAppInterface) BaseApplicationImpl.getApplication().getRuntime();
        Server.get().addAccount(app.getCurrentAccountUin(), "pw", "Me");
    }

    /** Opens the profile card the way the launchers do (an AllInOne of the uin) and lets the answers arrive. */
    private QIMProfileActivity open(String uin) throws InterruptedException {
        Intent intent = new Intent(BaseApplicationImpl.getApplication(), QIMProfileActivity.class);
        intent.putExtra("AllInOne", new ProfileActivity$AllInOne(uin, 98));
        ActivityController<QIMProfileActivity> controller = Robolectric.buildActivity(QIMProfileActivity.class, intent).setup();
        for (int i = 0; i < 50; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        return controller.get();
    }

    private static String text(QIMProfileActivity activity, String idName) {
        int id = activity.getResources().getIdentifier(idName, "id", "com.tencent.qim");
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void seededAccountShowsItsNameAgeAndFourTabs() throws Exception {
        Server.get().addAccount("20002", "pw", "Bob");
        ProfileService.get().profile("20002").age = 24;

        QIMProfileActivity activity = open("20002");

        assertEquals("Bob", text(activity, "profile_nickname"));
        assertEquals("24岁", text(activity, "profile_age"));
        LinearLayout titles = activity.findViewById(activity.getResources().getIdentifier("profile_title_container", "id", "com.tencent.qim"));
        List<String> tabs = new ArrayList<>();
        for (int i = 0; i < titles.getChildCount(); i++) {
            tabs.add(((ProfileTabTitleView) titles.getChildAt(i)).titleText.getText().toString());
        }
        assertEquals(java.util.Arrays.asList("日迹", "圈子", "关注", "粉丝"), tabs);
    }
}
