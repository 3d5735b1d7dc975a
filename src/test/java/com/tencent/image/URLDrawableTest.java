/*
 * Tests URLDrawable loading from a local file and from a local HTTP server, shown through a
 * URLImageView. Before each test a 40 × 30 PNG is encoded and served at /pic.png on the loopback
 * address. waitLoaded idles the main looper while a drawable is still LOADING. The tests check the
 * loading and failed placeholders, the final status, the decoded size and the cached download.
 */
package com.tencent.image;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;

import javax.imageio.ImageIO;

@RunWith(RobolectricTestRunner.class)
public class URLDrawableTest {
    private HttpServer server;
    private byte[] png;

    @Before
    public void startServer() throws Exception {
        // A 40 × 30 image whose width and height the tests later read back from the decoded
        // drawables.
        BufferedImage image = new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        png = out.toByteArray();
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        // Any path other than /pic.png has no context, so the server answers it with 404.
        server.createContext("/pic.png", exchange -> {
            exchange.sendResponseHeaders(200, png.length);
            try (OutputStream body = exchange.getResponseBody()) {
                body.write(png);
            }
        });
        server.start();
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    static void waitLoaded(URLDrawable drawable) throws InterruptedException {
        // Polls for at most 1500 × 10 ms, about 15 s. Idling on each pass lets the load result
        // reach the main thread and change the status. It returns silently on timeout, and the
        // caller's status assertion then fails.
        for (int i = 0; i < 1500 && drawable.getStatus() == URLDrawable.LOADING; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void showsThePlaceholderThenTheFileOrDownloadedImage() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        URLImageView view = new URLImageView(activity);
        activity.setContentView(view);
        File file = new File(activity.getCacheDir(), "local.png");
        try (OutputStream out = new FileOutputStream(file)) {
            out.write(png);
        }
        URLDrawable$URLDrawableOptions options = URLDrawable$URLDrawableOptions.obtain();
        // The same options, with this green placeholder, serve both the file load and the URL
        // load.
        options.mLoadingDrawable = new ColorDrawable(0xFF00FF00);

        URLDrawable local = URLDrawable.getDrawable(file, options);
        view.setImageDrawable(local);
        // Until the load finishes, the drawable draws the loading placeholder from the options.
        assertSame(options.mLoadingDrawable, local.getCurrDrawable());
        waitLoaded(local);
        assertEquals(URLDrawable.SUCCESSED, local.getStatus());
        // After success the view's drawable reports the decoded width of 40.
        assertEquals(40, view.getDrawable().getIntrinsicWidth());

        URLDrawable remote = URLDrawable.getDrawable("http://localhost:" + server.getAddress().getPort() + "/pic.png", options);
        view.setImageDrawable(remote);
        waitLoaded(remote);
        assertEquals(URLDrawable.SUCCESSED, remote.getStatus());
        // The view still holds the same URLDrawable object after loading; the drawable switches
        // its content itself.
        assertSame(remote, view.getDrawable());
        assertEquals(30, remote.getIntrinsicHeight());
        // The downloaded bytes are kept in a local file of exactly the served length.
        assertEquals(png.length, remote.getFileInLocal().length());
    }

    @Test
    public void aMissingImageEndsFailedShowingTheFailedDrawable() throws Exception {
        URLDrawable$URLDrawableOptions options = URLDrawable$URLDrawableOptions.obtain();
        options.mFailedDrawable = new ColorDrawable(0xFFFF0000);
        // A single retry keeps the failing load short.
        options.mRetryCount = 1;
        URLDrawable drawable = URLDrawable.getDrawable("http://localhost:" + server.getAddress().getPort() + "/none.png", options);
        // This drawable is not attached to a view, so the download is started explicitly.
        drawable.startDownload();
        waitLoaded(drawable);
        assertEquals(URLDrawable.FAILED, drawable.getStatus());
        // After failure the drawable draws the failed drawable from the options.
        assertSame(options.mFailedDrawable, drawable.getCurrDrawable());
    }
}
