/*
 * Tests the screens reached from a profile card's more button: the profile details in
 * FriendProfileMoreInfoActivity and the name-and-account screen in ProfileCardMoreActivity. setUp
 * registers the runtime's current uin on the server with a full profile, so every screen has known
 * values to show. Cards are built from an AllInOne extra. tapMore waits for the card's nickname,
 * clicks the right title button and returns the activity started for result, which the test then
 * builds itself. await polls with sleeps and idles because the profile arrives asynchronously.
 */
package com.tencent.mobileqq.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.qq.im.profile.QIMProfileActivity;
import com.qq.im.profile.QIMProfileManager;
import com.tencent.common.app.BaseApplicationImpl;
import com.tencent.mobileqq.app.QQAppInterface;
import com.tencent.qim.R;
import com.tencent.qim.standin.ProfileService;
import com.tencent.qim.standin.Server;

import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/** The card's more screens: the profile details (FriendProfileMoreInfoActivity) and a stranger's more (ProfileCardMoreActivity). */
@RunWith(RobolectricTestRunner.class)
public class ProfileMoreScreensTest {

    private QQAppInterface app;
    private String me;

    @Before
    public void setUp() {
        Server.reset();
        // The runtime is cast to QQAppInterface; its current uin is the account the tests
        // register.
        app = (QQAppInterface) BaseApplicationImpl.getApplication().getRuntime();
        me = app.getCurrentAccountUin();
        Server.get().addAccount(me, "pw", "Me");
        // The profile fields are set on the server record; the labels asserted below are what the
        // details screen renders from them.
        ProfileService.Profile p = ProfileService.get().profile(me);
        p.gender = 2;
        p.age = 24;
        p.constellation = 5;
        p.career = 1;
        p.school = "北京大学";
        p.company = "湖畔书店";
        p.signature = "看山看水";
    }

    /**
     * Up to 250 rounds of 20 ms sleep and idle, about five seconds; unlike waitUntil in FeedsTest
     * it returns quietly on timeout, so the assertion that follows reports the failure.
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Opens a card as the launchers do, waits for its profile and taps its settings/more button. */
    private ShadowActivity.IntentForResult tapMore(QIMProfileActivity card, String nick) throws InterruptedException {
        // The nickname showing is the sign that the card's profile has loaded, and tapping before
        // that could start the wrong screen.
        await(() -> nick.contentEquals(((TextView) card.findViewById(R.id.profile_nickname)).getText()));
        card.findViewById(R.id.ivTitleBtnRightImage).performClick();
        return shadowOf(card).getNextStartedActivityForResult();
    }

    private static QIMProfileActivity card(String uin, int type) {
        // The AllInOne extra carries the uin and the card type the card is built from.
        Intent intent = new Intent(BaseApplicationImpl.getApplication(), QIMProfileActivity.class).putExtra("AllInOne", new ProfileActivity$AllInOne(uin, type));
        return Robolectric.buildActivity(QIMProfileActivity.class, intent).setup().get();
    }

