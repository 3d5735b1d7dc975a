package com.tencent.mobileqq.jsp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import android.webkit.WebViewClient;

import com.qq.im.profile.QIMProfileActivity;
import com.tencent.biz.pubaccount.CustomWebView;
import com.tencent.biz.pubaccount.CustomWebView$OpenApiTokenInfo;
import com.tencent.common.app.AppInterface;
import com.tencent.common.app.BaseApplicationImpl;
import com.tencent.mobileqq.activity.ForwardRecentActivity;
import com.tencent.mobileqq.activity.HongbaoShowerActivity;
import com.tencent.mobileqq.activity.ProfileActivity$AllInOne;
import com.tencent.mobileqq.activity.QQBrowserActivity;
import com.tencent.mobileqq.activity.TroopMemberListActivity;
import com.tencent.mobileqq.activity.selectmember.SelectMemberActivity;
import com.tencent.mobileqq.adapter.ForwardRecentListAdapter$ForwardViewHolder;
import com.tencent.qim.standin.MessageService;
import com.tencent.qim.standin.OpenIdService;
import com.tencent.qim.R;
import com.tencent.qim.standin.Server;
import com.tencent.qim.standin.TroopService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.URLEncoder;

import mqq.manager.AccountManager;

/** The page's "ui" JS calls, made as the page makes them: jsbridge:// URLs loaded in QQBrowserActivity. */
@RunWith(RobolectricTestRunner.class)
public class UiApiPluginTest {

    /**
     * The browser screen under test; openPage replaces it with a new one.
     */
    private QQBrowserActivity page;
    /**
     * The WebView's client, taken from the shadow, through which bridge URLs are handed in.
     */
    private WebViewClient client;

    @Before
    public void setUp() {
        // receivers are checked as Android 14 checks them
        System.setProperty("robolectric.validateReceiverExportFlags", "true");
        Server.reset();
        BaseApplicationImpl application = BaseApplicationImpl.getApplication();
        application.switchAccount(application.getRuntime().getAccount());
        openPage();
    }

    @After
    public void tearDown() {
        // The property is cleared so the receiver checks do not carry over to other tests running
        // in the same JVM.
        System.clearProperty("robolectric.validateReceiverExportFlags");
    }

