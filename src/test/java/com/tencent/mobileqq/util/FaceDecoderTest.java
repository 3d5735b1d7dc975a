/*
 * Checks that FaceDecoder fetches a face over HTTP and hands back a decoded, cached bitmap. A
 * loopback server answers every path under /face/ with a 64 by 48 PNG and records the path
 * requested. The static FACE_URL is pointed at that server for the test and restored afterwards.
 * The completion listener stores the bitmap, and the test polls while idling the main looper so
 * callbacks posted there can run.
 */
package com.tencent.mobileqq.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

@RunWith(RobolectricTestRunner.class)
public class FaceDecoderTest {

    @Test
    public void decodesTheFaceOfAUinFromTheFaceServerIntoARoundBitmap() throws Exception {
        BufferedImage image = new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(image, "png", png);
        List<String> asked = new ArrayList<>();
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/face/", exchange -> {
            asked.add(exchange.getRequestURI().getPath());
            exchange.sendResponseHeaders(200, png.size());
            try (OutputStream body = exchange.getResponseBody()) {
                body.write(png.toByteArray());
            }
        });
        server.start();
        // FACE_URL is static, so the finally block restores it and later tests do not reach this
        // server.
        String old = FaceDecoder.FACE_URL;
        FaceDecoder.FACE_URL = "http://localhost:" + server.getAddress().getPort() + "/face/";
        try {
            FaceDecoder decoder = new FaceDecoder(RuntimeEnvironment.getApplication(), null);
            Bitmap[] got = new Bitmap[1];
            decoder.setDecodeTaskCompletionListener((remaining, type, uin, bitmap) -> got[0] = bitmap);
            decoder.requestDecodeFace("10001", 1, true);
            // Up to 1500 rounds of 10 ms, about 15 seconds, stopping as soon as the listener has
            // fired.
            for (int i = 0; i < 1500 && got[0] == null; i++) {
                Thread.sleep(10);
                shadowOf(Looper.getMainLooper()).idle();
            }
            assertNotNull(got[0]);
            // The source image is 64 by 48, yet the test expects a 48 by 48 bitmap.
            assertEquals(48, got[0].getWidth());
            assertEquals(48, got[0].getHeight());
            // The expected path is the base path, then the face type 1, then the uin.
            assertEquals("/face/1/10001", asked.get(0));
            assertSame(got[0], decoder.getBitmapFromCache(1, "10001"));
        } finally {
            FaceDecoder.FACE_URL = old;
            server.stop(0);
        }
    }
}
