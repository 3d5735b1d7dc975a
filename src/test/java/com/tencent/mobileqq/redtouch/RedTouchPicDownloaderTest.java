/*
 * Checks how a RedTouch badge loads a picture given by url. A local HTTP server serves one PNG and
 * counts requests, and showPicture puts a picture entry on a new badge and waits for its
 * URLDrawable to leave LOADING. One test expects the picture loaded, sized, fetched once and kept
 * under the red-touch folder in a file named by the url's Crc64String. The other asks for a path
 * the server lacks and expects failure with no file kept.
 */
package com.tencent.mobileqq.redtouch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;
import com.tencent.image.URLDrawable;
import com.tencent.image.URLImageView;
import com.tencent.image.Utils;
import com.tencent.mobileqq.app.AppConstants;
import com.tencent.pb.getbusiinfo.BusinessInfoCheckUpdate$AppInfo;
import com.tencent.pb.getbusiinfo.BusinessInfoCheckUpdate$RedTypeInfo;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.concurrent.atomic.AtomicInteger;

import javax.imageio.ImageIO;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RedTouchPicDownloaderTest {
    private HttpServer server;
    /**
     * Counts hits on /dot.png only; other paths never reach the handler.
     */
    private final AtomicInteger requests = new AtomicInteger();

    @Before
    public void startServer() throws Exception {
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // A 60 by 60 PNG, encoded once and written out on every request.
        ImageIO.write(new BufferedImage(60, 60, BufferedImage.TYPE_INT_RGB), "png", png);
        // Binds to loopback on port 0, so the system picks a free port, which the tests read back
        // from getAddress.
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        // Only /dot.png has a handler, so a request for another path, such as /gone.png, gets the
        // server's 404 response.
        server.createContext("/dot.png", exchange -> {
            requests.incrementAndGet();
            // The length is sent up front, so the body must be exactly png.size() bytes.
            exchange.sendResponseHeaders(200, png.size());
            try (OutputStream body = exchange.getResponseBody()) {
                png.writeTo(body);
            }
        });
        server.start();
    }

    @After
    public void stopServer() {
        // A delay of 0 closes the server at once so the next test can start its own.
        server.stop(0);
    }

    private URLDrawable showPicture(String url) throws Exception {
        BusinessInfoCheckUpdate$AppInfo info = new BusinessInfoCheckUpdate$AppInfo();
        info.iNewFlag.set(1);
        BusinessInfoCheckUpdate$RedTypeInfo pic = new BusinessInfoCheckUpdate$RedTypeInfo();
        pic.red_type.set(3);
        pic.red_content.set(url);
        pic.red_desc.set("{\"av\":1}");
        info.red_display_info.red_type_info.add(pic);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout root = new FrameLayout(activity);
        TextView entry = new TextView(activity);
        root.addView(entry);
        activity.setContentView(root);
        RedTouch badge = new RedTouch(activity, entry).setGravity(53).build();
        badge.showAppInfo(info);
        // The drawable is taken right after showAppInfo, while its download may still be running.
        URLDrawable drawable = (URLDrawable) find(badge).getDrawable();
        // Polls for up to 1500 rounds of 10 ms, about 15 seconds, idling the main looper each time
        // so a load result posted there can change the status. Whatever status it has then is
        // returned, so a test sees LOADING only if that time runs out.
        for (int i = 0; i < 1500 && drawable.getStatus() == URLDrawable.LOADING; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return drawable;
    }

    /**
     * Depth-first search that returns the first URLImageView under view, or null if there is none,
     * in which case showPicture's getDrawable call fails.
     */
    private static URLImageView find(View view) {
        if (view instanceof URLImageView) {
            return (URLImageView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                URLImageView found = find(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** A picture badge is fetched once from its url, kept in the red-touch folder and shown cut round at 30dp. */
    @Test
    public void aPictureBadgeIsDownloadedKeptAndShownRound() throws Exception {
        String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/dot.png";
        URLDrawable drawable = showPicture(url);
        assertEquals(URLDrawable.SUCCESSED, drawable.getStatus());
        // The 60-pixel source image is reported 30 wide, so the badge sizes it itself rather than
        // keeping the source size.
        assertEquals(30, drawable.getIntrinsicWidth());
        assertEquals(1, requests.get());
        // The kept file is named by Crc64String of the full url, port included, inside
        // RED_TOUCH_PIC_DIR.
        assertTrue(new File(AppConstants.RED_TOUCH_PIC_DIR, Utils.Crc64String(url)).exists());
    }

    @Test
    public void aPictureTheServerDoesNotHaveFailsAndKeepsNoFile() throws Exception {
        String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/gone.png";
        URLDrawable drawable = showPicture(url);
        assertEquals(URLDrawable.FAILED, drawable.getStatus());
        // After the 404, no file exists under the url's name, so nothing partial is kept.
        assertFalse(new File(AppConstants.RED_TOUCH_PIC_DIR, Utils.Crc64String(url)).exists());
    }
}