    private void openPage() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), QQBrowserActivity.class);
        intent.putExtra("url", "http://localhost:8080/app.html");
        page = Robolectric.buildActivity(QQBrowserActivity.class, intent).setup().get();
        // The client is the one the activity set on its WebView, read back through the shadow.
        client = shadowOf(page.webView).getWebViewClient();
    }

    private boolean call(String method, String json) throws Exception {
        // The JSON is URL-encoded into p as the page would send it. A true result means the client
        // handled the URL instead of letting the WebView load it.
        boolean taken = client.shouldOverrideUrlLoading(page.webView, "jsbridge://ui/" + method + "?p=" + URLEncoder.encode(json, "UTF-8"));
        // Idle runs the work the bridge posted to the main looper before the test checks any
        // result.
        shadowOf(Looper.getMainLooper()).idle();
        return taken;
    }

    private String lastJs() {
        // Callbacks reach the page as javascript: URLs loaded into the WebView, so the last loaded
        // URL is the latest callback.
        return shadowOf(page.webView).getLastLoadedUrl();
    }

    @Test
    public void thePageSetsItsTitleBarAndItsRightButtonCallsItBack() throws Exception {
        // The left button gets a title only; the right one also gets a callback name, which is
        // used when it is tapped.
        assertTrue(call("setTitleButtons", "{\"left\":{\"title\":\"Back\"},\"right\":{\"title\":\"Save\",\"callback\":\"onSave\"}}"));
        assertTrue(call("setWebViewBehavior", "{\"titleText\":\"Order\"}"));

        assertEquals("Back", page.leftView.getText().toString());
        assertEquals("Order", page.centerView.getText().toString());
        assertEquals(View.VISIBLE, page.rightViewText.getVisibility());
        assertEquals("Save", page.rightViewText.getText().toString());
        page.rightViewText.performClick();
        // The right button's callback runs with an empty string argument.
        assertEquals("javascript:onSave('')", lastJs());

        assertTrue(call("setRightButton", "{\"hidden\":true}"));
        // Hiding the right button sets it to GONE rather than INVISIBLE.
        assertEquals(View.GONE, page.rightViewText.getVisibility());
    }

    private ForwardRecentActivity openPicker(Intent pick) throws Exception {
        ForwardRecentActivity picker = Robolectric.buildActivity(ForwardRecentActivity.class, pick).setup().get();
        // Waits up to 100 rounds of 20 ms, about 2 s, until the recent list has loaded at least
        // one row.
        for (int i = 0; i < 100 && picker.recentList.getAdapter().getCount() == 0; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return picker;
    }

    /** selectContact: a recent chat picked in ForwardRecentActivity reaches the page as its open id (CommCompSvr.get_openid); showProfile maps it back (OidbSvc.0x716_48). */
    @Test
    public void pickedContactsReachThePageAsOpenIdsAndAnOpenIdOpensItsCard() throws Exception {
        AppInterface app = (AppInterface) BaseApplicationImpl.getApplication().getRuntime();
        // A message from 10002 to the logged-in account makes 10002 a recent chat the picker can
        // show.
        MessageService.get().send("10002", app.getAccount(), -1000, "hi", null);
        shadowOf(Looper.getMainLooper()).idle();
        // The appid 101 given here is the same one the open id is computed for below.
        assertTrue(call("selectContact", "{\"appid\":101,\"callback\":\"onPicked\"}"));
        Intent pick = shadowOf(page).getNextStartedActivityForResult().intent;
        assertEquals(ForwardRecentActivity.class.getName(), pick.getComponent().getClassName());

        ForwardRecentActivity picker = openPicker(pick);
        View row = picker.recentList.getAdapter().getView(0, null, picker.recentList);
        // Row 0 is that chat, and the holder in the row's tag carries its uin.
        assertEquals("10002", ((ForwardRecentListAdapter$ForwardViewHolder) row.getTag()).uin);
        row.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(picker.isFinishing());
        // The expected open id is asked of OpenIdService for appid 101, type 0 and uin 10002, so
        // the assertion does not hard-code it.
        String openId = OpenIdService.get().openIdOf(101L, 0, 10002L);
        shadowOf(page).receiveResult(pick, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        assertEquals("javascript:onPicked({\"ret\":0,\"contacts\":[{\"type\":0,\"openID\":\"" + openId + "\"}]})", lastJs());

        ((CustomWebView) page.webView).setOpenApiTokenInfo(new CustomWebView$OpenApiTokenInfo(101, null, "token"));
        // showProfile resolves the open id under appid 101, taken from the token info set on the
        // WebView just before.
        assertTrue(call("showProfile", "{\"openId\":\"" + openId + "\",\"uinType\":1}"));
        Intent card = shadowOf(page).getNextStartedActivity();
        assertEquals(QIMProfileActivity.class.getName(), card.getComponent().getClassName());
        assertEquals("10002", ((ProfileActivity$AllInOne) card.getParcelableExtra("AllInOne")).uin);
    }

    @Test
    public void backOutOfThePickerTellsThePageItWasCancelled() throws Exception {
        assertTrue(call("selectContact", "{\"appid\":101,\"callback\":\"onPicked\"}"));
        Intent pick = shadowOf(page).getNextStartedActivityForResult().intent;
        ForwardRecentActivity picker = Robolectric.buildActivity(ForwardRecentActivity.class, pick).setup().get();
        // Backing out without a pick still finishes the picker, and its result is delivered as the
        // page would receive it.
        picker.onBackPressed();
        assertTrue(picker.isFinishing());
        shadowOf(page).receiveResult(pick, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        // A cancel reaches the page as ret 3 with no contacts.
        assertEquals("javascript:onPicked({\"ret\":3})", lastJs());
    }

    /** showRedEnvelope: backing out of the red envelope screen (no result data) gives the page retcode -1. */
    @Test
    public void backOutOfTheRedEnvelopeTellsThePage() throws Exception {
        assertTrue(call("showRedEnvelope", "{\"redId\":1,\"url\":\"http://localhost/hb\",\"callback\":\"onRed\"}"));
        Intent shown = shadowOf(page).getNextStartedActivityForResult().intent;
        HongbaoShowerActivity red = Robolectric.buildActivity(HongbaoShowerActivity.class, shown).setup().get();
        red.onBackPressed();
        shadowOf(page).receiveResult(shown, shadowOf(red).getResultCode(), shadowOf(red).getResultIntent());
        assertEquals("javascript:onRed({'retcode' : -1})", lastJs());
    }

    /** The member rows of a list as shown, by name. */
    private static View memberRow(TroopMemberListActivity list, String name) throws Exception {
        // Retries up to 100 times, 20 ms apart, because the member list loads asynchronously.
        for (int i = 0; i < 100; i++) {
            android.widget.ListAdapter adapter = list.listView.getAdapter();
            for (int j = 0; j < adapter.getCount(); j++) {
                View row = adapter.getView(j, null, list.listView);
                // A row matches only if its name is the one wanted and its item view is visible;
                // that item view, not the whole row, is what gets clicked.
                if (name.equals(((TextView) row.findViewById(R.id.troop_member_name)).getText().toString())
                        && row.findViewById(R.id.troop_member_item).getVisibility() == View.VISIBLE) {
                    return row.findViewById(R.id.troop_member_item);
                }
            }
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        throw new AssertionError("no row " + name);
    }

    /** getMemberList: one member tapped in the group's list, or several picked, reach the page; backing out tells it so. */
    @Test
    public void groupMembersPickedReachThePage() throws Exception {
        // The login runs before the members are added, and openPage is called again afterwards so
        // the page is created under that account.
        Server.get().addAccount("10001", "secret", "Alice");
        ((AccountManager) BaseApplicationImpl.getApplication().getRuntime().getManager(0)).login("10001", "secret", null);
        shadowOf(Looper.getMainLooper()).idle();
        // Times of 1 are passed for every member because these tests depend only on membership.
        TroopService.get().addMember("5001", "10001", "Alice", 1L, 1L, TroopService.PRIVILEGE_OWNER, 0);
        TroopService.get().addMember("5001", "10002", "Bob", 1L, 1L, TroopService.PRIVILEGE_MEMBER, 0);
        TroopService.get().addMember("5001", "10003", "Carol", 1L, 1L, TroopService.PRIVILEGE_MEMBER, 0);
        openPage();

        assertTrue(call("getMemberList", "{\"uin\":\"5001\",\"callback\":\"onMember\"}"));
        Intent pick = shadowOf(page).getNextStartedActivityForResult().intent;
        TroopMemberListActivity list = Robolectric.buildActivity(TroopMemberListActivity.class, pick).setup().get();
        // Without selectMore, a single tap on Bob finishes the list with a result.
        memberRow(list, "Bob").performClick();
        assertTrue(list.isFinishing());
        shadowOf(page).receiveResult(pick, shadowOf(list).getResultCode(), shadowOf(list).getResultIntent());
        // uinType comes back as a string, and selectUins holds the one member with both uin and
        // nick.
        assertEquals("javascript:onMember({\"ret\":0,\"selectMore\":false,\"uin\":\"5001\",\"uinType\":\"0\",\"selectUins\":[{\"memUin\":\"10002\",\"nick\":\"Bob\"}]})", lastJs());

        assertTrue(call("getMemberList", "{\"uin\":\"5001\",\"selectMore\":true,\"callback\":\"onMembers\"}"));
        pick = shadowOf(page).getNextStartedActivityForResult().intent;
        SelectMemberActivity picker = Robolectric.buildActivity(SelectMemberActivity.class, pick).setup().get();
        // The first ListView in the screen's layout, found depth first, is the one holding the
        // members.
        android.widget.ListView members = firstList(picker.getWindow().getDecorView());
        // Waits until all three members are listed before tapping.
        for (int i = 0; i < 100 && members.getCount() < 3; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Positions 1 and 2 are the rows the expected callback names, Bob then Carol.
        members.performItemClick(null, 1, 0);
        members.performItemClick(null, 2, 0);
        // The title bar's right button confirms the multiple choice.
        picker.rightViewText.performClick();
        shadowOf(page).receiveResult(pick, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        assertEquals("javascript:onMembers({\"ret\":0,\"selectMore\":true,\"uin\":\"5001\",\"uinType\":\"0\",\"selectUins\":"
                + "[{\"memUin\":\"10002\",\"nick\":\"Bob\"},{\"memUin\":\"10003\",\"nick\":\"Carol\"}]})", lastJs());

        assertTrue(call("getMemberList", "{\"uin\":\"5001\",\"callback\":\"onMember\"}"));
        pick = shadowOf(page).getNextStartedActivityForResult().intent;
        list = Robolectric.buildActivity(TroopMemberListActivity.class, pick).setup().get();
        list.onBackPressed();
        shadowOf(page).receiveResult(pick, shadowOf(list).getResultCode(), shadowOf(list).getResultIntent());
        // Backing out of the single-pick list gives ret 1 along with the error message shown.
        assertEquals("javascript:onMember({\"ret\":1,\"errMsg\":\"User cancle\"})", lastJs());
    }

    private static android.widget.ListView firstList(View v) {
        if (v instanceof android.widget.ListView) {
            return (android.widget.ListView) v;
        }
        // The loop condition stops at once for a view that is not a ViewGroup, so such a view
        // returns null after failing the ListView check.
        for (int i = 0; v instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) v).getChildCount(); i++) {
            android.widget.ListView found = firstList(((android.view.ViewGroup) v).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** openView opens the map screen with the page's options; a screen it is not meant for stays shut. */
    @Test
    public void openViewOpensTheMapButNoOtherScreen() throws Exception {
        // options is a JSON string inside the JSON, hence the escaped quotes; the map screen
        // receives it as the options extra.
        assertTrue(call("openView", "{\"name\":\"com.tencent.biz.PoiMapActivity\",\"options\":\"{\\\"q\\\":1}\"}"));
        Intent map = shadowOf(page).getNextStartedActivity();
        assertEquals("com.tencent.biz.PoiMapActivity", map.getComponent().getClassName());
        // Only the start of the extra is checked.
        assertTrue(map.getStringExtra("options").startsWith("{\"q\":1"));
        // A name that openView is not meant for is still taken by the bridge, but no screen is
        // started.
        assertTrue(call("openView", "{\"name\":\"com.tencent.mobileqq.activity.LoginActivity\"}"));
        assertNull(shadowOf(page).getNextStartedActivity());
    }

    @Test
    public void closeWebViewsClosesTheOtherPagesButSparesTheSender() throws Exception {
        // The first page is kept before openPage replaces it, so both pages are alive when the
        // second one calls closeWebViews.
        QQBrowserActivity first = page;
        openPage();
        // With exclude true the calling page is spared while the other page is finished.
        assertTrue(call("closeWebViews", "{\"mode\":0,\"exclude\":true}"));
        assertTrue(first.isFinishing());
        assertFalse(page.isFinishing());
    }

    @Test
    public void badParamsOpenNothingAndThePageHearsTheError() throws Exception {
        // An empty url opens nothing and calls the callback with result -1 and empty data.
        assertTrue(call("openCustomWebView", "{\"url\":\"\",\"callback\":\"onChild\"}"));
        assertEquals("javascript:onChild({\"result\":-1,\"data\":\"\"})", lastJs());
        // A body that is not JSON is still taken by the bridge, which neither throws nor opens
        // anything.
        assertTrue(call("setTitleButtons", "not json"));
        // An open id that no app issued opens no card.
        assertTrue(call("showProfile", "{\"openId\":\"nobody\",\"uinType\":1}"));
        assertNull(shadowOf(page).getNextStartedActivity());
        assertFalse(page.isFinishing());
    }

    /** setPopupMenu: the right button opens the page's menu, and a row without an icon url shows the menu's own icon. */
    @Test
    public void aMenuRowWithoutAnIconUrlShowsTheDefaultIcon() throws Exception {
        // One menu row is given, with an id and text but no icon url.
        assertTrue(call("setPopupMenu", "{\"title\":\"More\",\"list\":[{\"id\":\"1\",\"itemContent\":\"Refresh\"}]}"));
        page.rightViewText.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // The menu is the latest PopupWindow, and the first child of its content is the row's
        // TextView.
        TextView row = (TextView) ((android.view.ViewGroup) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()).getChildAt(0);
        assertEquals("Refresh", row.getText().toString());
        // The left compound drawable is the default icon used when the row has no icon url.
        assertTrue(row.getCompoundDrawables()[0] != null);
    }
}
