package com.tencent.mobileqq.jsp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebViewClient;

import com.qq.im.profile.QIMProfileActivity;
import com.tencent.biz.pubaccount.CustomWebView;
import com.tencent.biz.pubaccount.CustomWebView$OpenApiTokenInfo;
import com.tencent.common.app.AppInterface;
import com.tencent.common.app.BaseApplicationImpl;
import com.tencent.mobileqq.activity.ForwardRecentActivity;
import com.tencent.mobileqq.activity.ProfileActivity$AllInOne;
import com.tencent.mobileqq.activity.QQBrowserActivity;
import com.tencent.qim.standin.OpenIdService;
import com.tencent.qim.standin.Server;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.URLEncoder;

/** The page's "ui" JS calls, made as the page makes them: jsbridge:// URLs loaded in QQBrowserActivity. */
@RunWith(RobolectricTestRunner.class)
public class UiApiPluginTest {

    private QQBrowserActivity page;
    private WebViewClient client;

    @Before
    public void setUp() {
        Server.reset();
        BaseApplicationImpl application = BaseApplicationImpl.getApplication();
        application.switchAccount(application.getRuntime().getAccount());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), QQBrowserActivity.class);
        intent.putExtra("url", "http://localhost:8080/app.html");
        page = Robolectric.buildActivity(QQBrowserActivity.class, intent).setup().get();
        client = shadowOf(page.webView).getWebViewClient();
    }

    private boolean call(String method, String json) throws Exception {
        boolean taken = client.shouldOverrideUrlLoading(page.webView, "jsbridge://ui/" + method + "?p=" + URLEncoder.encode(json, "UTF-8"));
        shadowOf(Looper.getMainLooper()).idle();
        return taken;
    }

    private String lastJs() {
        return shadowOf(page.webView).getLastLoadedUrl();
    }

    @Test
    public void thePageSetsItsTitleBarAndItsRightButtonCallsItBack() throws Exception {
        assertTrue(call("setTitleButtons", "{\"left\":{\"title\":\"Back\"},\"right\":{\"title\":\"Save\",\"callback\":\"onSave\"}}"));
        assertTrue(call("setWebViewBehavior", "{\"titleText\":\"Order\"}"));

        assertEquals("Back", page.leftView.getText().toString());
        assertEquals("Order", page.centerView.getText().toString());
        assertEquals(View.VISIBLE, page.rightViewText.getVisibility());
        assertEquals("Save", page.rightViewText.getText().toString());
        page.rightViewText.performClick();
        assertEquals("javascript:onSave('')", lastJs());

        assertTrue(call("setRightButton", "{\"hidden\":true}"));
        assertEquals(View.GONE, page.rightViewText.getVisibility());
    }

    /** selectContact: the picker gets the contacts' open ids from CommCompSvr.get_openid; showProfile maps one back (OidbSvc.0x716_48). */
    @Test
    public void pickedContactsReachThePageAsOpenIdsAndAnOpenIdOpensItsCard() throws Exception {
        assertTrue(call("selectContact", "{\"appid\":101,\"callback\":\"onPicked\"}"));
        Intent pick = shadowOf(page).getNextStartedActivityForResult().intent;
        assertEquals(ForwardRecentActivity.class.getName(), pick.getComponent().getClassName());

        ForwardRecentActivity picker = Robolectric.buildActivity(ForwardRecentActivity.class, pick).setup().get();
        AppInterface app = (AppInterface) BaseApplicationImpl.getApplication().getRuntime();
        UiApiPlugin.requestOpenIds(picker, app, 101L, new String[] { "10002" }, new int[] { 0 });
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(picker.isFinishing());
        String openId = OpenIdService.get().openIdOf(101L, 0, 10002L);
        shadowOf(page).receiveResult(pick, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        assertEquals("javascript:onPicked({\"ret\":0,\"contacts\":[{\"type\":0,\"openID\":\"" + openId + "\"}]})", lastJs());

        ((CustomWebView) page.webView).setOpenApiTokenInfo(new CustomWebView$OpenApiTokenInfo(101, null, "token"));
        assertTrue(call("showProfile", "{\"openId\":\"" + openId + "\",\"uinType\":1}"));
        Intent card = shadowOf(page).getNextStartedActivity();
        assertEquals(QIMProfileActivity.class.getName(), card.getComponent().getClassName());
        assertEquals("10002", ((ProfileActivity$AllInOne) card.getParcelableExtra("AllInOne")).uin);
    }

    @Test
    public void badParamsOpenNothingAndThePageHearsTheError() throws Exception {
        assertTrue(call("openCustomWebView", "{\"url\":\"\",\"callback\":\"onChild\"}"));
        assertEquals("javascript:onChild({\"result\":-1,\"data\":\"\"})", lastJs());
        assertTrue(call("setTitleButtons", "not json"));
        assertTrue(call("showProfile", "{\"openId\":\"nobody\",\"uinType\":1}"));
        assertNull(shadowOf(page).getNextStartedActivity());
        assertFalse(page.isFinishing());
    }
}
