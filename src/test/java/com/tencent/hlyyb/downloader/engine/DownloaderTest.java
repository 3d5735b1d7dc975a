/*
 * Tests Downloader against a local HttpServer on a free port, writing into a temporary file. It
 * checks a resumed download that breaks off and resumes again, a cancel that keeps the bytes
 * received, and a chunked body of unknown length. await returns 0 for a finished download and -1
 * for a cancelled one. The server is stopped after each test.
 */
package com.tencent.hlyyb.downloader.engine;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DownloaderTest {
    @Rule public TemporaryFolder tmp = new TemporaryFolder();
    private HttpServer server;

    @After
    public void stop() {
        // Stops at once, with no grace period, so a handler still sleeping does not hold the next
        // test.
        if (server != null) server.stop(0);
    }

    @Test
    public void aBrokenRangeDownloadResumesWhereTheFileEnds() throws Exception {
        byte[] content = new byte[100000];
        // A repeating byte pattern, i × 7 cut to a byte, so a misplaced range would change the
        // compared bytes.
        for (int i = 0; i < content.length; i++) content[i] = (byte) (i * 7);
        // The handler runs on the server's thread while the test reads the list, hence a
        // thread-safe list.
        List<String> ranges = new CopyOnWriteArrayList<>();
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/f.bin", ex -> {
            String range = ex.getRequestHeaders().getFirst("Range");
            ranges.add(range);
            // "bytes=" is six characters, so the start offset is read from index 6 up to the dash.
            // "bytes=30000-" gives 30000.
            int from = Integer.parseInt(range.substring(6, range.indexOf('-')));
            ex.getResponseHeaders().add("Content-Range", "bytes " + from + "-" + (content.length - 1) + "/" + content.length);
            ex.sendResponseHeaders(206, content.length - from);
            OutputStream out = ex.getResponseBody();
            // the first answer breaks off after 20000 bytes
            out.write(content, from, ranges.size() == 1 ? 20000 : content.length - from);
            out.flush();
            // Closing the exchange before the promised length is sent breaks the first response
            // off after 20000 bytes.
            if (ranges.size() == 1) {
                ex.close();
                return;
            }
            out.close();
        });
        server.start();
        File file = tmp.newFile("f.bin");
        // The file starts with 30000 correct bytes, so the first request asks from 30000.
        Files.write(file.toPath(), Arrays.copyOf(content, 30000)); // what an earlier run got

        Downloader downloader = new Downloader("http://127.0.0.1:" + server.getAddress().getPort() + "/f.bin", file, null);
        downloader.start();

        assertEquals(0, downloader.await(20000));
        // The first request is open-ended from the file's length. After the break at 30000 + 20000
        // = 50000 bytes, the retry names the end explicitly, 99999.
        assertEquals(Arrays.asList("bytes=30000-", "bytes=50000-99999"), ranges);
        assertArrayEquals(content, Files.readAllBytes(file.toPath()));
    }

    @Test
    public void aCancelledDownloadKeepsWhatItGotForTheNextRun() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/f.bin", ex -> {
            // The server promises 100000 bytes, sends 40000, then stalls for 20 s so the download
            // is still running when cancelled.
            ex.sendResponseHeaders(200, 100000);
            ex.getResponseBody().write(new byte[40000]);
            ex.getResponseBody().flush();
            try { Thread.sleep(20000); } catch (InterruptedException e) { }
            ex.close();
        });
        // A pooled executor runs each exchange on its own thread, so the stalled handler does not
        // hold the server's dispatcher thread.
        server.setExecutor(java.util.concurrent.Executors.newCachedThreadPool());
        server.start();
        File file = tmp.newFile("f.bin");
        Downloader downloader = new Downloader("http://127.0.0.1:" + server.getAddress().getPort() + "/f.bin", file, null);
        downloader.start();
        // Waits at most 100 × 50 ms for all 40000 sent bytes to reach the file before cancelling.
        for (int i = 0; i < 100 && file.length() < 40000; i++) Thread.sleep(50);

        downloader.cancel();

        assertEquals(-1, downloader.await(5000));
        // Cancelling keeps the partial file, so a later run can resume from 40000.
        assertEquals(40000, file.length());
    }

    @Test
    public void aWholeBodyOfUnknownLengthIsADoneDownload() throws Exception {
        byte[] content = new byte[5000];
        Arrays.fill(content, (byte) 3);
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/f.bin", ex -> {
            ex.sendResponseHeaders(200, 0); // no length: the body is sent chunked
            ex.getResponseBody().write(content);
            ex.close();
        });
        server.start();
        File file = tmp.newFile("f.bin");
        Downloader downloader = new Downloader("http://127.0.0.1:" + server.getAddress().getPort() + "/f.bin", file, null);
        downloader.start();

        assertEquals(0, downloader.await(20000));
        // With no length given, reaching the end of the stream counts as done, and all 5000 bytes
        // are written.
        assertArrayEquals(content, Files.readAllBytes(file.toPath()));
    }
}
