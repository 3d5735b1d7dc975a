/*
 * Checks TextTemplateManager's download of a template zip. A local server returns a one-entry zip
 * for any /text_video/ path, and putMd5 registers the expected digest for each url. download turns
 * the manager's callback into a future and waits for onComplete. With a matching digest, the
 * resource must be valid and unpacked; with a mismatching one, the download must report failure
 * and leave no zip file.
 */
package com.qq.im.capture.textmode;

import static com.qq.im.capture.data.CaptureTemplateManagerTest.md5Of;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.qq.im.capture.QIMManager;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TextTemplateManagerTest {

    private HttpServer http;
    private String base;
    private byte[] zip;

    @Before
    public void setUp() throws Exception {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        // Closing the stream, which try-with-resources does, writes the zip's central directory,
        // so toByteArray gets a complete archive.
        try (ZipOutputStream out = new ZipOutputStream(bytes)) {
            out.putNextEntry(new ZipEntry("bg.png"));
            out.write("a background".getBytes());
        }
        zip = bytes.toByteArray();
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        http.createContext("/text_video/", ex -> {
            // The length is sent before the body, so the manager receives a fixed-length reply of
            // exactly the zip's bytes.
            ex.sendResponseHeaders(200, zip.length);
            ex.getResponseBody().write(zip);
            ex.close();
        });
        http.start();
        base = "http://127.0.0.1:" + http.getAddress().getPort() + "/text_video/";
    }

    @After
    public void tearDown() {
        http.stop(0);
    }

    private boolean download(TextTemplateManager manager, String url) throws Exception {
        CompletableFuture<Boolean> done = new CompletableFuture<>();
        // The callback only completes the future with the outcome; progress reports are ignored.
        TextTemplateManager$TextTemplateResDownloadCallback callback = new TextTemplateManager$TextTemplateResDownloadCallback() {
            public void onComplete(boolean ok, String u) { done.complete(ok); }
            public void onProgress(float progress, String u) {}
        };
        manager.startDownload(url, "", callback);
        // Waits at most 10 s; a timeout throws and fails the test instead of hanging it.
        return done.get(10, TimeUnit.SECONDS);
    }

    @Test
    public void templateZipIsDownloadedCheckedAndUnpacked() throws Exception {
        TextTemplateManager manager = (TextTemplateManager) QIMManager.getInstance().getManager(20);
        String url = base + "text_template_01.zip";
        // The digest is registered before the download starts, so it is already known when the
        // finished file is checked.
        TextTemplateManager.putMd5(url, md5Of(zip));

        assertTrue(download(manager, url));
        assertTrue(manager.isResValid(url));
        // The zip's bg.png entry is unpacked under its own name into getResUnzipDir(url).
        assertEquals("a background", new String(Files.readAllBytes(new File(manager.getResUnzipDir(url), "bg.png").toPath())));
    }

    @Test
    public void aZipWithTheWrongMd5IsNotUsed() throws Exception {
        TextTemplateManager manager = (TextTemplateManager) QIMManager.getInstance().getManager(20);
        String url = base + "text_template_02.zip";
        // A digest that the served zip does not match.
        TextTemplateManager.putMd5(url, "00000000000000000000000000000000");

        assertFalse(download(manager, url));
        assertFalse(manager.isResValid(url));
        // The downloaded zip file itself is gone, not just marked invalid.
        assertFalse(new File(manager.getResFilePath(url)).exists());
    }
}