    @Test(timeout = 30000)
    public void ownCardsSettingsButtonShowsTheProfileAndReturnsUnchanged() throws Exception {
        QIMProfileActivity card = card(me, 0);
        ShadowActivity.IntentForResult opened = tapMore(card, "Me");
        assertEquals(FriendProfileMoreInfoActivity.class.getName(), opened.intent.getComponent().getClassName());
        // Only the low 16 bits of the request code are compared.
        assertEquals(1022, opened.requestCode & 0xffff);

        // The started intent is built into the activity by hand, since Robolectric does not launch
        // it.
        FriendProfileMoreInfoActivity more = Robolectric.buildActivity(FriendProfileMoreInfoActivity.class, opened.intent).setup().get();
        assertEquals("个人资料", more.centerView.getText().toString());
        assertEquals("昵称：Me", text(more, R.id.more_info_nick));
        assertEquals("性别：女", text(more, R.id.more_info_gender));
        assertEquals("年龄：24岁", text(more, R.id.more_info_age));
        assertEquals("星座：狮子座", text(more, R.id.more_info_constellation));
        assertEquals("职业：信息技术", text(more, R.id.more_info_career));
        assertEquals("学校：北京大学", text(more, R.id.more_info_school));
        assertEquals("公司：湖畔书店", text(more, R.id.more_info_company));
        assertEquals("个性签名：看山看水", text(more, R.id.more_info_signature));

        // A finish with no profile change must still report RESULT_OK.
        more.finish(); // as back does (Robolectric keeps a task's root activity on back)
        assertEquals(Activity.RESULT_OK, shadowOf(more).getResultCode());
        Intent result = shadowOf(more).getResultIntent();
        // The default is true, so false proves the extra was set to false rather than missing.
        assertFalse(result.getBooleanExtra("QIMProfileSettingActivityisChanged", true));
        // Handing the result back to the card leaves its loading icon hidden, since nothing
        // changed.
        shadowOf(card).receiveResult(opened.intent, Activity.RESULT_OK, result);
        assertEquals(View.GONE, card.findViewById(R.id.profile_loading_icon).getVisibility());
    }

    /** The feed's fill-in-profile row hands the uin alone: the profile comes through the handler. */
    @Test(timeout = 30000)
    public void fillInProfileRowLoadsTheProfileFromTheServer() throws Exception {
        // The intent is made from the profile the manager holds for this uin; the screen then
        // loads the full profile from the server.
        Intent intent = FriendProfileMoreInfoActivity.createIntent(BaseApplicationImpl.getApplication(), app,
                ((QIMProfileManager) app.getManager(224)).getProfile(1L, me));
        FriendProfileMoreInfoActivity more = Robolectric.buildActivity(FriendProfileMoreInfoActivity.class, intent).setup().get();
        await(() -> "昵称：Me".equals(text(more, R.id.more_info_nick)));

        assertEquals("昵称：Me", text(more, R.id.more_info_nick));
        assertEquals("学校：北京大学", text(more, R.id.more_info_school));
    }

    @Test(timeout = 30000)
    public void strangersMoreButtonShowsTheNameAndAccount() throws Exception {
        Server.get().addAccount("20002", "pw", "Bob");
        // Type 98 opens 20002's card as a stranger's card, which leads to ProfileCardMoreActivity.
        QIMProfileActivity card = card("20002", 98);
        ShadowActivity.IntentForResult opened = tapMore(card, "Bob");
        // A different request code from the own-card path, again masked to its low 16 bits.
        assertEquals(1012, opened.requestCode & 0xffff);

        ProfileCardMoreActivity more = Robolectric.buildActivity(ProfileCardMoreActivity.class, opened.intent).setup().get();
        assertEquals("昵称：Bob", text(more, R.id.card_more_name));
        assertEquals("帐号：20002", text(more, R.id.card_more_account));
    }

    /** The own account's card opened as a feed opens any card: the more button hands the uin alone (openProfileMore). */
    @Test(timeout = 30000)
    public void ownCardOpenedFromAFeedShowsTheKeptNameAndAccount() throws Exception {
        // The own uin with type 98 leads to ProfileCardMoreActivity rather than the details
        // screen.
        QIMProfileActivity card = card(me, 98);
        Intent opened = tapMore(card, "Me").intent;
        assertEquals(ProfileCardMoreActivity.class.getName(), opened.getComponent().getClassName());
        // Waits until the manager holds the profile for this uin, so the more screen built next
        // can read name and account from it.
        await(() -> ((QIMProfileManager) app.getManager(224)).getProfile(1L, me) != null); // the card keeps the profile it got

        ProfileCardMoreActivity more = Robolectric.buildActivity(ProfileCardMoreActivity.class, opened).setup().get();
        assertEquals("昵称：Me", text(more, R.id.card_more_name));
        assertEquals("帐号：" + me, text(more, R.id.card_more_account));
    }
}
