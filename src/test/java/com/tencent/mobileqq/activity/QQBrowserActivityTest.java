/*
 * Tests QQBrowserActivity's WebView wiring through Robolectric's ShadowWebView instead of a real
 * page: the url extra is loaded, a title pushed through the chrome client shows in centerView,
 * back goes back within the page, and the WebViewClient handles jsbridge URLs. No page is fetched;
 * the tests call the clients directly and read what the shadow records.
 */
package com.tencent.mobileqq.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.tencent.qim.standin.Server;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class QQBrowserActivityTest {

    @Before
    public void setUp() {
        Server.reset();
    }

    @Test
    public void opensTheUrlAndShowsThePageTitleAndBackGoesBackInThePage() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), QQBrowserActivity.class);
        intent.putExtra("url", "http://localhost:8080/story/badge.html");
        QQBrowserActivity a = Robolectric.buildActivity(QQBrowserActivity.class, intent).setup().get();
        // Idling lets a load that the activity posts run before the last loaded URL is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("http://localhost:8080/story/badge.html", shadowOf(a.webView).getLastLoadedUrl());

        shadowOf(a.webView).getWebChromeClient().onReceivedTitle(a.webView, "Badge rules");
        assertEquals("Badge rules", a.centerView.getText().toString());

        // With canGoBack true, back must call goBack exactly once and leave the activity open.
        shadowOf(a.webView).setCanGoBack(true);
        a.onBackPressed();
        assertEquals(1, shadowOf(a.webView).getGoBackInvocations());
        assertTrue(!a.isFinishing());
    }

    /** A JS call no plugin of the page takes is answered to its callback as an error; a plain link still loads. */
    @Test
    public void anUnknownJsCallIsAnsweredAsAnError() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), QQBrowserActivity.class);
        intent.putExtra("url", "http://localhost:8080/page.html");
        QQBrowserActivity a = Robolectric.buildActivity(QQBrowserActivity.class, intent).setup().get();
        android.webkit.WebViewClient client = shadowOf(a.webView).getWebViewClient();

        // A jsbridge URL is taken over (true is returned). The part after # names the callback,
        // and the query's p is the URL-encoded {}. The reply is loaded as a javascript: URL
        // calling cb7 with ret -2 and a message naming nosuch.doIt.
        assertTrue(client.shouldOverrideUrlLoading(a.webView, "jsbridge://nosuch/doIt?p=%7B%7D#cb7"));
        assertEquals("javascript:cb7({\"ret\":-2,\"msg\":\"no such method: nosuch.doIt\"})", shadowOf(a.webView).getLastLoadedUrl());

        // A plain http link returns false, so the WebView loads it itself.
        assertFalse(client.shouldOverrideUrlLoading(a.webView, "http://localhost:8080/next.html"));
    }
}
