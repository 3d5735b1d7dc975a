/*
 * Drives InspirationFeedsListActivity against a local HttpServer on 127.0.0.1. Its /feeds context
 * returns feedJson, or an empty 500 when feedJson is null, and counts requests in hits. setUp
 * stores that URL under the banner manager's feed URL preference so the activity loads from it.
 * Tests wait on the activity's asynchronous loading with await() and lay out the list with row()
 * to read real row views. They check feed rendering, the play-then-shoot flow, that a failed
 * refresh keeps the earlier list, and that a late image failure in a recycled row leaves the new
 * cover.
 */
package com.qq.im.guide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.qq.im.capture.banner.QIMCaptureBannerManager;
import com.qq.im.capture.feed.FeedVideoActivity;
import com.qq.im.capture.feed.QIMCaptureFeedData;
import com.sun.net.httpserver.HttpServer;
import com.tencent.common.app.BaseApplicationImpl;
import com.tencent.image.URLDrawable;
import com.tencent.mobileqq.activity.SplashActivity;
import com.tencent.qim.R;
import com.tencent.widget.ListView;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.net.InetSocketAddress;
import java.util.function.BooleanSupplier;

import javax.imageio.ImageIO;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class InspirationFeedsListActivityTest {

    private HttpServer http;
    /**
     * Volatile because the server's handler thread reads feedJson and updates hits while the test
     * thread writes and polls them.
     */
    private volatile String feedJson;
    private volatile int hits;

    @Before
    public void setUp() throws Exception {
        // Port 0 lets the system choose a free port, which is read back later through
        // getAddress().getPort().
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        http.createContext("/feeds", ex -> {
            hits++;
            byte[] body = feedJson == null ? new byte[0] : feedJson.getBytes("UTF-8");
            // For a null feedJson the status is 500 and the length is -1, which in HttpServer
            // means no response body is sent.
            ex.sendResponseHeaders(feedJson == null ? 500 : 200, feedJson == null ? -1 : body.length);
            if (feedJson != null) ex.getResponseBody().write(body);
            ex.close();
        });
        http.start();
        // commit() writes synchronously, so the URL is in place before any test builds the
        // activity.
        PreferenceManager.getDefaultSharedPreferences(BaseApplicationImpl.getContext()).edit()
                .putString(QIMCaptureBannerManager.KEY_FEED_URL, "http://127.0.0.1:" + http.getAddress().getPort() + "/feeds").commit();
    }

    @After
    public void tearDown() {
        http.stop(0);
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        // Up to 250 rounds of 20 ms, about 5 s; on timeout it returns without failing, so the
        // caller's next assertion reports the problem.
        for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private static View row(ListView list, int position) {
        // Rows have child views only after measure and layout; the 1080 by 4000 size is tall
        // enough for the few rows used here.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        // Adapter position minus the first visible position gives the child index within the
        // laid-out list.
        return list.getChildAt(position - list.getFirstVisiblePosition());
    }

    @Test
    public void feedListFromServerOpensSampleAndShootsTheSame() throws Exception {
        // Two feeds: a type 1 entry with an image and jump_url, then a type 0 video feed. Nothing
        // listens on port 1, so those URLs are never served.
        feedJson = "{\"feeds\":[{\"type\":1,\"image_url\":\"http://127.0.0.1:1/b.png\",\"jump_url\":\"http://127.0.0.1:1/page\"},"
                + "{\"type\":0,\"desc\":\"Rainy street\",\"video_url\":\"http://127.0.0.1:1/rain.mp4\",\"video_type\":3,\"category_type\":2,\"item_id\":\"combo-12\",\"date\":1579089600000}]}";
        Activity activity = Robolectric.buildActivity(InspirationFeedsListActivity.class,
                new Intent().putExtra("from_puash", true)).setup().get();
        ListView list = activity.findViewById(R.id.listview);
        ListAdapter adapter = list.getAdapter();
        // Subtracting the header views leaves only feed rows, so 2 means both entries were loaded.
        await(() -> adapter.getCount() - list.getHeaderViewsCount() == 2);

        // Header count plus one skips the type 1 entry and lands on the video feed.
        int feedRow = list.getHeaderViewsCount() + 1;
        View feed = row(list, feedRow);
        assertEquals("Rainy street", ((TextView) feed.findViewById(R.id.tv_desc)).getText().toString());
        // The date of 1579089600000 ms is expected to show as 15/01, day before month.
        assertEquals("15/01", ((TextView) feed.findViewById(R.id.tv_date)).getText().toString());

        // the sample plays; "shoot the same" there comes back and opens the capture tab
        feed.performClick();
        ShadowActivity shadow = shadowOf(activity);
        // The click starts FeedVideoActivity for a result; its intent is used to build a real
        // player so its shoot button can be pressed.
        Intent play = shadow.getNextStartedActivityForResult().intent;
        assertEquals(FeedVideoActivity.class.getName(), play.getComponent().getClassName());
        FeedVideoActivity player = Robolectric.buildActivity(FeedVideoActivity.class, play).setup().get();
        player.findViewById(R.id.feed_video_shoot).performClick();
        // Hands the player's result back to the list activity, which then starts SplashActivity
        // with edit_video_type 10004 and finishes itself.
        shadow.receiveResult(play, shadowOf(player).getResultCode(), shadowOf(player).getResultIntent());
        Intent capture = shadow.getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), capture.getComponent().getClassName());
        assertEquals(10004, capture.getIntExtra("edit_video_type", 0));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void failedRefreshKeepsTheListItHad() throws Exception {
        // One feed, so the first activity's successful load leaves the manager holding it for the
        // next activity.
        feedJson = "{\"feeds\":[{\"type\":0,\"desc\":\"Kept\",\"item_id\":\"combo-1\"}]}";
        Activity first = Robolectric.buildActivity(InspirationFeedsListActivity.class).setup().get();
        ListView firstList = first.findViewById(R.id.listview);
        await(() -> firstList.getAdapter().getCount() - firstList.getHeaderViewsCount() == 1);
        first.finish();

        // From here on the feed endpoint answers 500.
        feedJson = null;
        Activity activity = Robolectric.buildActivity(InspirationFeedsListActivity.class).setup().get();
        ListView list = activity.findViewById(R.id.listview);
        // shown from what the manager kept, and still there after the failed load
        assertEquals(1, list.getAdapter().getCount() - list.getHeaderViewsCount());
        // hits reaching 2 means the second activity's request got to the server; the sleep that
        // follows gives the failed answer time to be handled before the row is read.
        await(() -> hits == 2);
        Thread.sleep(100);
        await(() -> true);
        // The single kept row sits right after the header views.
        View feed = row(list, list.getHeaderViewsCount());
        assertEquals("Kept", ((TextView) feed.findViewById(R.id.tv_desc)).getText().toString());
    }

    @Test
    public void lateFailureOfARecycledRowLeavesTheNewCover() throws Exception {
        // A 4x4 RGB PNG served at /b.png so cover B loads, while A's URL on port 1 fails.
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(new BufferedImage(4, 4, BufferedImage.TYPE_INT_RGB), "png", png);
        http.createContext("/b.png", ex -> {
            ex.sendResponseHeaders(200, png.size());
            ex.getResponseBody().write(png.toByteArray());
            ex.close();
        });
        String b = "http://127.0.0.1:" + http.getAddress().getPort() + "/b.png";
        feedJson = "{\"feeds\":[{\"type\":0,\"desc\":\"A\",\"image_url\":\"http://127.0.0.1:1/a.png\"},{\"type\":0,\"desc\":\"B\",\"image_url\":\"" + b + "\"}]}";
        Activity activity = Robolectric.buildActivity(InspirationFeedsListActivity.class).setup().get();
        ListView list = activity.findViewById(R.id.listview);
        ListAdapter adapter = list.getAdapter();
        await(() -> adapter.getCount() - list.getHeaderViewsCount() == 2);

        // the row of A is reused for B before A's cover fails
        View row = adapter.getView(list.getHeaderViewsCount(), null, list);
        InspirationThumImageView cover = row.findViewById(R.id.ll_header_item);
        // A's drawable is kept from before the row is reused, so its status can still be watched
        // afterwards.
        URLDrawable a = (URLDrawable) cover.getDrawable();
        // Passing row as convertView binds the same view to B, so cover now holds B's drawable.
        adapter.getView(list.getHeaderViewsCount() + 1, row, list);
        URLDrawable shown = (URLDrawable) cover.getDrawable();
        // Waits until A has failed after the rebind and B has loaded.
        await(() -> a.getStatus() == URLDrawable.FAILED && shown.getStatus() == URLDrawable.SUCCESSED);

        cover.performClick();
        // After the click, the cover still points at B's URL, so A's late failure did not replace
        // it.
        assertEquals(b, ((URLDrawable) cover.getDrawable()).getURL().toString());
    }
}
